/*
 * A ScrollView whose touch interception can be switched off with setCanScroll. Scrolling is on by
 * default.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 *
 * 自定义带有滑动功能控制的滑动控件<br>
 * 
 */
public class MyScrollView extends ScrollView {
	/**
	 * 滑动控制开关
	 */
	private boolean scrollEnabled = true;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When off, this view never takes a touch stream away from its children, so drags over
		// child views don't scroll it.
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	/**
	 * 获取当前whether scroll state
	 * 
	 * @return boolean
	 */
	public boolean getCanScroll() {
		return scrollEnabled;
	}

	/**
	 * 设置是否可以滑动
	 * 
	 * @param canScroll
	 */
	public void setCanScroll(boolean canScroll) {
		this.scrollEnabled = canScroll;
		return;
	}

}
