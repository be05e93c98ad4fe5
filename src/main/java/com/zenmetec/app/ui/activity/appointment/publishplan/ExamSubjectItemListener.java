/*
 * Applies a subject chosen in the sel_kskm_lv list. Its number becomes kskmCode and its name fills
 * kskmText. It then becomes the only entry flagged selected, and the subject view is popped.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.ui.R;

class ExamSubjectItemListener implements AdapterView.OnItemClickListener {

	final ExamSiteListActivity activity;

	ExamSubjectItemListener(ExamSiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.sel_kskm_lv) {
			if (activity.kskmList != null) {
				activity.kskmCode = activity.kskmList.get(position).getKskmbh();
				activity.kskmText.setText(activity.kskmList.get(position).getKskmmc());

				// Clearing every flag first keeps exactly one selected; the adapter redraws them
				// when the list is next opened.
				for (IYyKskmAndKsddBean bean : activity.kskmList) {
					bean.setSelect(false);
				}

				activity.kskmList.get(position).setSelect(true);

				activity.selectPopup.popView();
			}
			return;
		}
	}
}
