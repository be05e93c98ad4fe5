/*
 * Forwards each top-panel click to the panel's clickListener with the view's id and the view
 * itself. Nothing happens while that listener is unset.
 */
package com.zenmetec.app.ui.activity.home;

import android.view.View;

class HomeTopClickListener implements View.OnClickListener {
	
	final HomeTopPanel panel;
	
	HomeTopClickListener(HomeTopPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if(panel.clickListener != null) {
			panel.clickListener.onClick(v.getId(), v);
		}
	}
}
