package gaia.cu1.buildtools.svn.test;

import gaia.cu1.buildtools.svn.SVNUtils;

import java.util.Collection;

import junit.framework.TestCase;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * Test the usage of the SVN Utility class
 */
public class SVNLogReader extends TestCase {

    /*
     * Actual tests
     */
    public void testRetrieveLog() throws SVNException {

        /*
         * Retrieve SVN repository
         */
        SVNRepository repo = SVNUtils
                .openRepository("http://svn.example/dpacsvn/DPAC/CU1/software/BuildTools");

        /*
         * Retrieve log
         */
        Collection<SVNLogEntry> logs = SVNUtils.retrieveLog(repo, new String[] { "" }, 0L, -1L);

        /*
         * Filter Java files
         */
        Collection<SVNLogEntry> filteredSet = SVNUtils.filterLog(logs, ".*java");

        /*
         * Print to the std out
         */
        for (SVNLogEntry logEntry : filteredSet)
            System.out.print(SVNUtils.logToString(logEntry));
    }
}
