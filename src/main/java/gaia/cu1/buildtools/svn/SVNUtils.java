package gaia.cu1.buildtools.svn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNLogEntryPath;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

/**
 *
 * Utils for retrieving SVN log items.
 *
 */
public class SVNUtils {
    static {
        /*
          * For using over http:// and https://
          */
        DAVRepositoryFactory.setup();

        /*
          * For using over svn:// and svn+xxx://
          */
        SVNRepositoryFactoryImpl.setup();
    }


    /**
     * Open a repository authenticating with the given user name and password.
     */
    public static SVNRepository openRepository(String repoRoot, String username, String password) throws SVNException {
        // The URL must already be encoded, because parseURIEncoded does not encode it.
        SVNRepository repo = SVNRepositoryFactory.create(SVNURL.parseURIEncoded(repoRoot));
        // The credentials are passed straight to SVNKit's default manager and are not stored by
        // this class.
        ISVNAuthenticationManager manager = SVNWCUtil.createDefaultAuthenticationManager(username, password);
        repo.setAuthenticationManager(manager);
        return repo;
    }

    /**
     * Open repository authenticating with the default authentication manager.
     *
     * @param repoRoot URL for the root of the repository
     */
    public static SVNRepository openRepository(String repoRoot) throws SVNException {
        SVNRepository repo = SVNRepositoryFactory.create(SVNURL.parseURIEncoded(repoRoot));

        ISVNAuthenticationManager manager = SVNWCUtil.createDefaultAuthenticationManager();
        repo.setAuthenticationManager(manager);
        return repo;
    }

    /**
     * Retrieve a SVN log from the given repository.
     *
     * @param repo An SVN repository
     * @param paths The paths to exrtract the log for. These must all exist int
     * higher revisions.
     * @param revStart Start Revision
     * @param revEnd End Revision (-1 for the latest revision)
     * @return A collection of SVNLogEntry objects
     */
    public static Collection<SVNLogEntry> retrieveLog(SVNRepository repo, String[] paths, long revStart, long revEnd) throws SVNException {
        Collection<SVNLogEntry> logEntries = new ArrayList<SVNLogEntry>();

        // -1 is the only special end value; any other negative number is passed on as it is.
        if (revEnd == -1) {
            revEnd = repo.getLatestRevision();
        }

        /*
          * Might get weird results if a path ever existed in a higher revision, but
          * not at the lower start revision.
          */
        repo.log(paths, logEntries, revStart, revEnd, true, true);

        /*
          * Drop entries that have neither an author nor a date.
          */
        Iterator<SVNLogEntry> logs = logEntries.iterator();

        while (logs.hasNext()) {
            SVNLogEntry logEntry = logs.next();

            // An entry is dropped only when both author and date are missing; if either one is
            // present it is kept.
            if ((logEntry.getAuthor() == null) && (logEntry.getDate() == null)) {
                logs.remove();
            }
        }

        return logEntries;
    }

    /**
     * Provide a pattern to filter non-matching log items and only return entries
     * that have matching subvertion paths. If the filter is null or empty all
     * entries are returned.
     */
    public static Collection<SVNLogEntry> filterLog(Collection<SVNLogEntry> logEntries, String pathFilter) {
        Collection<SVNLogEntry> filteredEntries = new ArrayList<SVNLogEntry>();

        Iterator<SVNLogEntry> logs = logEntries.iterator();

        while (logs.hasNext()) {
            SVNLogEntry logEntry = logs.next();

            // This check does not change between iterations, so a null or empty filter copies
            // every entry.
            if ((pathFilter == null) || pathFilter.isEmpty()) {
                filteredEntries.add(logEntry);
            } else {
                // Entries with no changed paths are dropped whenever a filter is given.
                if (logEntry.getChangedPaths().size() > 0) {
                    Map<String, SVNLogEntryPath> changedPathMap = logEntry.getChangedPaths();

                    Iterator<String> changedPaths = changedPathMap.keySet().iterator();

                    while (changedPaths.hasNext()) {
                        SVNLogEntryPath entryPath = changedPathMap.get(changedPaths.next());

                        // matches() needs the whole path to match, so ".*java" acts as an "ends
                        // with java" test.
                        if (entryPath.getPath().matches(pathFilter)) {
                            filteredEntries.add(logEntry);

                            // Stopping at the first matching path means each entry is added at
                            // most once.
                            break;
                        }
                    }
                }
            }
        }

        return filteredEntries;
    }



    /**
     * Formats the log into a string
     */
    public static String logToString(SVNLogEntry logEntry) {
        StringBuffer sb = new StringBuffer();
        sb.append("------------------------------------------------------------------------\n");
        sb.append("Revision: ");
        sb.append(logEntry.getRevision());
        sb.append("\t| ");
        sb.append("Author: ");
        sb.append(logEntry.getAuthor());
        sb.append("\t| ");
        sb.append("Date: ");
        sb.append(logEntry.getDate());
        sb.append("\n\n");
        // A null message is printed as the text "null".
        sb.append(logEntry.getMessage());
        sb.append("\n");
        sb.append(printPaths(logEntry));

        return sb.toString();
    }

    /**
     * Print all the paths effected in the log entry.
     *
     * @param logEntry
     */
    public static String printPaths(SVNLogEntry logEntry) {
        if (logEntry.getChangedPaths().size() > 0) {
            StringBuffer sb = new StringBuffer();

            Set<String> changedPathsSet = logEntry.getChangedPaths().keySet();

            Iterator<String> changedPaths = changedPathsSet.iterator();

            while (changedPaths.hasNext()) {
                // The map is looked up again on each pass, so this relies on getChangedPaths
                // returning the same map.
                SVNLogEntryPath entryPath = logEntry.getChangedPaths().get(changedPaths.next());

                sb.append(" ");
                sb.append(entryPath.getType());
                sb.append("\t");
                sb.append(entryPath.getPath());
                // The "from" note appears only for copied paths.
                sb.append((entryPath.getCopyPath() != null)
                    ? (" (from " + entryPath.getCopyPath() + " revision " + entryPath.getCopyRevision() + ")") : "");

                sb.append("\n");
            }

            return sb.toString();
        } else {
            return "No paths changed\n";
        }
    }
}
