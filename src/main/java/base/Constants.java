/*
 * Shared constants; TAG is the log tag that LogUtils uses.
 */
package base;

public class Constants {
    public static final String TAG = "charmflowstool";
}
