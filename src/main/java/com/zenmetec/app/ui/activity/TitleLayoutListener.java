/*
 * One-shot layout listener that sets the ActionBarActivity's title fragment title after a global
 * layout. It removes itself first, so later layouts do not reset the title.
 */
package com.zenmetec.app.ui.activity;

import android.view.ViewTreeObserver;

class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ActionBarActivity activity;

	private final String title;

	TitleLayoutListener(ActionBarActivity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void onGlobalLayout() {
		activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.titleFragment.setTitle(title);
	}
	
}
