/*
 * Shows an application receipt for the process passed in the "entity" extra, using one of two
 * layouts chosen by the int "type" extra: 2 uses the exam receipt template and 1 the acceptance
 * template. onCreate first fills the template with empty placeholders. Only when an entity is
 * present does it then start a ProcessPrintTask for the receipt text and a BitmapLoader for the QR
 * image. Results come back through ExamReceipPrintCallback and ExamReceipCallback, which hold this
 * activity and write into its views, and both tasks are cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.work;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.image.BitmapLoader;
import com.zenmetec.app.ui.utils.work.ProcessPrintTask;

/**
 * 受理凭证界面
 */
public class ExamReceipActivity extends ActionBarActivity {
	
	/**
	 * Intent extra key for receiptType. Callers pass 1 or 2; any other value leaves the info text
	 * empty and starts no receipt or QR request.
	 */
	public static final String TYPE_EXTRA = "type";
	
	private int receiptType = 0;
	
	TextView subtitleView, titleView, baseInfoView;
	/**
	 * Package-private because ExamReceipCallback shows or hides it and sets its bitmap directly.
	 */
	ImageView qrImageView;
	private BitmapLoader qrTask;
	private IGetProcessResult process;
	private ProcessPrintTask receiptTask;
	
	private BitmapLoader.BitmapListener qrCallback = new ExamReceipCallback(this);
	
	private ProcessPrintTask.PrintCallback receiptListener = new ExamReceipPrintCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_exam_receipt);
		
		// Without an entity the screen keeps only the empty template and neither task is created.
		process = (IGetProcessResult)getIntent().getSerializableExtra("entity");
		receiptType = getIntent().getIntExtra(TYPE_EXTRA, 0);
	
		initViews();
		
		if (process != null) {
			loadReceipt();
			loadQrCode();
		}
	}
	
	@Override
	public String getTitleText() {
		return "受理凭证";
	}
	
	private void initViews() {
		subtitleView = (TextView)findViewById(R.id.progress_exam_subtitle);
		titleView = (TextView)findViewById(R.id.progress_exam_title);
		baseInfoView = (TextView)findViewById(R.id.progress_exam_base_info);
		qrImageView = (ImageView)findViewById(R.id.progress_exam_qr_img);
		// Stays hidden until ExamReceipCallback receives a non-null bitmap.
		qrImageView.setVisibility(View.GONE);
		String html = "";
		if (receiptType == 2) {
			// The format arguments are blanked so the layout renders before the print task
			// returns; the exam template takes eight arguments and the acceptance template takes
			// seven.
			html = getString(R.string.work_exam_receip, "", "", "", "", "", "", "", "");
		}else if (receiptType == 1) {
			html = getString(R.string.work_accept_receip, "", "", "", "", "", "", "");
			findViewById(R.id.progress_exam_desc).setVisibility(View.GONE);
		}
		
		baseInfoView.setText(Html.fromHtml(html));
	}
	
	private void loadReceipt() {
		receiptTask = new ProcessPrintTask();
		receiptTask.setCallback(receiptListener);
		String usbm = process.getPro().getGnid();
		// Type 2 keys the print request by the lsh and by1 fields with code 1, while type 1 keys
		// the acceptance request by wwlsh and ywlb.
		if (receiptType == 2) {
			String sqsj = process.getPro().getBy1();
			String rylsh = process.getPro().getLsh();
			receiptTask.startPrint(1, this, rylsh, usbm, sqsj);
		}else if (receiptType == 1) {
			String syls = process.getPro().getWwlsh();
			String ywlb = process.getPro().getYwlb();
			receiptTask.startAcceptance(this, syls, ywlb);
		}
	}
	
	private void loadQrCode() {
		qrTask = new BitmapLoader();
		qrTask.setListener(qrCallback);
		// The QR request uses the same keys as loadReceipt for each type, so the image and the
		// text describe the same record.
		if (receiptType == 2) {
			String sqsj = process.getPro().getBy1();
			String rylsh = process.getPro().getLsh();
			qrTask.loadSecondary(this, rylsh, sqsj);
		}else if (receiptType == 1) {
			String syls = process.getPro().getWwlsh();
			String ywlb = process.getPro().getYwlb();
			qrTask.loadPrimary(this, 1, syls, ywlb);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are null when onCreate had no entity, so each is checked before cancelling.
		if (receiptTask != null) {
			receiptTask.cancelPrint(0);
		}
		if (qrTask != null) {
			qrTask.cancel(1);
		}
	}

}
