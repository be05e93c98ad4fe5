/*
 * Fills the payment screen from a fine-pay query. With no tickets it hides the bottom bar and
 * shows the empty view. Otherwise it stores the data, the first ticket's getBdfzjg and getJdsbh
 * values on the activity, writes that ticket's fields into the text views, and chooses between the
 * confirm button and a notice. On error, any message is toasted and both the bottom bar and the
 * empty view are hidden.
 */
package com.zenmetec.app.ui.activity.pay;

import android.view.View;

import com.zenmetec.app.services.entity.finepay.FinePayData;
import com.zenmetec.app.ui.utils.FinePayTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class PayQueryCallback implements FinePayTask.FinePayCallback {

	final VehIllegalPayActivity activity;
	
	PayQueryCallback(VehIllegalPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinePayLoaded(FinePayData data) {
		if (data == null || data.getTickets() == null || data.getTickets().size() < 1) {
			activity.bottomLayout.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			
			activity.finePayData = data;
			
			// Only the first ticket is displayed, and only it supplies organCode and
			// ticketNumbers.
			FinePayData.FinePayInfo ticket = data.getTickets().get(0);
			if (ticket == null) {
				return;
			}
			activity.organCode = ticket.getBdfzjg();
			activity.ticketNumbers = ticket.getJdsbh();
			
			activity.partyText.setText(ticket.getDsr());
			activity.decisionNoText.setText(ticket.getJdsbh());
			activity.plateNumberText.setText(ticket.getHphm());
			activity.plateTypeText.setText(ticket.getHpzlStr());
			
			activity.payAmountText.setText(new StringBuilder().append(ticket.getFkje()).append(" 元").toString());
			activity.lateFeeText.setText(new StringBuilder().append(ticket.getZnj()).append(" 元").toString());
			activity.handleTimeText.setText("处理时间：" + ticket.getClsj());
			
			// Only a getZfqd value of exactly "1" shows the confirm button. Any other value,
			// including null, hides the button and shows the notice.
			if ("1".equals(ticket.getZfqd())) {
				activity.confirmButton.setVisibility(View.VISIBLE);
				activity.noticeText.setVisibility(View.GONE);
			} else {
				activity.confirmButton.setVisibility(View.GONE);
				activity.noticeText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFinePayError(String message) {
		if (!StringUtils.isEmpty(message)) {
			ToastUtils.showToast(activity, message);
		}
		activity.bottomLayout.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
	}
}
