/*
 * A title bar: a LinearLayout that inflates ui_top_layout and shows a back image, a title and an
 * optional right-hand image. The constructor reads the title, back drawable and right-image
 * visibility from XML attributes and then calls initViews, which binds the child views and applies
 * those values, so the fields must be set before it runs. Afterwards, callers can replace either
 * click handler or change the title and back image.
 */
package com.cyrivex.charmflowstool.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrivex.charmflowstool.R;

public class PKTopView extends LinearLayout {
	public final View rootView;
	public ImageView backImage;
	public ImageView moreImage;
	public TextView titleText;
	public Drawable srcDrawable;
	public boolean showMore;
	public final String title;

	public PKTopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PKTopView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PKTopView, defStyleAttr, 0);

		title = ta.getString(R.styleable.PKTopView_top_title);
		srcDrawable = ta.getDrawable(R.styleable.PKTopView_top_src);
		showMore = ta.getBoolean(R.styleable.PKTopView_top_show_more, false);
		ta.recycle();
		// Inflated without attaching, so that initViews can bind its children first; addView then
		// makes it this layout's only child.
		rootView = LayoutInflater.from(context).inflate(R.layout.ui_top_layout, this, false);
		initViews();
		addView(rootView);
	}

	public final void initViews() {
		backImage = rootView.findViewById(R.id.top_image0);
		titleText = rootView.findViewById(R.id.top_text);
		moreImage = rootView.findViewById(R.id.top_right);
		// A missing title attribute yields null, which is shown as empty text.
		setTitle(null != title ? title : "");
		backImage.setOnClickListener(this::finishActivity);
		if (null != srcDrawable) {
			setSrcDrawable(srcDrawable);
		}
		moreImage.setVisibility(showMore ? VISIBLE : GONE);
	}

	/**
	 * Default back action. It only works when the view's context is an Activity, because of the
	 * cast.
	 */
	private void finishActivity(View v) {
		((Activity) getContext()).finish();
	}

	public void setMoreClick(OnClickListener onMoreClick) {
		moreImage.setOnClickListener(onMoreClick);
	}

	public void setOnBreakClick(OnClickListener onBreakClick) {
		backImage.setOnClickListener(onBreakClick);
	}

	public void setSrcDrawable(Drawable drawable) {
		backImage.setImageDrawable(drawable);
	}

	public void setTitle(String s) {
		titleText.setText(s);
	}


}
