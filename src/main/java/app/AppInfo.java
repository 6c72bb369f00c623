/*
 * Holds one shared instance whose public name field other code writes directly and reads back
 * through getName.
 */
package app;

/**
 * 应用名称，由 LibraryInit.initWithIcon 在启动时写入
 */
public class AppInfo {
    public static final AppInfo instance = new AppInfo();

    public String name;

    public static AppInfo get() {
        return instance;
    }

    public String getName() {
        return name;
    }
}
