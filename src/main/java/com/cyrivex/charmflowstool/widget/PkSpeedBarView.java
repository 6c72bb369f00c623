/*
 * Draws a circular gauge: a faint full-sweep ring, a brighter progress arc over it, a glowing
 * round cap at the arc's end, two centre dots, a filled pointer from the centre toward the
 * progress angle, and title and content text below the centre. Each onDraw first calls
 * updateLayout to derive radius, centre and arc bounds from the current size. pointOnArc turns a
 * gauge angle into canvas coordinates for both the cap and the pointer. Setters store a value and
 * invalidate. Some convert dp or sp, while XML attributes and field defaults are used as pixels.
 */
package com.cyrivex.charmflowstool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cyrivex.charmflowstool.R;

import util.SizeUtils;

public class PkSpeedBarView extends View {
	public final Path arcPath = new Path();
	public final Paint paint = new Paint();
	public final Context context;
	public int radius;
	public int startAngle = 20;
	public int sweepAngle;
	public float maxProgress = 600;
	public float progress = 300;
	public int themeColor = 0xFF52A4F5;
	public int bigWidth = 20;
	public int minWidth = 46;
	public int curveGap = 30;
	public int capRadius = 46;
	public int shadowRadius = 20;
	public String titleStr = "WIFI";
	public float titleTextSize = 60;
	public int titleTextColor = 0xFF000000;
	public int titleTextType = 1;
	public String conStr = "null.run";
	public float conTextSize = 50;
	public int conTextColor = 0x8F000000;
	public int conTextType = 1;
	public int bigAlpha = 0x1E;
	public int minAlpha = 0xFF;
	public int circleAlpha = 0x3c;

