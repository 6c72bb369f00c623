/*
 * Draws a row of labelled values as rounded bars or as a filled polyline area, each scaled against
 * `total`, and shows a callout for the item under the last tap. `setData` turns a `LinkedHashMap`
 * into `PkItem`s, stores each item's percent and sets `contentWidth` as the minimum width.
 * `onDraw` picks a baseline from the text height and calls `drawBars` or `drawPolyline`. Each of
 * these lays items out left to right, writes each item's hit rectangle back into it, then calls
 * `drawClickText` for any item holding the tap point. `onTouchEvent` only stores that point and
 * redraws.
 */
package com.cyrivex.charmflowstool.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrivex.charmflowstool.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 比例统计图
 */
@SuppressWarnings({"FieldCanBeLocal", "unused", "UnusedReturnValue"})
public class PkStatisticsView extends View {

    // Refreshed from `getHeight()` at the start of every `onDraw`, so it is 0 until the view has
    // been laid out.
    public int viewHeight;

    // One chart entry: `label` and `value` come from the map, and `percent` is `value / total *
    // 100`, computed once in `setData`.
    public static class PkItem {
        public String label;
        public long value;
        public float percent;

        /**
         * Hit rectangle, written during each draw pass: the bar itself in bar mode, or a square of
         * side `4 * polylineRadius` centred on the point in polyline mode. It stays 0 until the
         * first draw.
         */
        public float left;
        public float top;
        public float right;
        public float bottom;

        public long getValue() {
            return value;
        }
    }

    // When set, its result replaces the default callout text built from the label and the percent.
    public interface ClickItemTextProvider {
        String formatText(PkItem item);
    }

    /**
     * 统计数据
     */
    public List<PkItem> pkDataList = new ArrayList<>();
    // Checked at every draw of a selected item, so changing it only needs a redraw.
    public ClickItemTextProvider clickItemListener;

    public int color = Color.CYAN;
    public int clickColor = Color.RED;
    public int textColor = Color.BLACK;

    /**
     * 文字大小
     */
    public int textSize = 18;
    /**
     * 字体粗体；斜体等设置 ,默认粗体
     *
     * @see Typeface#NORMAL
     * @see Typeface#BOLD
     * @see Typeface#ITALIC
     * @see Typeface#BOLD_ITALIC
     */
    public int textType = Typeface.BOLD;
    /**
     * 水平距离
     */
    public int horSpace = 40;

    /**
     * 文字与图形底部的间距
     */
    public int verSpace = 10;

    public int clickTextColor = Color.WHITE;
    /**
     * 小框框文字大小
     */
    public int clickTextSize = 30;
    /**
     * 字体粗体；斜体等设置 ,默认粗体
     *
     * @see Typeface#NORMAL
     * @see Typeface#BOLD
     * @see Typeface#ITALIC
     * @see Typeface#BOLD_ITALIC
     */
    public int clickTextType = Typeface.BOLD;
    /**
     * 小框框内边距
     */
    public int clickTextPadding = 20;
    /**
     * 是否使用折线
     */
    public boolean polyline = true;
    /**
     * 虚线宽度
     */
    public int dottedLineWidth = 2;
    /**
     * 圆角半径
     */
    public int radius = 10;
    /**
     * 柱状图的宽度
     */
    public int columnWidth = 80;


    /**
     * 是否使用大虚线
     */
    public boolean dottedLine = true;


    /**
     * 柱状图是空心还是实心<br>
     * <br> true实心
     * <br> false=空心
     */
    public boolean filling = true;

    /**
     * 位置图点大小
     */
    public int polylineRadius = 20;
    /**
     * 折线图圆点未选中时的颜色
     */
    public int polylineColor = Color.WHITE;

    // Divisor for every percent. The attribute value read in the constructor is replaced there by
    // `setDataAutoTotal`.
    public long total = 400;

    public final Paint paint = new Paint();

    // Overwritten each time a selected item is drawn; it holds the last callout text.
    public String clickText = null;
    // Position of the last `ACTION_UP`. -1 stands for no tap, so `setPolyline` resets it to drop
    // the old selection.
    public float touchX = -1, touchY = -1;

    public final Paint clickPaint = new Paint();
    public final Path path = new Path();
    // Horizontal extent of the chart, `n * (horSpace + columnWidth) + columnWidth / 4`.
    // `drawClickText` compares against it to decide which side the callout box goes on.
    public int contentWidth;

