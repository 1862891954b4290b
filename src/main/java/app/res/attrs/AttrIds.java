/*
 * Exposes one public static int array of twelve ids for other code to pass or index.
 */
package app.res.attrs;

public abstract class AttrIds {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903673, 2130903985, 2130904042, 2130904053};
}
