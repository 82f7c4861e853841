package gaia.cu1.buildtools.svn.test;

import gaia.cu1.buildtools.svn.FileMantisReader;
import gaia.cu1.buildtools.svn.MantisRecord;

import junit.framework.TestCase;

/**
 * Test class for the class
 * {@link gaia.cu1.buildtools.svn.FileMantisReader}
 */
public class MantisFileReaderTest extends TestCase {

    /**
     * Test the opening of a file.
     */
    public void testOpen() throws Exception {

        // The path is relative, so the test depends on the working directory holding a data folder
        // with this file.
        FileMantisReader r = new FileMantisReader("data/jdoe.csv");
        assertNotNull(r);
    }

    /**
     * Test that an issue is found by its id with its fields in place, and that an unknown id is not.
     */
    public void testGetIssue() throws Exception {
        FileMantisReader r = new FileMantisReader("data/jdoe.csv");
        MantisRecord rec = r.getIssue(15);
        assertEquals(15, rec.getId());
        assertEquals("jdoe", rec.getReporter());
        assertEquals("ChangeLog drops commits, even java ones", rec.getSummary());
        assertEquals("assigned", rec.getStatus());
        assertEquals("", rec.getFixedInVersion());
        assertNull(r.getIssue(13));
    }

}
