package wheel;

/**
 * 滚轮数据适配器
 *
 * @param <T> 滚轮条目类型
 */
public interface WheelAdapter<T> {

    /**
     * 条目数量
     */
    int getCount();

    /**
     * 获取指定位置的条目
     *
     * @param index 位置
     */
    T getItem(int index);
}
