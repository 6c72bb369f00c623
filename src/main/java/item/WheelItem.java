package item;

/**
 * 滚轮条目，提供显示文本
 */
public interface WheelItem {

    /**
     * 滚轮上显示的文本
     */
    String getLabel();
}
