package gaia.cu1.buildtools.javadoc.test;

import com.sun.javadoc.LegacyDoclet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.tools.ToolProvider;

import junit.framework.TestCase;

/**
 * Test the doclets and the class filter, run by this JDK's javadoc over the
 * sample sources in data/javadoc.
 */
public class DocletsTest extends TestCase {

    private static final String FILTER = "gaia.cu1.buildtools.javadoc.DocletClassFilter";

    /**
     * Runs javadoc over the sample with the given legacy doclet and options.
     */
    private static void javadoc(String doclet, String... options) {
        // The sample's source root is data/javadoc, and -subpackages takes in sample.test as well
        // as sample.
        List<String> args = new ArrayList<String>(Arrays.asList("-quiet", "-legacydoclet", doclet, "-d", "target",
            "-sourcepath", "data" + File.separator + "javadoc", "-subpackages", "sample"));
        args.addAll(Arrays.asList(options));
        // Null writer, file manager and listener mean the JDK defaults; call() gives false when
        // javadoc or the doclet reports an error.
        assertTrue(ToolProvider.getSystemDocumentationTool().getTask(null, null, null, LegacyDoclet.class, args, null).call());
    }

    /**
     * Reads the lines "key:value value " of a trace file, and removes the file.
     */
    private static Map<String, Set<String>> readTrace(String file) throws Exception {
        Path path = Paths.get(file);
        Map<String, Set<String>> trace = new HashMap<String, Set<String>>();
        // An empty trace file gives an empty map, which the overview-only run expects.
        for (String line : Files.readAllLines(path)) {
            String[] keyAndValues = line.split(":");
            trace.put(keyAndValues[0], new HashSet<String>(Arrays.asList(keyAndValues[1].trim().split(" "))));
        }
        // Deleting the file means a later run that writes no trace fails to read, rather than
        // reading this run's file.
        Files.delete(path);
        return trace;
    }

    /**
     * Test the trace files, with the class filter and without it. The doclet
     * keeps what it found across runs, so the runs go from fewest classes to
     * most.
     */
    public void testRequirementsTrace() throws Exception {
        String doclet = "gaia.cu1.buildtools.javadoc.RequirementsTrace";
        // With this property set, the run is expected to give empty traces; it is cleared in
        // finally so the later runs do not inherit it.
        System.setProperty("gaia.javadoc.overviewOnly", "true");
        try {
            javadoc(doclet, "-classfilter", FILTER);
        } finally {
            System.clearProperty("gaia.javadoc.overviewOnly");
        }
        assertEquals(Map.of(), readTrace("RequirementsToClass.trace"));
        assertEquals(Map.of(), readTrace("ClassToRequirements.trace"));

        // With the filter, sample.test.CatalogueTest and its R3 are left out.
        javadoc(doclet, "-classfilter", FILTER);
        assertEquals(Map.of("R1", Set.of("sample.Catalogue", "sample.CatalogueReader"), "R2", Set.of("sample.Catalogue")),
            readTrace("RequirementsToClass.trace"));
        assertEquals(Map.of("sample.Catalogue", Set.of("R1", "R2"), "sample.CatalogueReader", Set.of("R1")),
            readTrace("ClassToRequirements.trace"));

        // Without the filter, the test class adds R3, and R1 and R2 stay as before.
        javadoc(doclet);
        assertEquals(Map.of("R1", Set.of("sample.Catalogue", "sample.CatalogueReader"), "R2", Set.of("sample.Catalogue"),
            "R3", Set.of("sample.test.CatalogueTest")), readTrace("RequirementsToClass.trace"));
        assertEquals(Map.of("sample.Catalogue", Set.of("R1", "R2"), "sample.CatalogueReader", Set.of("R1"),
            "sample.test.CatalogueTest", Set.of("R3")), readTrace("ClassToRequirements.trace"));
    }

    /**
     * Test the list of test methods with their first sentence and
     * requirements.
     */
    public void testJunitTextExtractor() throws Exception {
        // Only the test class is listed, each method with its first sentence and @req values;
        // check has no @req and is left out. The trailing spaces are part of the expected lines.
        javadoc("gaia.cu1.buildtools.javadoc.JunitTextExtractor");
        Path path = Paths.get("JunitTests.txt");
        List<String> lines = Files.readAllLines(path);
        Files.delete(path);
        assertEquals(List.of("sample.test.CatalogueTest",
            "Name: testEmpty Text: Checks that a new catalogue is empty. Reqs: R1 ",
            "Name: testSizeAfterRead Text: Checks the size after a read. Reqs: R2 R3 "), lines);
    }
}