	public PkSpeedBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PkSpeedBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public PkSpeedBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PkSpeedBarView, defStyleAttr, defStyleRes);

		startAngle = ta.getInteger(R.styleable.PkSpeedBarView_sb_start_angle, startAngle);
		maxProgress = ta.getFloat(R.styleable.PkSpeedBarView_sb_max_progress, maxProgress);
		progress = ta.getFloat(R.styleable.PkSpeedBarView_sb_progress, progress);
		themeColor = ta.getColor(R.styleable.PkSpeedBarView_sb_theme_color, themeColor);
		bigWidth = ta.getDimensionPixelSize(R.styleable.PkSpeedBarView_sb_big_width, bigWidth);
		minWidth = ta.getDimensionPixelSize(R.styleable.PkSpeedBarView_sb_min_width, minWidth);
		curveGap = ta.getDimensionPixelSize(R.styleable.PkSpeedBarView_sb_curve_gap, curveGap);
		capRadius = ta.getDimensionPixelSize(R.styleable.PkSpeedBarView_sb_cap_radius, capRadius);
		shadowRadius = ta.getDimensionPixelSize(R.styleable.PkSpeedBarView_sb_shadow_radius, shadowRadius);

		titleStr = ta.getString(R.styleable.PkSpeedBarView_sb_title_str);
		if (null == titleStr) titleStr = "";
		titleTextSize = ta.getDimensionPixelSize(R.styleable.PkSpeedBarView_sb_title_text_size, (int) titleTextSize);
		titleTextColor = ta.getColor(R.styleable.PkSpeedBarView_sb_title_text_color, titleTextColor);
		titleTextType = ta.getInteger(R.styleable.PkSpeedBarView_sb_title_text_type, titleTextType);


		conStr = ta.getString(R.styleable.PkSpeedBarView_sb_con_str);
		if (null == conStr) conStr = "";
		conTextSize = ta.getDimensionPixelSize(R.styleable.PkSpeedBarView_sb_con_text_size, (int) conTextSize);
		conTextColor = ta.getColor(R.styleable.PkSpeedBarView_sb_con_text_color, conTextColor);
		conTextType = ta.getInteger(R.styleable.PkSpeedBarView_sb_con_text_type, conTextType);

		bigAlpha = ta.getInteger(R.styleable.PkSpeedBarView_sb_big_alpha, bigAlpha);
		minAlpha = ta.getInteger(R.styleable.PkSpeedBarView_sb_min_alpha, minAlpha);
		circleAlpha = ta.getInteger(R.styleable.PkSpeedBarView_sb_circle_alpha, circleAlpha);
		ta.recycle();
	}

	public float centerX;
	public float centerY;
	public int edgeInset;
	public int arcLeft;
	public int arcTop;
	public int arcRight;
	public int arcBottom;

	/**
	 * Angle 0 is the gauge's start, offset by startAngle + 90 as in addArc, and canvas angles run
	 * clockwise from 3 o'clock. With startAngle 20, radius 100 and angle 0, the angle is 110°,
	 * giving (cx−34.2, cy+94.0).
	 */
	public final float[] pointOnArc(float radius, float angle) {
		double rad = (angle + startAngle + 90) * Math.PI / 180.0;
		float x = centerX + (float) Math.cos(rad) * radius;
		float y = centerY + (float) Math.sin(rad) * radius;
		return new float[]{x, y};
	}

	public final void updateLayout() {

		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int minSide = Math.min(viewHeight, viewWidth);

		radius = minSide / 2;
		// The gap at the bottom is 2 × startAngle. The default of 20 sweeps 320°, from 110°
		// clockwise to 70°.
		sweepAngle = 360 - startAngle * 2;
		centerX = viewWidth / 2f;
		centerY = viewHeight / 2f;

		// Insets the arc enough for the wide ring's half stroke and for the cap plus its glow; the
		// defaults give max(10, 66) = 66. For a 400×600 view, the bounds become 66,166 to 334,434,
		// a 268-wide square whose centre line is radius 200 − 66 = 134.
		edgeInset = Math.max(bigWidth / 2, capRadius + shadowRadius);

		arcLeft = edgeInset + (viewWidth - minSide) / 2;
		arcTop = edgeInset + (viewHeight - minSide) / 2;
		arcRight = arcLeft + minSide - 2 * edgeInset;
		arcBottom = arcTop + minSide - 2 * edgeInset;

		// Clears the shadow, style and colour left by the previous draw.
		paint.reset();
		arcPath.reset();
		paint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {

		updateLayout();

		// 大圆环
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(themeColor);
		paint.setStrokeWidth(bigWidth);
		// The alpha is set after setColor because setColor also replaces the alpha.
		paint.setAlpha(bigAlpha);
		arcPath.addArc(arcLeft, arcTop, arcRight, arcBottom, startAngle + 90, sweepAngle);
		canvas.drawPath(arcPath, paint);
		// Reset so the progress path does not also contain the background arc.
		arcPath.reset();


		//小圆环
		paint.setStrokeWidth(minWidth);
		paint.setAlpha(minAlpha);
		// Maps progress onto the sweep: 320 / 600 × 300 = 160°. setProgress caps values at the
		// current maxProgress, while setMax leaves the stored progress unchanged.
		float progressAngle = sweepAngle / maxProgress * progress;
		arcPath.addArc(arcLeft, arcTop, arcRight, arcBottom, startAngle + 90, progressAngle);
		canvas.drawPath(arcPath, paint);

		//计算末端小球
		// radius − edgeInset is the ring's centre line, so the cap sits on the end of the progress
		// arc.
		float[] endPoint = pointOnArc(radius - edgeInset, progressAngle);
		//绘制末端小球
		paint.setStyle(Paint.Style.FILL);
		// The glow uses themeColor. Its radius is counted in edgeInset, so it stays inside the
		// view.
		paint.setShadowLayer(shadowRadius, 0, 0, themeColor);
		canvas.drawCircle(endPoint[0], endPoint[1], capRadius, paint);
		// Clears the shadow layer so the centre dots are drawn without a glow.
		paint.reset();

		//绘制磨砂珠子
		paint.setColor(themeColor);
		paint.setAntiAlias(true);
		paint.setAlpha(circleAlpha);
		// Outer dot at 1.8 × capRadius with circleAlpha; inner dot at 1.2 × capRadius with
		// minAlpha.
		canvas.drawCircle(centerX, centerY, capRadius * 1.8f, paint);
		paint.setAlpha(minAlpha);
		canvas.drawCircle(centerX, centerY, capRadius * 1.2f, paint);

		arcPath.reset();
		// The pointer tip lies four cap radii inside the ring's centre line. With radius 400, that
		// is 400−66−184 = 150, with control points at 75. The controls sit curveGap degrees either
		// side of the progress angle, so the two curves bow apart and form a leaf shape.
		float r1 = radius - edgeInset - 4 * capRadius;
		float r2 = r1 / 2;
		float[] endPoint2 = pointOnArc(r1, progressAngle);
		float[] control1 = pointOnArc(r2, curveGap + progressAngle);
		float[] control2 = pointOnArc(r2, progressAngle - curveGap);

		//绘制标题
		paint.reset();
		paint.setColor(titleTextColor);
		paint.setTextSize(titleTextSize);
		paint.setTypeface(Typeface.defaultFromStyle(titleTextType));
		float titleWidth = paint.measureText(titleStr);
		// Centred horizontally by subtracting half the measured width; the baseline is 3 ×
		// titleTextSize below the centre.
		canvas.drawText(titleStr, centerX - titleWidth / 2, (centerY + titleTextSize * 3), paint);

		//绘制文字
		paint.setColor(conTextColor);
		paint.setTextSize(conTextSize);
		paint.setTypeface(Typeface.defaultFromStyle(conTextType));
		float conWidth = paint.measureText(conStr);
		// The offset uses titleTextSize, not conTextSize, so changing the content size does not
		// move the line.
		canvas.drawText(conStr, centerX - conWidth / 2, (centerY + titleTextSize * 3 * 1.5f), paint);

		//绘制进度指示区域
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(themeColor);
		paint.setAlpha(minAlpha);
		paint.setAntiAlias(true);
		arcPath.reset();
		// Drawn last, over the text. The path goes out to the tip along one curve and back to the
		// centre along the other, which encloses the filled shape.
		arcPath.moveTo(centerX, centerY);
		arcPath.quadTo(control1[0], control1[1], endPoint2[0], endPoint2[1]);
		arcPath.quadTo(control2[0], control2[1], centerX, centerY);
		canvas.drawPath(arcPath, paint);
	}


	public void setBigAlpha(int bigAlpha) {
		this.bigAlpha = bigAlpha;
		invalidate();
	}

	public void setCircleAlpha(int circleAlpha) {
		this.circleAlpha = circleAlpha;
		invalidate();
	}

	public void setConStr(String conStr) {
		this.conStr = conStr;
		invalidate();
	}

	public void setConTextColor(int conTextColor) {
		this.conTextColor = conTextColor;
		invalidate();
	}

	public void setConTextSize(float conTextSize) {
		// Takes sp and stores pixels, as setTitleTextSize does. The setPgs width and radius
		// setters convert from dp.
		this.conTextSize = SizeUtils.spToPx(context, conTextSize);
		invalidate();
	}

	public void setConTextType(int conTextType) {
		this.conTextType = conTextType;
		invalidate();
	}

	public void setMax(float max) {
		this.maxProgress = max;
		invalidate();
	}

	public void setMinAlpha(int minAlpha) {
		this.minAlpha = minAlpha;
		invalidate();
	}

	public void setPgsBigWidth(int pgsBigWidth) {
		this.bigWidth = SizeUtils.dpToPx(context, pgsBigWidth);
		invalidate();
	}

	public void setPgsCapRadius(int pgsCapRadius) {
		this.capRadius = SizeUtils.dpToPx(context, pgsCapRadius);
		invalidate();
	}

	public void setPgsMinWidth(int pgsMinWidth) {
		this.minWidth = SizeUtils.dpToPx(context, pgsMinWidth);
		invalidate();
	}

	public void setPgsShadowRadius(int pgsShadowRadius) {
		// Unlike the other setPgs setters, this stores its value as raw pixels.
		this.shadowRadius = pgsShadowRadius;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = Math.min(progress, maxProgress);
		invalidate();
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
		invalidate();
	}

	public void setThemeColor(int themeColor) {
		this.themeColor = themeColor;
		invalidate();
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
		invalidate();
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
		invalidate();
	}

	public void setTitleTextSize(float titleTextSize) {
		this.titleTextSize = SizeUtils.spToPx(context, titleTextSize);
		invalidate();
	}

	public void setTitleTextType(int titleTextType) {
		this.titleTextType = titleTextType;
		invalidate();
	}

}
