package sample;

/**
 * Reads a catalogue from a file.
 *
 * @req R1
 */
public class CatalogueReader {
    public Catalogue read(String file) {
        return new Catalogue();
    }
}
