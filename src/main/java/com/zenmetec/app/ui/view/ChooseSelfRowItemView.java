/*
 * Row item that looks up its two text views once inflation finishes and exposes them as public
 * fields for callers to fill.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

/**
 * 自选号码 item 项
 */
public class ChooseSelfRowItemView extends RelativeLayout {

	public TextView numberView, orderView;

	
	public ChooseSelfRowItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChooseSelfRowItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChooseSelfRowItemView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * 初始化 view
	 */
	public void initViews() {
		numberView = (TextView) findViewById(R.id.number_tv);
		orderView = (TextView) findViewById(R.id.order_tv);
		
	}

}
