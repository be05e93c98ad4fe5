/*
 * Static helpers for the photo view: running a runnable about one frame later and extracting the
 * pointer index from a MotionEvent action.
 */
package com.zenmetec.app.ui.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class PhotoViewCompat {
	
	/**
	 * Delays by FRAME_DELAY_MS (16 ms, about one frame at 60 Hz) through postDelayed on every API
	 * level.
	 */
	public static void postOnAnimation(View view, Runnable runnable) {
		// 约一帧后执行
		view.postDelayed(runnable, FRAME_DELAY_MS);
	}

	private static final int FRAME_DELAY_MS = 16;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void postOnAnimationStub(View view, Runnable runnable) {
	}
	
	/**
	 * 获取多点触摸指针索引
	 * @param action
	 */
	public static int getPointerIndex(int action) {
		// Both branches mask and shift the same way; e.g. action 0x0105 (second pointer down)
		// gives (0x0105 & 0xff00) >> 8 = 1.
		if (Build.VERSION.SDK_INT >= 11) {
			return getPointerIndexHoneycomb(action);
		}
		return getPointerIndexLegacy(action);
	}

	@TargetApi(5)
	private static int getPointerIndexLegacy(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	@TargetApi(11)
	private static int getPointerIndexHoneycomb(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
