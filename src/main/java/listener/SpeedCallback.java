package listener;

/**
 * 测速回调，速度单位均为字节/秒；回调在调用 start() 的线程上执行
 */
public interface SpeedCallback {

    /**
     * 测速开始
     */
    void onStart();

    /**
     * 测速进度
     *
     * @param downloadSpeed 下载速度(字节/秒)
     * @param uploadSpeed   上传速度(字节/秒)
     */
    void onProgress(long downloadSpeed, long uploadSpeed);

    /**
     * 测速完成
     *
     * @param downloadSpeed 下载速度(字节/秒)
     * @param uploadSpeed   上传速度(字节/秒)
     */
    void onFinish(long downloadSpeed, long uploadSpeed);
}
