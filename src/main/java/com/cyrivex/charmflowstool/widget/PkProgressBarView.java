/*
 * Draws a horizontal progress bar on a canvas: an optional background track, a filled part
 * proportional to percent, and a label placed just past the filled end. The constructor converts
 * the built-in dp and sp defaults to pixels, then lets XML attributes override them. Each draw
 * rereads the view size through getWH and recomputes the geometry. Setters store a value and call
 * invalidate, so the change appears on the next onDraw.
 */
package com.cyrivex.charmflowstool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cyrivex.charmflowstool.R;

import util.SizeUtils;

public class PkProgressBarView extends View {
	public final Paint barPaint = new Paint();
	public final Paint textPaint = new Paint();
	public String text = "PK";
	public int textSize = 10;
	public int textColor = 0xFF000000;
	public int textType = 1;
	public int textMar = 10;
	public int maxTextLength = 10;
	public String subText = null;
	public boolean showPercentText = false;
	public float percent = 50;
	public boolean showBg = true;
	public boolean showText = true;
	public boolean fillet = true;
	public int pkHeight = 5;
	public int color = 0xFF0000FF;
	public int colorBg = 0x40000000;
	public Context context;
	public int viewHeight, viewWidth;


	public PkProgressBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PkProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}

	public PkProgressBarView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		//处理尺寸
		pkHeight = SizeUtils.dpToPx(context, pkHeight);
		textMar = SizeUtils.dpToPx(context, textMar);
		textSize = SizeUtils.spToPx(context, textSize);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PkProgressBarView, defStyle, defStyleRes);
		text = ta.getString(R.styleable.PkProgressBarView_pb_text);
		// A missing pb_text attribute gives null, so "oo" replaces both null and the "PK" field
		// default.
		if (null == text) {
			text = "oo";
		}
		textColor = ta.getColor(R.styleable.PkProgressBarView_pb_text_color, textColor);
		textSize = ta.getDimensionPixelSize(R.styleable.PkProgressBarView_pb_text_size, textSize);
		textType = ta.getInteger(R.styleable.PkProgressBarView_pb_text_type, textType);
		textMar = ta.getDimensionPixelSize(R.styleable.PkProgressBarView_pb_text_mar, textMar);
		maxTextLength = ta.getInteger(R.styleable.PkProgressBarView_pb_max_text_length, maxTextLength);


		// Percent uses a 0–100 scale; onDraw multiplies it by 0.01.
		percent = ta.getFloat(R.styleable.PkProgressBarView_pb_percent, percent);
		showPercentText = ta.getBoolean(R.styleable.PkProgressBarView_pb_show_percent_text, showPercentText);
		showBg = ta.getBoolean(R.styleable.PkProgressBarView_pb_show_bg, showBg);
		showText = ta.getBoolean(R.styleable.PkProgressBarView_pb_show_text, showText);
		fillet = ta.getBoolean(R.styleable.PkProgressBarView_pb_fillet, fillet);

		color = ta.getColor(R.styleable.PkProgressBarView_pb_color, color);
		colorBg = ta.getColor(R.styleable.PkProgressBarView_pb_color_bg, colorBg);
		pkHeight = ta.getDimensionPixelSize(R.styleable.PkProgressBarView_pb_height, pkHeight);
		ta.recycle();

		this.context = context;
	}

	private void getWH() {
		//获取宽高
		viewWidth = getWidth();
		viewHeight = getHeight();
		barPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
	}

	/**
	 * Keeps the first maxLength characters and appends "...". For example, "ABCDEFGHIJKL" with 10
	 * becomes "ABCDEFGHIJ...".
	 */
	public String truncate(final String str, int maxLength) {
		if (str.length() <= maxLength) return str;
		return str.substring(0, maxLength) + "...";
	}

	public int getColor() {
		return color;
	}

	public int getColorBg() {
		return colorBg;
	}

	public float getPercent() {
		return percent;
	}

	public int getPkHeight() {
		return pkHeight;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextMar() {
		return textMar;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getTextType() {
		return textType;
	}


	@Override
	public void onDraw(Canvas canvas) {
		getWH();

		// The shortened text is stored back into the field, so getText returns it after a draw.
		// Truncating again keeps the same first characters and gives the same string.
		this.text = truncate(text, maxTextLength);

		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textPaint.setTypeface(Typeface.defaultFromStyle(textType));
		// The label width, including any "   50.0%" suffix, is reserved at the right end of the
		// track so the label fits in the view.
		float textWidth = textPaint.measureText(text + (showPercentText ? ("   " + percent + "%") : ""));

		//设置圆角
		barPaint.setStrokeCap(fillet ? Paint.Cap.ROUND : Paint.Cap.SQUARE);

		//定位
		float startX = pkHeight / 2f;
		// Starting half a stroke in stops the round cap from being cut at the left edge. The line
		// sits 0.2 × pkHeight below the vertical centre.
		float startY = viewHeight / 2f + pkHeight * 0.2f;

		//绘制底色
		barPaint.setColor(colorBg);
		barPaint.setStrokeWidth(pkHeight);
		if (showBg)
			canvas.drawLine(startX, startY, viewWidth - startX - textWidth - textMar, startY, barPaint);

		//绘制主体
		barPaint.setColor(color);
		// Scales the usable length by percent. For width 300, pkHeight 10, label 40 and margin 10
		// at 50%, the result is (300−10−40−10)×0.5+5 = 125. At 100% it reaches 245, the track's
		// end.
		float mainLength = (viewWidth - pkHeight - textWidth - textMar) * (percent * 0.01f) + startX;
		// Skipped when the computed end is not positive, for example with a negative percent.
		if (mainLength > 0f) {
			canvas.drawLine(startX, startY, mainLength, startY, barPaint);
		}

		//绘制文字区域
		if (showText) {
			// The label starts textMar past the filled end, so it moves with progress. Its
			// baseline is lowered by 0.34 × textSize so the glyphs sit near the bar's line.
			canvas.drawText(text + (showPercentText ? ("   " + percent + "%") : ""), mainLength + textMar, startY + textSize * 0.34F, textPaint);
		}
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public void setColorBg(int colorBg) {
		this.colorBg = colorBg;
		invalidate();
	}

	public void setFillet(boolean fillet) {
		this.fillet = fillet;
		invalidate();
	}

	public void setPercent(float percent) {
		this.percent = percent;
		invalidate();
	}

	/**
	 * This setter and setTextSize and setTextMar take raw pixels, with no dp or sp conversion.
	 */
	public void setPkHeight(int pkHeight) {
		this.pkHeight = pkHeight;
		invalidate();
	}

	public void setShowBg(boolean showBg) {
		this.showBg = showBg;
		invalidate();
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	public void setTextMar(int textMar) {
		this.textMar = textMar;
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
}
