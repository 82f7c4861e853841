package gaia.cu1.buildtools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;

import gaia.cu1.buildtools.utils.MultiMap;

import java.util.Set;

/**
 * Extract text from Junit tests into a file this will be used for the test
 * manual appendix
 * 
 * + classname + test text (the first sentence)
 * 
 * we need name, text, reqs for each test
 * 
 * 
 */
public class JunitTextExtractor {

    /**
     * Matches any method whose name starts with "test", whatever the class or signature.
     */
    private final static String JUNIT_REGEX = "^test.*";

    private static java.io.PrintStream classesOut = null;

    /**
     * Starting method for Java doclet. Called by reference from doclet.
     * 
     * @param root rootDoc from the Javadoc process
     * @return Returns true, or false when an output file cannot be created.
     *         Root doc is only valid while this method is executing.
     */
    public static boolean start(RootDoc root) {
        System.out.println("Starting Junit Text Extractor");
        try {
            // The output file is created in the working directory and overwrites any earlier run.
            classesOut = new java.io.PrintStream(new java.io.FileOutputStream(
                    "JunitTests.txt"));
        } catch (Exception e) {
            System.out.println("Unable to create files for writing. " + e);
            return false;
        }
        processClasses(root.classes());

        // Closing here matters because the RootDoc and this run end when start returns.
        classesOut.close();

        return true;
    }

    /**
     * Process all the classes in this root document.
     * 
     * @param classes An array of root level classes from the
     *            RootDoc.classes() method.
     */
    private static void processClasses(ClassDoc[] classes) {
        String tagName = "req";
        // maps classname to methods
        MultiMap<String, JunitMethod> classMethods = new MultiMap<String, JunitMethod>();

        for (int i = 0; i < classes.length; i++) {
            String className = classes[i].qualifiedTypeName();
            MethodDoc[] methods = classes[i].methods();

            if (methods.length > 0) {
                for (int j = 0; j < methods.length; j++) {
                    String methodName = methods[j].name();

                    // Only methods declared in the class itself are seen, so inherited test
                    // methods are not listed.
                    if (methodName.matches(JUNIT_REGEX)) {
                        JunitMethod m = new JunitMethod();
                        m.setName(methodName);
                        // Newlines are stripped so each test method prints on one line of the
                        // output file.
                        m.setText(tagsToString(methods[j].firstSentenceTags()));
                         Tag[] reqs = methods[j].tags(tagName);
                          for (int k = 0; k < reqs.length; k++) {
                          m.addReq(reqs[k].text());
                        }
                        // Classes with no matching methods never get a key, so they are left out
                        // of the file.
                        classMethods.put(className, m);

                    }

                }
            }
        }

        // The key order comes from MultiMap and is not sorted by class name.
        for (String name : classMethods.keySet()) {
            classesOut.println(name);
            Set<JunitMethod> methods = classMethods.getAll(name);
            for (JunitMethod method : methods) {
                classesOut.println(method);
            }
        }

    }

    private static String tagsToString(Tag[] firstSentenceTags) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < firstSentenceTags.length; i++) {
            sb.append(firstSentenceTags[i].text());
        }
        // Only "\n" is removed, so a "\r" from Windows line endings is kept.
        return sb.toString().replaceAll("\n", "");
    }

    /**
     * Check for doclet added options here.
     * 
     * @param option the option of interest.
     * @return number of arguments to the right of the option to skip, if it is
     *         not an option then 0.
     */
    public static int optionLength(String option) {
        // Reports that "-d" takes one value so javadoc accepts it instead of rejecting an unknown
        // option.
        if (option.equals("-d")) {
            return 2;
        }
        return 0;
    }

}
