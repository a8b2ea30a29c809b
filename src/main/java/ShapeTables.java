/**
 * Shared static lookup tables.
 */
public interface ShapeTables {
    /**
     * Seven entries set at indices 2, 5 and 6; cornerFlags shares only index 5.
     */
    byte edgeFlags[] = {
        0, 0, 1, 0, 0, 1, 1
    };
    byte cornerFlags[] = {
        0, 0, 0, 1, 0, 1, 0
    };
    /**
     * Nine entries; grid9Alt matches this at indices 0, 1, 2, 5, 6 and 7.
     */
    byte grid9[] = {
        0, 0, 2, 1, 0, 2, 0, 1, 1
    };
    byte grid9Alt[] = {
        0, 0, 2, 0, 1, 2, 0, 1, 0
    };
}
