/*
 * A GridView that measures every row at full height instead of scrolling within a bounded height.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PlateRandomGridView extends GridView {

	public PlateRandomGridView(Context context) {
		super(context);
	}

	public PlateRandomGridView(Context context, AttributeSet attrs, int styles) {
		super(context, attrs, styles);
	}

	public PlateRandomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the parent's height limit with AT_MOST of Integer.MAX_VALUE >> 2. The top two bits
	 * of a measure spec carry the mode, so this is the largest size a spec can hold.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按最大值测量，展开显示全部内容
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
