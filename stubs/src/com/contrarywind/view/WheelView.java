// Stand-in for com.contrarywind:wheelview's WheelView (the library is not served): a view that
// shows the labels of a wheel.WheelAdapter, the current item in the middle row, and moves the
// current item by dragging; the item picked is reported when the finger is lifted.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import item.WheelItem;
import wheel.WheelAdapter;

public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private int itemsVisibleCount = 3;
    // 按下时的位置与当时选中的条目
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    /**
     * The count is used as given, whereas the library rounds an even count up to an odd one.
     */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
        requestLayout();
        invalidate();
    }

    /**
     * 行高：已布局时按可见行数平分高度，否则为两倍字高
     */
    private float rowHeight() {
        return getHeight() > 0 ? (float) getHeight() / itemsVisibleCount : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2 * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float row = rowHeight();
        int half = itemsVisibleCount / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getCount()) continue;
            // 中间一行为当前条目，颜色加深
            paint.setColor(i == 0 ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            Object item = adapter.getItem(index);
            String label = item instanceof WheelItem ? ((WheelItem) item).getLabel() : String.valueOf(item);
            float y = (half + i) * row + row / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(label, getWidth() / 2f, y, paint);
        }
    }

    /**
     * The library's WheelView scrolls with fling inertia and reports the item once the wheel
     * settles. This one moves by whole rows under the finger and reports on ACTION_UP, even when
     * the finger never moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                currentItem = itemAt(event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                currentItem = itemAt(event.getY());
                invalidate();
                if (listener != null) listener.onItemSelected(currentItem);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 上拖一行，条目加一；结果限制在适配器范围内
     */
    private int itemAt(float y) {
        int index = downItem + Math.round((downY - y) / rowHeight());
        return Math.max(0, Math.min(index, adapter.getCount() - 1));
    }
}
