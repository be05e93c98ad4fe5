/*
 * Binds the flag image and number text of an inflated list item to public fields once inflation
 * finishes, so callers can set them directly.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

// 远程办理事故类型列表项
public class AccidentRemoteTypeItemView extends RelativeLayout {

	// not bound by this view
	public ImageView iconImage;
	public ImageView flagImage;
	public TextView numberView;
	
	public AccidentRemoteTypeItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AccidentRemoteTypeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccidentRemoteTypeItemView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}

	/**
	 * Runs from onFinishInflate, so both fields stay null for a view that was never inflated from
	 * a layout.
	 */
	private void bindViews() {
		flagImage = (ImageView) findViewById(R.id.flag_ImageView);
		numberView = (TextView) findViewById(R.id.number_TextView);
	}

}
