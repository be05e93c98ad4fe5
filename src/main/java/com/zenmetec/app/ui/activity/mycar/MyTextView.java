/*
 * A TextView styled as a small status tag: white 12sp text on corners_red_bg with side padding
 * from ScreenUtils.dp2px(5f).
 */
package com.zenmetec.app.ui.activity.mycar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

public class MyTextView extends TextView {

	/**
	 * Used when the view is inflated from a layout; it applies the same styling as the code
	 * constructor so both kinds of tag match.
	 */
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.corners_red_bg);
		setTextColor(Color.parseColor("#ffffff"));
		setPadding(ScreenUtils.dp2px(context, 5f), 0, ScreenUtils.dp2px(context, 5f), 0);
		setTextSize(12);
	}
	
	@SuppressLint("ResourceAsColor")
	public MyTextView(Context context) {
		super(context);
		setBackgroundResource(R.drawable.corners_red_bg);
		setTextColor(Color.parseColor("#ffffff"));
		setPadding(ScreenUtils.dp2px(context, 5f), 0, ScreenUtils.dp2px(context, 5f), 0);
		setTextSize(12);
	}

	
}
