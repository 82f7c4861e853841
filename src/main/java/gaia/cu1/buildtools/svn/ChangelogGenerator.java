package gaia.cu1.buildtools.svn;

import gaia.cu1.buildtools.utils.MultiMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 *
 * Generates a simplistic ChangeLog of the repository by analysing the SVN log
 * and the Mantis CSV issue export.
 *
 *
 */
public class ChangelogGenerator {

    public static void main(String[] args) throws Exception {
        MantisReader issues =
            new FileMantisReader("data/issues.csv");

        // This uses the default authentication manager, so credentials come from the local SVN
        // configuration. The repository URL is read from the "gaia.svn.repository" system property.
        SVNRepository repo = SVNUtils.openRepository(System.getProperty("gaia.svn.repository", "http://svn.example/repos/"));

        // The log runs from revision 601 to the latest, because -1 is turned into the head
        // revision.
        Collection<SVNLogEntry> logs =
            SVNUtils.retrieveLog(repo, new String[] {"DPAC/CU1/GaiaTools"}, 601, -1);

        // Only commits that touch at least one path ending in "java" are kept.
        Collection<SVNLogEntry> filteredSet = SVNUtils.filterLog(logs, ".*java");

        MultiMap<Long, SVNLogEntry> issueMap = new MultiMap<Long, SVNLogEntry>();
        Map<Long, SVNLogEntry> nonIssueMap = new HashMap<Long, SVNLogEntry>();

        // The pattern takes the first run of digits after "issue" or "Issue", so "Fix issue #42"
        // gives 42. Whatever follows the number, on any line, is ignored.
        Matcher m = Pattern.compile(".*[Ii]ssue\\D*?#*(\\d+)(?s:.*)", 0).matcher("");

        for (SVNLogEntry logEntry : filteredSet) {
            if (logEntry.getMessage() != null) {
                m.reset(logEntry.getMessage());
                if (m.matches()) {
                    // A number longer than a long can hold throws NumberFormatException and stops
                    // the run.
                    long issue = Long.parseLong(m.group(1));
                    issueMap.put(issue, logEntry);
                } else {
                    // Keyed by revision, so each revision appears only once.
                    nonIssueMap.put(logEntry.getRevision(), logEntry);
                }
            } else {

                nonIssueMap.put(logEntry.getRevision(), logEntry);
            }
        }

        // The TreeSet prints issues in ascending number order.
        SortedSet<Long> keys = new TreeSet<Long>(issueMap.keySet());

        for (Long i : keys) {
            System.out.print("------------------------------------------------------------------------\nIssue " + i + ": ");
            // getIssue returns null for an id missing from the CSV, which throws a
            // NullPointerException here.
            System.out.println(issues.getIssue(i).getSummary());
            for (SVNLogEntry n : issueMap.getAll(i)) {
                System.out.print("r" + n.getRevision() + " ");
            }
            System.out.println();
        }

        keys = new TreeSet<Long>(nonIssueMap.keySet());

        for (Long i : keys) {
            System.out.println(SVNUtils.logToString(nonIssueMap.get(i)));
        }
    }

}
