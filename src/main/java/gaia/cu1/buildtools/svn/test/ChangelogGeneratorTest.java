/*
 * Builds a local SVN repository once and checks against it both the change log that
 * ChangelogGenerator prints and the log reading and filtering of SVNUtils. setUp fills the
 * repository on its first call and then stores its URL in the static repositoryUrl, which both
 * tests read, so the revision numbers they assert stay fixed. Revision 1 lays out the directories,
 * empty commits reach 600, and five commits under DIR follow as 601 to 605. The helpers drive an
 * ISVNEditor, whose openRoot, openDir and closeDir calls must nest and balance before closeEdit.
 */
package gaia.cu1.buildtools.svn.test;

import gaia.cu1.buildtools.svn.ChangelogGenerator;
import gaia.cu1.buildtools.svn.SVNUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import junit.framework.TestCase;

import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.io.ISVNEditor;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.io.diff.SVNDeltaGenerator;

/**
 * Test of the ChangeLog and of {@link gaia.cu1.buildtools.svn.SVNUtils} on a
 * local repository: 600 revisions of filler, then commits under the path
 * that {@link gaia.cu1.buildtools.svn.ChangelogGenerator} reads.
 */
public class ChangelogGeneratorTest extends TestCase {

    private static final String DIR = "DPAC/CU1/GaiaTools";

    /**
     * Built once for all the tests of this class.
     */
    private static String repositoryUrl = null;

    protected void setUp() throws Exception {
        // repositoryUrl is set only after the last commit, so it is non-null only once every
        // commit has gone in.
        if (repositoryUrl != null) {
            return;
        }
        // Registers file-based repository access so that the local URL made below can be opened.
        FSRepositoryFactory.setup();
        String url = SVNRepositoryFactory.createLocalRepository(new File("target/changelog-repo"), true, true).toString();
        SVNRepository repo = SVNUtils.openRepository(url, "jdoe", "secret");

        // Revision 1 creates DPAC, DPAC/CU1 and DIR with notes.txt; the four closeDir calls close
        // these three directories and then the root.
        ISVNEditor editor = repo.getCommitEditor("Layout", null);
        editor.openRoot(-1);
        editor.addDir("DPAC", null, -1);
        editor.addDir("DPAC/CU1", null, -1);
        editor.addDir(DIR, null, -1);
        addFile(editor, DIR + "/notes.txt", "Notes\n");
        editor.closeDir();
        editor.closeDir();
        editor.closeDir();
        editor.closeDir();
        editor.closeEdit();
        // Each empty commit still adds a revision, so after the layout at 1 this loops 599 times
        // and leaves head at 600, making the commits below 601 to 605.
        while (repo.getLatestRevision() < 600) {
            editor = repo.getCommitEditor("Filler", null);
            editor.openRoot(-1);
            editor.closeDir();
            editor.closeEdit();
        }

        // Order matters: 603 changes the Catalogue.java that 601 added, and 604 copies it as it
        // was at 603, so moving a line shifts every revision the tests assert.
        commit(repo, "Issue 1: add the catalogue for release 3", "Catalogue.java", null, -1);
        commit(repo, "Fix issue #2 in the reader", "Reader.java", null, -1);
        commit(repo, "issue 1: tidy the catalogue\n\nNo change in 5.1", "Catalogue.java", null, -1);
        commit(repo, "Copy the catalogue", "Copy.java", "/" + DIR + "/Catalogue.java", 603);
        commit(repo, "Issue 3: release notes", "notes.txt", null, -1);
        repositoryUrl = url;
    }

