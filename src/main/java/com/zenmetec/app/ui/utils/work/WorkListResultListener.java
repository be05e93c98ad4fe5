/*
 * Receives results from GetWorkTask and opens WorkIllegalActivity with the result and the
 * adapter's selectedWwlsh, but only when the data is a WorkIllegalResult; the action code and
 * other data types are ignored.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Intent;

import com.zenmetec.app.services.entity.WorkIllegalResult;
import com.zenmetec.app.ui.activity.work.WorkIllegalActivity;

class WorkListResultListener implements GetWorkTask.ResultCallback {

    final WorkListAdapter adapter;

    WorkListResultListener(WorkListAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onResult(int action, Object data) {
        if (data instanceof WorkIllegalResult) {
            Intent intent = new Intent(adapter.context, WorkIllegalActivity.class);
            intent.putExtra("entity", (WorkIllegalResult) data);
            // selectedWwlsh is read when the result arrives, not when the task was started.
            intent.putExtra("wwlsh", adapter.selectedWwlsh);
            adapter.context.startActivity(intent);
        }
	}

	
}
