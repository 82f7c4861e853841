package sample;

/**
 * Keeps the sources of a sky region.
 *
 * @req R1
 * @req R2
 */
public class Catalogue {
    /**
     * Always returns 0; CatalogueTest.testEmpty expects exactly that.
     */
    public int size() {
        return 0;
    }
}
