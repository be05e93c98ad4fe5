/*
 * Routes clicks inside one receipt row by view id. The decision-number image and text open the
 * detail screen for the receipt carried in the view's tag. The row button is handed on to the
 * adapter's item listener. The status area opens a text page that lists possible reasons for a
 * failed handling. Clicks on any other id do nothing.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BlankAvtivity;
import com.zenmetec.app.ui.utils.ScreenUtils;

/**
 * 处罚凭证列表项中各控件的点击监听器
 */
class ReceiptClickListener implements android.view.View.OnClickListener {
	
	final IllegalReceiptAdapter adapter;
	
	ReceiptClickListener(IllegalReceiptAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.illegal_receipt_number_img:
		case R.id.illegal_receipt_number:
			Object tag = v.getTag();
			// A tag that is missing or of another type ends the click silently, so the detail
			// screen only opens for views whose tag is a ReceiptTag.
			if(!(tag instanceof IllegalReceiptAdapter.ReceiptTag)) return;
			IllegalReceiptAdapter.ReceiptTag receiptTag = (IllegalReceiptAdapter.ReceiptTag) tag;
			Intent intent = new Intent(adapter.context, VehIllegaHandleJdsDetail.class);
			intent.putExtra("jdsbh", receiptTag.decisionNumber);
			intent.putExtra("ddh", receiptTag.orderNumber);
			adapter.context.startActivity(intent);
			return;
		case R.id.vehillegal_receipt_btn:
			// No listener set means the button does nothing; VehIllegalHandleCljlActivity sets one
			// right after building the adapter.
			if(adapter.itemClickListener != null){
				adapter.itemClickListener.onClick(v);
			}
			return;
		case R.id.illegal_receipt_status_ll:
			 
		        // Builds the same 16dp-padded explanation text as action 15 in
		        // VehIllegalHandleCljlActivity.handleMenuAction, so the two wordings should be
		        // changed together.
		        TextView tv = new TextView(adapter.context);
		        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		        tv.setTextColor(Color.parseColor("#333333"));
		        int padding = ScreenUtils.dp2px(adapter.context, 16);
		        tv.setPadding(padding, padding, padding, padding);
		        tv.setText("可能存在以下原因导致违法处理失败：\n①违法信息重复处理。\n②驾驶证处理记分已不足。\n③罚款重复缴纳。\n④网络不稳定\n\n如有疑问，请与当地车管所联系。");
		        BlankAvtivity.launch(adapter.context, "处罚凭证", tv);
		        return;
		}
	}
}
