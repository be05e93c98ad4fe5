package com.zenmetec.app.ui.activity.home;

import android.view.View;
import android.widget.ScrollView;

/**
 * The down arrow of the more page: scrolls the items to the bottom and hides the arrow.
 */
class ScrollDownClickListener implements View.OnClickListener {

	final HomeMoreActivity activity;

	ScrollDownClickListener(HomeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		activity.downArrow.setVisibility(View.GONE);
	}
}
