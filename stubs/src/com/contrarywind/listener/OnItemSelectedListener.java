// Stand-in for com.contrarywind:wheelview's selection listener (the library is not served).
package com.contrarywind.listener;

/**
 * 滚轮选中回调
 */
public interface OnItemSelectedListener {

    /**
     * 拖动结束后回调选中的位置
     *
     * @param index 选中位置
     */
    void onItemSelected(int index);
}
