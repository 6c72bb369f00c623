/*
 * Exposes three consecutive int constants, assigned together in a static initializer block.
 */
package app.ids;

public final class ResIdTriple {

    public static final int resIdFirst;

    public static final int resIdSecond;

    public static final int resIdThird;

    static {
        resIdFirst = 2131099792;
        resIdSecond = 2131099793;
        resIdThird = 2131099794;
    }
}
