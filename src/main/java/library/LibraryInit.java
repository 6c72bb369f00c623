/*
 * Startup hooks for the shared library code. initWithIcon copies the app name from resources into
 * AppInfo, and initConfig sets the configured flag.
 */
package library;

import android.content.Context;

import app.AppInfo;

/**
 * 公共库初始化。initWithIcon 在应用启动时调用，initConfig 在用户同意协议后调用。
 */
public class LibraryInit {
    public static boolean configured = false;

    public static void initWithIcon(Context context, int iconRes, int nameRes) {
        // Only the name resource is read here; this is the value that the privacy dialog's message
        // shows.
        AppInfo.get().name = context.getString(nameRes);
    }

    public static void initConfig(Context context) {
        configured = true;
    }
}
