package gaia.cu1.buildtools.svn.test;

import gaia.cu1.buildtools.svn.FileMantisReader;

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

}
