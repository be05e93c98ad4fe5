/*
 * Forwards a click to the adapter's actionListener as action 1 with the clicked view's tag, and
 * ignores it while no listener is set.
 */
package com.zenmetec.app.ui.utils.work;

import android.view.View;

class IllegalItemClickListener implements View.OnClickListener {

    final WorkIllegalAdapter adapter;

    IllegalItemClickListener(WorkIllegalAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null) {
			adapter.actionListener.onClick(1, v.getTag());
		}
	}

	
}
