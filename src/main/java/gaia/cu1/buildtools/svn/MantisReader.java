package gaia.cu1.buildtools.svn;

/**
 * Interface for accessing mantis issue records
 */
public interface MantisReader {
    /**
     * returns an issue
     * @param issueNumber Issue id
     */
    public abstract MantisRecord getIssue(long issueNumber);
}
