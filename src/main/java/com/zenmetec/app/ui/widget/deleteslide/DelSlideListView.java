/*
 * A ListView whose gesture detector sees every touch first. A mostly leftward fling that starts on
 * a data row asks the delete listener whether that row may go, and if so deletes it and consumes
 * the touch. A single tap resets the slide state, notifies the tap listener, and lets the list
 * handle the tap.
 */
package com.zenmetec.app.ui.widget.deleteslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 可向左侧滑删除行的列表：向左滑动一行时，若监听允许则交给监听删除
 */
public class DelSlideListView extends ListView {

	private SlideActionListener deleteListener;
	private SlideItemChecker singleTapUpListener;
	private final GestureDetector detector;

	public DelSlideListView(Context context) {
		this(context, null);
	}

	public DelSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return DelSlideListView.this.onSingleTapUp(e);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// e1 can be null if the detector missed the down event.
				if (e1 == null || deleteListener == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				// 向左的水平滑动
				if (dx < 0 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
					// Headers are subtracted, so a fling on a header row or on no row at all gives
					// a negative position. For example, with one header, the first data row gives
					// 1 - 1 = 0.
					int position = pointToPosition((int) e1.getX(), (int) e1.getY()) - getHeaderViewsCount();
					if (position >= 0 && deleteListener.canDelete(position)) {
						deleteListener.onDelete(position);
						return true;
					}
				}
				return false;
			}
		});
	}

	public void setDeleteListioner(SlideActionListener listener) {
		this.deleteListener = listener;
	}

	public void setSingleTapUpListenner(SlideItemChecker listener) {
		this.singleTapUpListener = listener;
	}

	/** 单击：复位侧滑状态并通知单击监听 */
	public boolean onSingleTapUp(MotionEvent e) {
		resetSlide();
		if (singleTapUpListener != null) {
			singleTapUpListener.onSingleTapUp();
		}
		// Returning false lets the list still run its normal click handling.
		return false;
	}

	/** 复位侧滑状态 */
	public void resetSlide() {
		if (deleteListener != null) {
			deleteListener.onSlideReset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A consumed fling keeps the list from also scrolling or clicking.
		if (detector.onTouchEvent(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
