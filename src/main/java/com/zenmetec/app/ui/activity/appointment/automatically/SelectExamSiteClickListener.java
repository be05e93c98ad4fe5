/*
 * Marks one exam site as chosen when its row is tapped, refreshes the list, hands the site back to
 * the caller and closes the activity.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmetec.app.services.entity.DrvExamSiteBean;

import java.util.Iterator;

class SelectExamSiteClickListener implements
		View.OnClickListener {
	final ExamSiteAdapter adapter;
	private final DrvExamSiteBean site;

	SelectExamSiteClickListener(ExamSiteAdapter adapter,
			DrvExamSiteBean site) {
		this.adapter = adapter;
		this.site = site;
	}

	@Override
	public void onClick(View view) {
		Iterator iterator = this.adapter.items.iterator();
		while (iterator.hasNext()) {
			DrvExamSiteBean bean = (DrvExamSiteBean) iterator
					.next();
			// Comparison is by reference, so only the exact bean this listener captured is
			// selected. Every other item is cleared, which leaves at most one mark.
			if (bean == this.site)
				bean.setSelect(true);
			else
				bean.setSelect(false);
		}
		this.adapter.activity.adapter.notifyDataSetChanged();
		// The chosen site goes back to the caller under "entity", and the screen
		// then closes.
		this.adapter.activity.setResult(Activity.RESULT_OK,
				new Intent().putExtra("entity", this.site));
		this.adapter.activity.finish();
	}
}
