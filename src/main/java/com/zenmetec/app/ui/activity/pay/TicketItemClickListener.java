/*
 * Toggles ticket selection in the violation list and keeps the activity's organCode in step with
 * it. When getSfdtcl is not "1", selection is single: the tickets are cleared, the clicked one
 * flips, and organCode takes its getBdfzjg or becomes empty. When getSfdtcl is "1", several
 * tickets may be chosen, but only if their getBdfzjg matches organCode; a mismatch shows a toast
 * and leaves the selection as it was.
 */
package com.zenmetec.app.ui.activity.pay;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.finepay.FinePayData;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class TicketItemClickListener implements AdapterView.OnItemClickListener {

	final VehIllegalListActivity activity;
	
	TicketItemClickListener(VehIllegalListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.finePayData == null || activity.finePayData.getTickets() == null) {
			return;
		}
		// The click position is one more than the ticket index, so row 1 maps to ticket 0; row 0
		// of this list is not a ticket.
		FinePayData.FinePayInfo ticket = activity.finePayData.getTickets().get(position - 1);
		// Tickets whose getZfqd is "0" ignore clicks.
		if (ticket == null || "0".equals(ticket.getZfqd())) {
			return;
		}
		if (!"1".equals(activity.finePayData.getSfdtcl())) {
			for (FinePayData.FinePayInfo t : activity.finePayData.getTickets()) {
				if (t == null) break;
				t.setSelected(false);
			}
			ticket.setSelected(!ticket.isSelected());
			if (ticket.isSelected()) {
				activity.organCode = ticket.getBdfzjg();
			} else {
				activity.organCode = "";
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			if (StringUtils.isEmpty(activity.organCode)) {
				ticket.setSelected(!ticket.isSelected());
				activity.organCode = ticket.getBdfzjg();
			} else if (ticket.isSelected()) {
				ticket.setSelected(!ticket.isSelected());
				activity.organCode = "";
				for (FinePayData.FinePayInfo t : activity.finePayData.getTickets()) {
					if (t != null && t.isSelected()) {
						activity.organCode = ticket.getBdfzjg();
						break;
					}
				}
			} else {
				if (!activity.organCode.equals(ticket.getBdfzjg())) {
					ToastUtils.showToast(activity, "发证机关不一致");
					return;
				}
				ticket.setSelected(!ticket.isSelected());
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

}
