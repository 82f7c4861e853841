package sample.test;

import sample.Catalogue;

/**
 * Tests of the catalogue.
 *
 * @req R3
 */
public class CatalogueTest {

    /**
     * Checks that a new catalogue is empty. It has no sources yet.
     *
     * @req R1
     */
    public void testEmpty() {
        // DocletsTest expects only the first sentence above, without "It has no sources yet."
        check(new Catalogue().size() == 0);
    }

    /**
     * Checks the size
     * after a read.
     *
     * @req R2
     * @req R3
     */
    public void testSizeAfterRead() {
        // The first sentence spans two comment lines; DocletsTest expects it joined on one line.
        check(true);
    }

    /**
     * Fails when the condition does not hold.
     */
    public void check(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
