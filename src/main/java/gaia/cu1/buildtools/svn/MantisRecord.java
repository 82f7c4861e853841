/*
 * Holds one row of the issue CSV as text fields plus a numeric id; the constructor assigns cells
 * purely by position, so the export's column order must match the order below, and each getter
 * returns its field as read.
 */
package gaia.cu1.buildtools.svn;

/**
 *
 * Represents one "record" in the Mantis CSV table
 */
public class MantisRecord {
    /**
     * Fields have package access, so other classes in this package can read or change them without
     * going through the getters.
     */
    long id;
    String project;
    String reporter;
    String assignedTo;
    String priority;
    String severity;
    String reproducibility;
    String productVersion;
    String projection;
    String category;
    /**
     * Dates stay as the raw cell text; nothing here parses them.
     */
    String dateSubmitted;
    String eta;
    String os;
    String osVersion;
    String platform;
    String viewStatus;
    String updated;
    String summary;
    String status;
    String resolution;
    String fixedInVersion;

    /**
     * The row needs at least 21 cells, else indexing throws ArrayIndexOutOfBoundsException; any
     * cells past index 20 are ignored.
     */
    public MantisRecord(String[] line) {
        // The first cell must be a whole number, else Long.parseLong throws NumberFormatException,
        // which is why the reader skips the header row before building a record.
        id = Long.parseLong(line[0]);
        project = line[1];
        reporter = line[2];
        assignedTo = line[3];
        priority = line[4];
        severity = line[5];
        reproducibility = line[6];
        productVersion = line[7];
        projection = line[8];
        category = line[9];
        dateSubmitted = line[10];
        eta = line[11];
        os = line[12];
        osVersion = line[13];
        platform = line[14];
        viewStatus = line[15];
        updated = line[16];
        // Cell 17 holds the summary that the changelog prints beside each issue number.
        summary = line[17];
        status = line[18];
        resolution = line[19];
        fixedInVersion = line[20];
    }

    /**
     * Who the issue is asisgned to.
     */
    public String getAssignedTo() {
        return assignedTo;
    }

    /**
     * Category.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Data Submitted as String.
     */
    public String getDateSubmitted() {
        return dateSubmitted;
    }

    /**
     * ETA.
     */
    public String getEta() {
        return eta;
    }

    /**
     * Fixed in version.
     */
    public String getFixedInVersion() {
        return fixedInVersion;
    }

    /**
     * Issue ID.
     */
    public long getId() {
        return id;
    }

    /**
     * OS.
     */
    public String getOs() {
        return os;
    }

    /**
     * OS Version.
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Platform.
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Priority.
     */
    public String getPriority() {
        return priority;
    }

    /**
     * Product Version.
     */
    public String getProductVersion() {
        return productVersion;
    }

    /**
     * Project.
     */
    public String getProject() {
        return project;
    }

    /**
     * Projection.
     */
    public String getProjection() {
        return projection;
    }

    /**
     * Reporter.
     */
    public String getReporter() {
        return reporter;
    }

    /**
     * Reproducibility.
     */
    public String getReproducibility() {
        return reproducibility;
    }

    /**
     * Resolution.
     */
    public String getResolution() {
        return resolution;
    }

    /**
     * Severity.
     */
    public String getSeverity() {
        return severity;
    }

    /**
     * Status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Summary.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Updated.
     */
    public String getUpdated() {
        return updated;
    }

    /** View Status (public or private).
     */
    public String getViewStatus() {
        // Returns whatever text the export had in that column; nothing here limits it to public or
        // private.
        return viewStatus;
    }


}