    /**
     * Adds a file, or changes it when it exists, or copies it from another path.
     */
    private static void commit(SVNRepository repo, String message, String file, String copyFrom, long copyRevision)
            throws Exception {
        String path = DIR + "/" + file;
        // Checked at head, before the edit opens, to choose between changing the file and adding
        // it; notes.txt exists from revision 1, so the commit at 605 changes it.
        boolean exists = repo.checkPath(path, -1) == SVNNodeKind.FILE;
        ISVNEditor editor = repo.getCommitEditor(message, null);
        editor.openRoot(-1);
        editor.openDir("DPAC", -1);
        editor.openDir("DPAC/CU1", -1);
        editor.openDir(DIR, -1);
        if (copyFrom != null) {
            editor.addFile(path, copyFrom, copyRevision);
            editor.closeFile(path, null);
        } else if (exists) {
            editor.openFile(path, -1);
            sendText(editor, path, message);
        } else {
            addFile(editor, path, message);
        }
        editor.closeDir();
        editor.closeDir();
        editor.closeDir();
        editor.closeDir();
        editor.closeEdit();
    }

    private static void addFile(ISVNEditor editor, String path, String text) throws Exception {
        editor.addFile(path, null, -1);
        sendText(editor, path, text);
    }

    private static void sendText(ISVNEditor editor, String path, String text) throws Exception {
        editor.applyTextDelta(path, null);
        // The full text goes out as one delta, and the checksum it returns is passed to closeFile
        // so the repository can check what it received.
        String checksum = new SVNDeltaGenerator().sendDelta(path, new ByteArrayInputStream(text.getBytes("UTF-8")), editor, true);
        editor.closeFile(path, checksum);
    }

    /**
     * Test the ChangeLog: issues in ascending order with their summaries and
     * revisions, then the java commit that names no issue in full, and no
     * commit that touches no java file.
     */
    public void testChangelog() throws Exception {
        // main finds the repository through this property and prints to standard output, which is
        // caught in printed; both are restored in finally, so a failing run leaves the other test
        // unaffected.
        System.setProperty("gaia.svn.repository", repositoryUrl);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ChangelogGenerator.main(new String[0]);
        } finally {
            System.setOut(out);
            System.clearProperty("gaia.svn.repository");
        }
        String log = printed.toString("UTF-8");
        String line = "------------------------------------------------------------------------\n";

        // Worked case: 601 and 603 both name issue 1 whatever the case of "issue", and 602 names
        // it as "#2", so they are grouped under their issue numbers in ascending order; 604 names
        // no issue but touches a java file, so it appears as a full entry.
        assertTrue(log, log.startsWith(line + "Issue 1: Add a catalogue, with its reader\nr601 r603 \n"
            + line + "Issue 2: The reader skips empty lines\nr602 \n"
            + line + "Revision: 604\t| Author: jdoe\t| Date: "));
        assertTrue(log, log.endsWith("\n\nCopy the catalogue\n A\t/" + DIR + "/Copy.java (from /" + DIR
            + "/Catalogue.java revision 603)\n\n"));
        // 605 names issue 3 but touches no java file, and the 3 in the message of 601 starts no
        // issue, so no heading for it appears.
        assertFalse(log, log.contains("Issue 3"));
    }

    /**
     * Test that the log reaches head, and that filtering keeps every entry for
     * no filter and only the matching ones for a path pattern.
     */
    public void testRetrieveAndFilterLog() throws Exception {
        SVNRepository repo = SVNUtils.openRepository(repositoryUrl);
        Collection<SVNLogEntry> logs = SVNUtils.retrieveLog(repo, new String[] {DIR}, 601, -1);

        assertEquals(logs, SVNUtils.filterLog(logs, null));
        assertEquals(logs, SVNUtils.filterLog(logs, ""));
        assertEquals(List.of(601L, 602L, 603L, 604L, 605L), revisions(logs));
        // The pattern is a regular expression over the changed paths: 601 to 604 each touch a java
        // file, while 605 touches only notes.txt.
        assertEquals(List.of(601L, 602L, 603L, 604L), revisions(SVNUtils.filterLog(logs, ".*java")));
        assertEquals(List.of(605L), revisions(SVNUtils.filterLog(logs, ".*notes.txt")));
    }

    private static List<Long> revisions(Collection<SVNLogEntry> logs) {
        List<Long> revisions = new ArrayList<Long>();
        for (SVNLogEntry logEntry : logs) {
            revisions.add(logEntry.getRevision());
        }
        return revisions;
    }
}
