/*
 * Adds a red asterisk before or after a TextView's text by rebuilding it as HTML, or places a
 * drawable at its right edge. Each method does nothing when its TextView or context is null.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * TextView风格设置
 */
public class TextStyleUtils {

	/**
	 * 在TextView text的后面添加*
	 * @param textView TextView
	 */
	public static void appendRequiredMark(TextView textView) {
		if (textView != null) {
			// The current text goes into the HTML as plain characters, so its spans are dropped
			// and any markup in it is parsed.
			textView.setText(Html.fromHtml(new StringBuffer().append(textView.getText()).append("<font color=#ff0000>*</font>").toString()));
		}
	}
	
	/**
	 * 在TextView text的前面添加*
	 * @param textView TextView
	 */
	public static void prependRequiredMark(TextView textView) {
		if (textView != null) {
			textView.setText(Html.fromHtml(new StringBuffer().append("<font color=#ff0000>*</font>").append(textView.getText()).toString()));
		}
	}
	
	/**
	 * 右侧补充图片
	 * @param context 上下文
	 * @param resourceId 图片id
	 * @param textView TextView
	 */
	public static void setRightDrawable(Context context, int resourceId, TextView textView) {
		if (context != null) {
			// Only resource ids of 0 or more are loaded.
			if (resourceId >= 0) {
				if (textView != null) {
					Drawable isSelectedBefore = context.getResources().getDrawable(resourceId);
					// setCompoundDrawables uses the bounds as given, so they are set here to the
					// drawable's minimum size.
					isSelectedBefore.setBounds(0, 0, isSelectedBefore.getMinimumWidth(), isSelectedBefore.getMinimumHeight());
					textView.setCompoundDrawables(null, null, isSelectedBefore, null);
				}
			}
		}
	}
}
