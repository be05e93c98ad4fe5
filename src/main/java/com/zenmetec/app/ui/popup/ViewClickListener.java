/*
 * Callback that receives the view that was clicked.
 */
package com.zenmetec.app.ui.popup;

import android.view.View;

/**
 * 点击事件监听
 */
public interface ViewClickListener {
	public void onViewClick(View clickView);
}