    public PkStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PkStatisticsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.PkStatisticsView, defStyleAttr, defStyleRes);

        color = ta.getColor(R.styleable.PkStatisticsView_st_color, color);
        clickColor = ta.getColor(R.styleable.PkStatisticsView_st_click_color, clickColor);
        textColor = ta.getColor(R.styleable.PkStatisticsView_st_text_color, textColor);
        textSize = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_text_size, textSize);
        textType = ta.getInteger(R.styleable.PkStatisticsView_st_text_type, textType);
        horSpace = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_hor_space, horSpace);
        verSpace = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_ver_space, verSpace);
        clickTextColor = ta.getColor(R.styleable.PkStatisticsView_st_click_text_color, clickTextColor);
        clickTextSize = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_click_text_size, clickTextSize);
        clickTextType = ta.getInteger(R.styleable.PkStatisticsView_st_click_text_type, clickTextType);
        clickTextPadding = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_click_text_padding, clickTextPadding);
        polyline = ta.getBoolean(R.styleable.PkStatisticsView_st_polyline, polyline);
        dottedLineWidth = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_dotted_line_width, dottedLineWidth);
        radius = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_radius, radius);
        columnWidth = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_column_width, columnWidth);
        dottedLine = ta.getBoolean(R.styleable.PkStatisticsView_st_dotted_line, dottedLine);
        filling = ta.getBoolean(R.styleable.PkStatisticsView_st_filling, filling);
        polylineRadius = ta.getDimensionPixelSize(R.styleable.PkStatisticsView_st_polyline_radius, polylineRadius);
        polylineColor = ta.getColor(R.styleable.PkStatisticsView_st_polyline_color, polylineColor);
        // The attribute is read as an int, so totals above `Integer.MAX_VALUE` cannot come from
        // XML.
        total = ta.getInteger(R.styleable.PkStatisticsView_st_total, (int) total);
        ta.recycle();



        // The view starts with twelve fixed entries. Insertion order in the `LinkedHashMap` sets
        // the left-to-right order of columns.
        LinkedHashMap<String, Long> values = new LinkedHashMap<>();
        values.put("1", 200L);
        values.put("2", 210L);
        values.put("3", 150L);
        values.put("4", 163L);
        values.put("5", 183L);
        values.put("6", 230L);
        values.put("7", 330L);
        values.put("8", 156L);
        values.put("9", 320L);
        values.put("10", 230L);
        values.put("11", 223L);
        values.put("12", 100L);
        // With a largest value of 330 and a gain of 80, total becomes 330 * 1.2 = 396, so the
        // tallest column fills about 83% of the height.
        setDataAutoTotal(values, 80);
    }

    // Edges count as inside. The rectangles checked are the ones stored on the items.
    public final boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * 画 长方体
     */
    @SuppressLint("ObjectAnimatorBinding")
    public final void drawBars(Canvas canvas, float bottomY) {

        //初始x
        float startX = columnWidth;

        // Bars are centred on `startX`, which begins at `columnWidth` and moves by `horSpace +
        // columnWidth`. With the defaults the centres fall at 80, 200, 320 and so on.
        float barHalfWidth = columnWidth / 2f;
        float barBottom = bottomY - verSpace;

        for (PkItem item : pkDataList) {

            // Tested against the rectangle from the previous draw, because this item's bounds are
            // only rewritten a few lines below.
            boolean inside = isInside(touchX, touchY, item.left, item.top, item.right, item.bottom);

            resetPaint();
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.defaultFromStyle(inside ? clickTextType : textType));
            paint.setColor(inside ? clickColor : textColor);
            float textWidth = paint.measureText(item.label);
            // The label is centred under the column, with its baseline `textSize` below the chart
            // baseline.
            canvas.drawText(item.label, startX - textWidth * 0.5f, bottomY + textSize, paint);


            paint.setColor(inside ? clickColor : color);
            // The top is measured down from y = 0. With `barBottom` 500 and percent 40, the top is
            // 500 - 200 = 300. A percent above 100 gives a negative top above the view.
            float height = barBottom - item.percent * 0.01f * barBottom;

            item.left = startX - barHalfWidth;
            // A zero value makes the height equal `barBottom`, so a 2 px sliver is drawn to keep
            // the column visible and tappable.
            item.top = height >= barBottom ? barBottom - 2 : height;
            item.right = startX + barHalfWidth;
            item.bottom = barBottom;

            paint.setStrokeWidth(dottedLineWidth);
            if (dottedLine) {
                paint.setPathEffect(new DashPathEffect(new float[]{20, 5}, 0));
            }
            paint.setStyle(filling ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRoundRect(item.left, item.top, item.right, item.bottom, radius, radius, paint);

            // The next column centre moves one column plus one gap to the right, matching the
            // width step used in `setData`.
            startX += horSpace + columnWidth;
        }

        // Callouts are drawn in a second pass, after all bars, so later bars cannot paint over
        // them. This pass uses the freshly written rectangles.
        for (PkItem item : pkDataList) {
            if (isInside(touchX, touchY, item.left, item.top, item.right, item.bottom)) {
                clickText = item.label + "共用总量的" + item.percent + "%";
                if (clickItemListener != null) {
                    clickText = clickItemListener.formatText(item);
                }
                // Passing `left - columnWidth / 2` starts the callout's dashed line one column
                // width left of the bar centre. The line therefore runs across the bar at its top
                // edge.
                drawClickText(canvas, item.left - columnWidth / 2f, item.top, clickText);
            }
        }
    }

    /**
     * 画折线图
     */
    public final void drawPolyline(Canvas canvas, float bottomY) {

        paint.setTextSize(textSize);

        //初始x
        float startX = columnWidth;

        float bottom = bottomY - verSpace;
        path.reset();
        // The outline starts on the baseline below the first point, so closing the path gives an
        // area down to the baseline.
        path.moveTo(startX, bottom);

        for (PkItem item : pkDataList) {
            boolean inside = isInside(touchX, touchY, item.left, item.top, item.right, item.bottom);

            paint.setTypeface(Typeface.defaultFromStyle(inside ? clickTextType : textType));
            paint.setColor(inside ? clickColor : textColor);

            float textWidth = paint.measureText(item.label);
            canvas.drawText(item.label, startX - textWidth * 0.5f, bottomY + textSize, paint);


            // Same height formula as the bars, including the 2 px minimum for zero values.
            float height = bottom - item.percent * 0.01f * bottom;
            if (height >= bottom) {
                height = bottom - 2;
            }
            // The hit square is twice the circle radius on each side of the point, so taps near a
            // dot also select it.
            item.left = startX - polylineRadius * 2;
            item.top = height - polylineRadius * 2;
            item.right = startX + polylineRadius * 2;
            item.bottom = height + polylineRadius * 2;
            // Each point is joined to the previous one. `startX` then moves by the same step as in
            // bar mode.
            path.lineTo(startX, height);
            startX += horSpace + columnWidth;
        }

        // Goes back down to the baseline under the last point. With an empty list, the path is
        // only a flat segment on the baseline.
        path.lineTo(startX - (horSpace + columnWidth), bottom);
        path.close();

        paint.setColor(color);
        // Paint effects by flag. Filled uses `color`. Hollow and dashed gives a dashed
        // `clickColor` outline. Hollow alone gives a plain stroke in `color`. Filled and dashed
        // also gets a dashed outline in the next block.
        if (!filling && dottedLine) {
            paint.setStrokeWidth(dottedLineWidth);
            paint.setPathEffect(new DashPathEffect(new float[]{20, 5}, 0));
            paint.setColor(clickColor);
        }

        paint.setStyle(filling ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // The dashed outline is drawn over the fill in a second `drawPath`, because one paint
        // cannot both fill and dash-stroke.
        if (dottedLine && filling) {
            paint.setStrokeWidth(dottedLineWidth);
            paint.setColor(clickColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{20, 5}, 0));
            canvas.drawPath(path, paint);
        }

        resetPaint();
        // Dots go after the area so they sit on top. `resetPaint` first clears the dash effect and
        // stroke settings left from the outline.
        for (PkItem item : pkDataList) {
            boolean inside = isInside(touchX, touchY, item.left, item.top, item.right, item.bottom);

            paint.setColor(clickColor);
            float cx = item.left + (item.right - item.left) / 2;
            float cy = item.top + (item.bottom - item.top) / 2;
            canvas.drawCircle(cx, cy, polylineRadius, paint);

            // The inner circle of half radius shows the selection: `clickColor` when tapped,
            // otherwise `polylineColor` inside a `clickColor` ring.
            paint.setColor(inside ? clickColor : polylineColor);
            canvas.drawCircle(cx, cy, polylineRadius / 2f, paint);
        }

        for (PkItem item : pkDataList) {
            if (isInside(touchX, touchY, item.left, item.top, item.right, item.bottom)) {
                clickText = item.label + "共用总量的" + item.percent + "%";
                if (clickItemListener != null) {
                    clickText = clickItemListener.formatText(item);
                }
                // The x passed is the point's centre minus `columnWidth`, so the dashed line runs
                // from one column width left of the dot to one column width right of it.
                drawClickText(canvas,
                        item.left + (item.right - item.left) / 2  - columnWidth,
                        item.top + (item.bottom - item.top) / 2,
                        clickText
                );
            }
        }

    }

    /**
     * 画点击选项
     */
    public final void drawClickText(Canvas canvas, float x, float y, String clickText) {

        clickPaint.reset();
        clickPaint.setAntiAlias(true);
        clickPaint.setColor(clickColor);
        clickPaint.setStyle(Paint.Style.STROKE);
        clickPaint.setStrokeWidth(dottedLineWidth);
        clickPaint.setPathEffect(new DashPathEffect(new float[]{20, 5}, 0));
        // A dashed guide of length `2 * columnWidth` is drawn at height y from x. The box normally
        // starts where it ends.
        canvas.drawLine(x, y, x + columnWidth * 2, y, clickPaint);

        clickPaint.reset();
        clickPaint.setAntiAlias(true);
        clickPaint.setColor(clickColor);
        clickPaint.setTextSize(clickTextSize);
        clickPaint.setTypeface(Typeface.defaultFromStyle(clickTextType));

        float useTextWidth = clickPaint.measureText(clickText);
        // Half the line height, used to centre the box vertically on y and to set the text
        // baseline.
        float textHeight = (clickPaint.descent() - clickPaint.ascent()) / 2f;

        // The box first goes to the right of the guide line, sized to the text plus
        // `clickTextPadding` on each side.
        float left = x + columnWidth * 2, top, right, bottom;

        top = y - textHeight - clickTextPadding;
        right = left + useTextWidth + clickTextPadding * 2;
        bottom = y + textHeight + clickTextPadding;

        float textX = left + clickTextPadding;

        // If the box would pass `contentWidth`, it is moved so its right edge sits at x, the start
        // of the guide. The same width is kept.
        if (contentWidth < right) {
            left = x - useTextWidth - clickTextPadding * 2;
            textX = left + clickTextPadding;
            right = left + useTextWidth + clickTextPadding * 2;
        }

        canvas.drawRoundRect(left, top, right, bottom, radius, radius, clickPaint);

        clickPaint.setColor(clickTextColor);
        // The baseline at `y + textHeight / 2` roughly centres the glyphs on y, given that
        // `textHeight` is half the line height.
        canvas.drawText(clickText, textX, y + textHeight / 2f, clickPaint);
    }


    public final void updateViewHeight() {
        viewHeight = getHeight();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateViewHeight();
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(textType));
        // The height of one label line. The chart baseline is raised by this amount so the labels
        // under the columns fit in the view.
        float offsetY = paint.descent() - paint.ascent();
        resetPaint();

        // Both draw methods take this as the label baseline reference and subtract `verSpace` for
        // the chart bottom.
        float height = viewHeight - offsetY;

        if (polyline) {
            drawPolyline(canvas, height);
        } else {
            drawBars(canvas, height);
        }
    }

    public boolean isPolyline() {
        return polyline;
    }

    public final void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only the finger lift selects an item. A tap away from every item leaves no match, so no
        // callout is drawn.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = x;
            touchY = y;
            invalidate();
        }
        // Returning true for every event keeps the gesture here, so the `ACTION_UP` that follows a
        // down is delivered.
        return true;
    }

    public int getClickColor() {
        return clickColor;
    }

    public int getClickTextColor() {
        return clickTextColor;
    }

    public int getClickTextPadding() {
        return clickTextPadding;
    }

    public int getClickTextSize() {
        return clickTextSize;
    }

    public int getClickTextType() {
        return clickTextType;
    }

    public int getColor() {
        return color;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public int getDottedLineWidth() {
        return dottedLineWidth;
    }

    public int getHorSpace() {
        return horSpace;
    }

    public List<PkItem> getPkDataList() {
        return pkDataList;
    }

    public int getPolylineColor() {
        return polylineColor;
    }

    public int getPolylineRadius() {
        return polylineRadius;
    }

    public int getRadius() {
        return radius;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextType() {
        return textType;
    }

    public long getTotal() {
        return total;
    }

    public int getVerSpace() {
        return verSpace;
    }

    // ===========================set===================================================

    /**
     * 设置数据,<br>
     * 同时设置总量<br>
     * 总量为最大值的 (200 - gainPercent)%，全为 0 时为 100
     */
    public void setDataAutoTotal(LinkedHashMap<String, Long> pkData, int gainPercent) {
        long maxValue = 0;
        for (Map.Entry<String, Long> entry : pkData.entrySet()) {
            if (entry.getValue() > maxValue) {
                maxValue = entry.getValue();
            }
        }

        // The total works out to `max * (2 - gainPercent / 100)`. A gain of 80 gives 1.2 times the
        // largest value, and a gain of 100 makes the largest value exactly 100%.
        float value = (maxValue - (maxValue * gainPercent * 0.01f)) + maxValue;

        // A zero total would make every percent infinite or NaN. If the largest value is 0 (or all
        // values are negative), 100 is used instead.
        if (value == 0) {
            value = 100;
        }
        total = (long) value;

        setData(pkData);
    }

    public void setClickColor(int clickColor) {
        this.clickColor = clickColor;
        invalidate();
    }

    public void setClickTextColor(int clickTextColor) {
        this.clickTextColor = clickTextColor;
        invalidate();
    }

    public void setClickTextPadding(int clickTextPadding) {
        this.clickTextPadding = clickTextPadding;
        invalidate();
    }

    public void setClickTextSize(int clickTextSize) {
        this.clickTextSize = clickTextSize;
        invalidate();
    }

    public void setClickTextType(int clickTextType) {
        this.clickTextType = clickTextType;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        // Recomputed with the same formula as `setData`, so horizontal scrolling containers see
        // the new width.
        contentWidth = pkDataList.size() * (horSpace + columnWidth) + columnWidth / 4;
        setMinimumWidth(contentWidth);
        invalidate();
    }

    /**
     * 当主动设置{@link #total}的时候，注意数据是否有超出范围
     */
    public void setData(LinkedHashMap<String, Long> pkData) {

        // A new list replaces the old one, so earlier items and their hit rectangles are dropped.
        pkDataList = new ArrayList<>();
        int width = 0;
        for (Map.Entry<String, Long> entry : pkData.entrySet()) {
            PkItem item = new PkItem();
            item.label = entry.getKey();
            item.value = entry.getValue();
            // Uses the current `total`. Percents are only computed here, so a later `setTotal`
            // takes effect on the next `setData`.
            item.percent = item.value / (float) total * 100;
            pkDataList.add(item);
            width += horSpace + columnWidth;
        }

        // For 12 items with default sizes: 12 * 120 + 20 = 1460 px.
        contentWidth = width + columnWidth / 4;

        setMinimumWidth(contentWidth);

        invalidate();
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        invalidate();
    }

    public void setDottedLineWidth(int dottedLineWidth) {
        this.dottedLineWidth = dottedLineWidth;
        invalidate();
    }

    public void setFilling(boolean filling) {
        this.filling = filling;
        invalidate();
    }

    public void setHorSpace(int horSpace) {
        this.horSpace = horSpace;
        contentWidth = pkDataList.size() * (horSpace + columnWidth) + columnWidth / 4;
        setMinimumWidth(contentWidth);
        invalidate();
    }

    public void setOnClickItemListener(ClickItemTextProvider clickItemListener) {
        this.clickItemListener = clickItemListener;
        invalidate();
    }

    public void setPolyline(boolean polyline) {
        this.polyline = polyline;
        // Hit rectangles differ between bar and polyline layouts, so the stored tap is cleared
        // rather than matched against the other mode.
        touchX = touchY = -1;
        invalidate();
    }

    public void setPolylineColor(int polylineColor) {
        this.polylineColor = polylineColor;
        invalidate();
    }

    public void setPolylineRadius(int polylineRadius) {
        this.polylineRadius = polylineRadius;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTextType(int textType) {
        this.textType = textType;
        invalidate();
    }

    /**
     * 如果设置总量请注意自己的数据
     */
    public void setTotal(int total) {
        // Only stores the value. Neither the existing percents nor the drawing change until
        // `setData` runs.
        this.total = total;
    }

    /**
     * 如果设置总量请注意自己的数据
     */
    public void setTotal(long total) {
        this.total = total;
    }

    public void setVerSpace(int verSpace) {
        this.verSpace = verSpace;
        invalidate();
    }
}
