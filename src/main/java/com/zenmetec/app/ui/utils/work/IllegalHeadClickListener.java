/*
 * Forwards a click to the head adapter's actionListener as action 2 with the clicked view's tag,
 * and ignores it while no listener is set.
 */
package com.zenmetec.app.ui.utils.work;

import android.view.View;

class IllegalHeadClickListener implements View.OnClickListener {

    final WorkIllegalHeadAdapter adapter;

    IllegalHeadClickListener(WorkIllegalHeadAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null) {
			adapter.actionListener.onClick(2, v.getTag());
		}
	}

	
}
