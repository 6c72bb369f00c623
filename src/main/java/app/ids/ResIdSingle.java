/*
 * Exposes one int constant, assigned once in a static initializer.
 */
package app.ids;

public final class ResIdSingle {

    public static final int resId;

    static {
        resId = 2130903882;
    }
}
