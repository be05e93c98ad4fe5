/*
 * Requests and displays a business receipt for the IGetProcessResult in the "entity" extra.
 * onCreate titles the screen with the business name followed by 回执, or 延期回执 when the name is
 * empty, and then starts ProcessPrintTask. The receipt text arrives through
 * WorkReceiptPrintCallback, and the task is cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.work.ProcessPrintTask;

/**
 * 业务回执界面
 */
public class WorkReceiptActivity extends ActionBarActivity {
	
	IGetProcessResult result;

	private TextView titleView;
	TextView subtitleView;
	
	private ProcessPrintTask receiptTask;
	
	private ProcessPrintTask.PrintCallback receiptListener = new WorkReceiptPrintCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_receipt);
		
		titleView = (TextView)findViewById(android.R.id.text1);
		subtitleView = (TextView)findViewById(android.R.id.text2);

		// The receipt is requested only if result is already set at this point. In this class
		// result is assigned only in getTitleText.
		if (result != null) {
			String ywmc = result.getPro().getYwmc();
			titleView.setText(TextUtils.isEmpty(ywmc) ? "延期回执" : ywmc +"回执");
			startReceiptTask();
		}
	}
	
	/**
	 * 请求回执
	 */
	private void startReceiptTask() {
		receiptTask = new ProcessPrintTask();
		receiptTask.setCallback(receiptListener);
		String usbm = result.getPro().getGnid();
		String wwlsh = result.getPro().getWwlsh();
		// Uses print code 2 keyed by wwlsh and gnid, with no time argument, whereas the exam
		// receipt passes by1 as the time argument.
		receiptTask.startPrint(2, this, wwlsh, usbm, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiptTask stays null when onCreate had no result, so it is checked before cancelling.
		if (receiptTask != null) {
			receiptTask.cancelPrint(2);
		}
	}

	@Override
	public String getTitleText() {
		result = (IGetProcessResult)getIntent().getSerializableExtra("entity");
		return getString(R.string.business_receipt);
	}
}
