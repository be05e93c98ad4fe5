/*
 * Shows one penalty decision document. onCreate reads the order number (ddh) and document number
 * (jdsbh) from the intent and starts two independent requests with them, order number first.
 * JdsDetailTask fetches the document fields, and showDetail copies them into the text views.
 * QrCodeTask puts the bitmap from getJdsQrCode into the image view, shows no dialog and ignores
 * failures. onDestroy cancels both tasks and unregisters the finish receiver, and a finish
 * broadcast closes the activity.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.serverservices.entity.violation.IJdsDetailResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

public class VehIllegaHandleJdsDetail extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener {

	

	private ViolationManager service;

	private TextView titleView;
	private TextView numberView;
	private TextView penalizedPersonView;
	private TextView licenseFileView;
	private TextView drivingLicenseView;
	
	private TextView docTypeView;
	private TextView contactView;
	private TextView plateView;
	private TextView vehicleTypeView;
	private TextView issuingAuthorityView;
	private TextView violationTimeView;
	private TextView violationPlaceView;
	private TextView fineView;
	private TextView pointsView;
	private TextView penaltyView;
	private TextView penaltyTimeView;
	private ImageView qrCodeView;

	private ShouldFinishSelfBroadcastReceiver finishReceiver;

	private String jdsNumber;
	private String orderNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_handle_jsd_detail);

		// Both init methods must run before the tasks start. runRequest needs the service, execute
		// needs both numbers, and the results are written into these views.
		initViews();
		initData();

		detailTask = new JdsDetailTask(this);
		detailTask.setDialogProvider(new PersistentDialogProvider());
		// runRequest receives params[0] as the order number and params[1] as the document number,
		// the order getJdsDetail and getJdsQrCode take them in.
		detailTask.execute(new String[]{orderNumber, jdsNumber});
		qrTask = new QrCodeTask(this, qrCodeView);
		// Only the detail request uses the persistent dialog; the image request runs with a
		// provider that shows none.
		qrTask.setDialogProvider(new NoDialogProvider());
		qrTask.execute(new String[]{orderNumber, jdsNumber});
	}

	void initViews() {
		this.titleView = (TextView) findViewById(R.id.cljg_title_tv);
		this.numberView = (TextView) findViewById(R.id.bh_tv);
		this.penalizedPersonView = (TextView) findViewById(R.id.bcfr_tv);
		this.licenseFileView = (TextView) findViewById(R.id.jszdabh_tv);
		this.drivingLicenseView = (TextView) findViewById(R.id.jdczszh_tv);
		this.docTypeView = (TextView) findViewById(R.id.zjcx_tv);
		this.contactView = (TextView) findViewById(R.id.lxfs_tv);
		this.plateView = (TextView) findViewById(R.id.clhp_tv);
		this.vehicleTypeView = (TextView) findViewById(R.id.clcx_tv);
		this.issuingAuthorityView = (TextView) findViewById(R.id.fzjg_tv);
		this.violationTimeView = (TextView) findViewById(R.id.wfsj_tv);
		this.violationPlaceView = (TextView) findViewById(R.id.wfdd_tv);
		this.fineView = (TextView) findViewById(R.id.fkje_tv);
		this.pointsView = (TextView) findViewById(R.id.jf_tv);
		this.penaltyView = (TextView) findViewById(R.id.cfjg_tv);
		this.penaltyTimeView = (TextView) findViewById(R.id.cfsj_tv);
		this.qrCodeView = (ImageView) findViewById(R.id.qr_code_img);
	}

	void initData() {
		this.finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		service = Manager.INSTANCE.create(ViolationManager.class);
		jdsNumber = getIntent().getStringExtra("jdsbh");
		orderNumber = getIntent().getStringExtra("ddh");
	}

	/**
	 * Held as fields so onDestroy can cancel whichever is still running.
	 */
	JdsDetailTask detailTask;
	QrCodeTask qrTask;

	/**
	 * Expects a non-null result, and JdsDetailTask calls it only then. The fine and points get
	 * unit suffixes, so a fine of 200 shows as "200元". Both the title view and the penalty view
	 * show getCljgmc.
	 */
	void showDetail(IJdsDetailResult result) {
		
		titleView.setText(result.getCljgmc());
		numberView.setText(result.getJdsbh());
		penalizedPersonView.setText(result.getDsr());
		licenseFileView.setText(result.getDabh());
		drivingLicenseView.setText(result.getSfzmhm());
		docTypeView.setText(result.getZjcx());
		contactView.setText(result.getLxfs());
		plateView.setText(result.getHphm());
		vehicleTypeView.setText(result.getCllxStr());
		issuingAuthorityView.setText(result.getFzjgStr());
		violationTimeView.setText(result.getWfsj());
		violationPlaceView.setText(result.getWfdz());
		fineView.setText(result.getFkje() + "元");
		pointsView.setText(result.getWfjfs() + "分");
		penaltyView.setText(result.getCljgmc());
		penaltyTimeView.setText(result.getClsj());
	}

	@Override
	public String getTitleText() {
		
		return "决定书";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Late results from either task would otherwise write into views of a destroyed activity.
		TaskUtils.cancelTask(detailTask);
		TaskUtils.cancelTask(qrTask);
		unregisterReceiver(finishReceiver);
	}

	@Override
	public void onFinish2() {
		finish();
	}

	private class JdsDetailTask extends BaseAsyncTask<String, Integer, IJdsDetailResult> {

		public JdsDetailTask(Context context) {
			super(context);
		}

		@Override
		protected IJdsDetailResult runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.getJdsDetail(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<IJdsDetailResult> response) {
			// A success with no data leaves the views unfilled instead of throwing.
			if (response != null && response.getData() != null) {
				showDetail(response.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<IJdsDetailResult> response) {
			// Session-expired codes map to the generic no-data toast, and other failures show the
			// server message.
			if (FormUtils.isSessionExpiredCode(response.getCode())) {
				ToastUtils.showToastResource(this.context, R.string.no_data);
			} else {
				ToastUtils.showToast(context, response.getMessage());
			}
		}
		
	}

	class QrCodeTask extends BaseAsyncTask<String, Integer, Bitmap> {

		/**
		 * Supplied by the activity; on success the task writes the bitmap into it.
		 */
		private ImageView imageView;

		public QrCodeTask(Context context, ImageView imageView) {
			super(context);
			this.imageView = imageView;
		}

		@Override
		protected Bitmap runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return VehIllegaHandleJdsDetail.this.service.getJdsQrCode(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<Bitmap> response) {
			// A null bitmap clears the image view.
			imageView.setImageBitmap(response.getData());
		}

		/**
		 * Failures are ignored: the image view keeps whatever it showed and no toast appears.
		 */
		@Override
		protected void onFailure(ResponseObject<Bitmap> response) {
		}
	}

}
