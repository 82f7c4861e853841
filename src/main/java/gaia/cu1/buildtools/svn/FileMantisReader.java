/*
 * Reads the whole CSV export once, in the constructor, into a map of MantisRecords keyed by issue
 * id; getIssue only looks that map up, so an id the file lacks gives null.
 */
package gaia.cu1.buildtools.svn;

import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Reads Mantis issue records from a CSV export file.
 *
 */
public class FileMantisReader implements MantisReader {

    Map<Long, MantisRecord> mantisRecords = new HashMap<Long, MantisRecord>();

    public FileMantisReader(String file) throws Exception {
        File inputFile = new File(file);
        List<String[]> records;
        try (CSVReader csvReader = new CSVReader(new FileReader(inputFile))) {
            records = csvReader.readAll();
        }

        for (String[] line : records) {
            // Skip the header row
            if (line[0].equals("Id")) {
                continue;
            }

            MantisRecord rec = new MantisRecord(line);
            // If an id repeats, the later row wins, because put replaces the earlier entry.
            mantisRecords.put(rec.getId(), rec);
        }
    }

    /* (non-Javadoc)
     * @see gaia.cu1.buildtools.svn.MantisReader#getIssue(long)
     */
    @Override
    public MantisRecord getIssue(long issueNumber) {
        return mantisRecords.get(issueNumber);
    }


}
