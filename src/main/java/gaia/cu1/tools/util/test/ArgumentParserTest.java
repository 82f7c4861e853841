/*
 * Checks ArgumentParserImpl through the ArgumentParser interface: setUp registers five options on
 * a new parser before each test, and the tests parse argument arrays, then read back the typed
 * values or the error, usage and help text.
 */
package gaia.cu1.tools.util.test;

import gaia.cu1.tools.exception.GaiaException;
import gaia.cu1.tools.util.ArgumentParser;
import gaia.cu1.tools.util.ArgumentParser.ArgumentType;
import gaia.cu1.tools.util.ArgumentParserImpl;

import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Test class for the class
 * {@link gaia.cu1.tools.util.ArgumentParserImpl}
 */
public class ArgumentParserTest extends TestCase {

    private ArgumentParser parser;

    protected void setUp() throws Exception {
        parser = new ArgumentParserImpl();
        parser.addFlaggedOption("count", ArgumentType.INT, "1", false, 'n', "count", "How many times.");
        parser.addFlaggedOption("scale", ArgumentType.DOUBLE, null, true, 's', "scale");
        parser.addFlaggedOption("ids", ArgumentType.LONG, "0", false, true, ':', 'i', "ids", "Source ids.");
        parser.addSwitch("verbose", 'v', "verbose", "Print more.");
        parser.addUnflaggedOption("files", ArgumentType.STRING, null, false, true, "Input files.");
    }

    /**
     * Test the typed values of flagged, list, unflagged options and switches.
     */
    public void testParse() {
        // count is not given, so getInt returns its default "1"; the list option splits 7:8:9 on
        // its ':' separator, and the unflagged list takes both trailing file names.
        assertTrue(parser.parse(new String[] {"-s", "2.5", "--ids", "7:8:9", "-v", "a.txt", "b.txt"}));
        assertEquals(1, parser.getInt("count"));
        assertEquals(2.5, parser.getDouble("scale"), 0.0);
        assertTrue(Arrays.equals(new long[] {7, 8, 9}, parser.getLongArray("ids")));
        assertTrue(parser.getBoolean("verbose"));
        assertTrue(Arrays.equals(new String[] {"a.txt", "b.txt"}, parser.getStringArray("files")));

        // Parsing again on the same parser drops what the first parse set, so verbose, absent now,
        // reads false.
        assertTrue(parser.parse(new String[] {"--count", "3", "-s", "1"}));
        assertEquals(3, parser.getInt("count"));
        assertFalse(parser.getBoolean("verbose"));
    }

    /**
     * Test the error paths: a missing required option, a name registered
     * twice, and the usage and help strings.
     */
    public void testErrors() throws Exception {
        // scale is registered as required, so leaving it out makes parse return false with an
        // error that names it.
        assertFalse(parser.parse(new String[] {"-n", "2"}));
        assertTrue(parser.getErrorMessageIterator().next().contains("scale"));

        try {
            // Registering a name that is already in use throws, even after parsing.
            parser.addSwitch("count", 'c');
            fail("A name registered twice must be refused");
        } catch (GaiaException e) {
            assertTrue(e.getMessage().contains("count"));
        }

        String usage = parser.getUsageString(ArgumentParserTest.class);
        // The usage string begins with a newline and names the class passed in as the program to
        // run, while getHelpString puts the given name in its place.
        assertTrue(usage, usage.startsWith("\n Usage: java gaia.cu1.tools.util.test.ArgumentParserTest "));
        assertTrue(usage, usage.contains("--scale"));
        String help = parser.getHelpString("extract");
        assertTrue(help, help.startsWith("\n Usage: extract "));
        assertTrue(help, help.contains("Source ids."));
    }
}
