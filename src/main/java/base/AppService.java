/*
 * Process-wide singleton that is created lazily on first getInstance call.
 */
package base;

/**
 * 应用级服务单例，App 启动时获取
 */
public class AppService {
    public static AppService instance;

    /**
     * synchronized makes concurrent first calls create exactly one instance.
     */
    public static synchronized AppService getInstance() {
        if (instance == null) {
            instance = new AppService();
        }
        return instance;
    }
}
