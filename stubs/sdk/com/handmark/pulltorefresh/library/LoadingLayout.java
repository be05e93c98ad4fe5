// Stand-in for the Android-PullToRefresh library, which no registry serves as a jar: the indicator
// at one end of a pull-to-refresh view, a line of state text over the last-updated text. It takes
// no room while idle.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's indicator, this one has only two lines of text and no arrow image or
 * progress spinner, and it is shown or hidden whole instead of being pulled into view.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final TextView stateText;
	private final TextView updatedText;
	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;

	LoadingLayout(Context context, boolean start) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		setBackgroundColor(0xFFF2F2F2);
		stateText = new TextView(context);
		stateText.setTextColor(0xFF555555);
		stateText.setGravity(Gravity.CENTER);
		updatedText = new TextView(context);
		updatedText.setTextColor(Color.GRAY);
		updatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		updatedText.setGravity(Gravity.CENTER);
		updatedText.setVisibility(GONE);
		addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(updatedText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// These labels are fixed text here, where the library reads them from string resources.
		pullLabel = start ? "下拉刷新" : "上拉加载更多";
		releaseLabel = start ? "松开刷新" : "松开加载";
		refreshingLabel = "正在加载...";
		setVisibility(GONE);
	}

	void showPull(boolean readyToRelease) {
		stateText.setText(readyToRelease ? releaseLabel : pullLabel);
		setVisibility(View.VISIBLE);
	}

	void showRefreshing() {
		stateText.setText(refreshingLabel);
		setVisibility(View.VISIBLE);
	}

	void reset() {
		setVisibility(GONE);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		updatedText.setText(label);
		updatedText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence label) {
		pullLabel = label;
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		releaseLabel = label;
	}
}
