/*
 * Shows the plate and the chosen transport company for a vehicle application, collects four
 * choices through list dialogs and submits them. Each dialog listener writes the shown label into
 * a TextView and the matching code into a *Value field. commit checks both, builds an
 * AnchoredVehSubmitParam from the vehicle, the company and those codes, and runs SubmitTask. On
 * success it broadcasts a data refresh and a finish-self signal, then closes itself. Those
 * broadcasts close AnchoredTranspcorpsListActivity and make AnchoredIndexActivity reload.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.user.AnchoredVehManager;
import com.zenmetec.app.manager.entity.user.anchored.AnchoredVehUIEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredVehSubmitParam;
import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.services.entity.user.anchored.AnchoredVehSubmitParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 挂靠-车辆绑定信息提交(界面)
 *
 */
public class AnchoredVehSubmitActivity extends ActionBarActivity implements View.OnClickListener {

	private TextView hpzlTv;
	private TextView hphmTv;
	private TextView qybhTv;
	private TextView dwmcTv;
	/**
	 * Left package-private, like the *Value fields, so the dialog listener classes in this package
	 * can write the selection into them.
	 */
	TextView yylxTv;
	TextView ysfwTv;
	TextView xsjlyTv;
	TextView gpsTv;

	private AnchoredVehUIEntity vehEntity;

	/**
	 * Both are taken from vehEntity in initViews; either may be null, and commit refuses to submit
	 * in that case.
	 */
	private AnchoredVehEntity vehInfo;
	private AnchoredTranspcorepsEntity transpcorpsInfo;

	private AnchoredVehManager submitService;
	private SubmitTask submitTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.anchored_veh_submit);
		submitService = Manager.INSTANCE.create(AnchoredVehManager.class);
		// Must be present, since initViews reads from it directly; the company list screen
		// supplies it with a company already attached.
		vehEntity = (AnchoredVehUIEntity) getIntent().getSerializableExtra("entity");
		initViews();
	}

	private void initViews() {
		hpzlTv = (TextView) this.findViewById(R.id.anchored_hpzl_tv);
		hphmTv = (TextView) this.findViewById(R.id.anchored_hphm_tv);
		qybhTv = (TextView) this.findViewById(R.id.anchored_qybh_tv);
		dwmcTv = (TextView) this.findViewById(R.id.anchored_dwmc_tv);
		yylxTv = (TextView) this.findViewById(R.id.anchored_yylx_tv);
		xsjlyTv = (TextView) this.findViewById(R.id.anchored_xsjluy_tv);
		gpsTv = (TextView) this.findViewById(R.id.anchored_gps_tv);
		ysfwTv = (TextView) this.findViewById(R.id.anchored_ysfw_tv);
		ysfwTv.setOnClickListener(this);
		yylxTv.setOnClickListener(this);
		xsjlyTv.setOnClickListener(this);
		gpsTv.setOnClickListener(this);

		vehInfo = vehEntity.getAnchoredVehEntity();
		transpcorpsInfo = vehEntity.getAnchoredTranspcorepsEntity();

		// A missing part leaves its TextViews showing whatever the layout provides.
		if (vehInfo != null) {
			hpzlTv.setText(vehInfo.getHpzlStr());
			hphmTv.setText(vehInfo.getHphm());
		}
		if (transpcorpsInfo != null) {
			qybhTv.setText(transpcorpsInfo.getQybh());
			dwmcTv.setText(transpcorpsInfo.getDwmc());
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.anchored_bddwsq);
	}

	/**
	 * Codes chosen in the dialogs; each stays null until a choice is made, and commit treats null
	 * as not selected.
	 */
	String yylxValue;
	String ysfwValue;
	String xsjlyValue;
	String gpsValue;

	/**
	 * Public and takes a View, so it can serve as a click handler. The checks run in the order
	 * yylx, ysfw, xsjly, gps, then vehicle and company, and only the first problem found is
	 * reported.
	 */
	public void commit(View v) {
		String yylxStr = yylxTv.getText().toString();
		String xsjlyStr = xsjlyTv.getText().toString();
		String gpsStr = gpsTv.getText().toString();
		String ysfwStr = ysfwTv.getText().toString();

		// Both the label and the code are checked, because a TextView may show text before any
		// dialog choice has set the matching code.
		if (StringUtils.isBlank(yylxStr) || yylxValue == null) {
			ToastUtils.showToastResource(this, R.string.anchored_select_yylx);
		} else if (StringUtils.isBlank(ysfwStr) || ysfwValue == null) {
			ToastUtils.showToastResource(this, R.string.anchored_select_ysfw);
		} else if (StringUtils.isBlank(xsjlyStr) || xsjlyValue == null) {
			ToastUtils.showToastResource(this, R.string.anchored_select_xsjly);
		} else if (StringUtils.isBlank(gpsStr) || gpsValue == null) {
			ToastUtils.showToastResource(this, R.string.anchored_select_gps);
		} else if (vehInfo == null || transpcorpsInfo == null) {
			ToastUtils.showToast(this, "车辆或运输企业信息缺失");
		} else {
			IAnchoredVehSubmitParam submitParam = new AnchoredVehSubmitParam();
			submitParam.setHphm(vehInfo.getHphm());
			submitParam.setHpzl(vehInfo.getHpzl());
			submitParam.setHpzlStr(vehInfo.getHpzlStr());
			submitParam.setQybh(transpcorpsInfo.getQybh());
			submitParam.setSfxsjly(xsjlyValue);
			submitParam.setSfgps(gpsValue);
			submitParam.setYylx(yylxValue);
			// This constant is sent with every submission.
			submitParam.setJlzt("1");
			submitParam.setYsfw(ysfwValue);
			submitParam.setAqlxdh(transpcorpsInfo.getAqlxdh());
			submitParam.setAqlxr(transpcorpsInfo.getAqlxr());
			submitParam.setAqsjhm(transpcorpsInfo.getAqsjhm());
			submitParam.setXh(vehInfo.getXh());
			// The contact fields and fzjg come from the company, while xh and the plate fields
			// come from the vehicle.
			submitParam.setQyfzjg(transpcorpsInfo.getFzjg());

			submitTask = new SubmitTask(this);
			submitTask.setDialogProvider(new PersistentDialogProvider());
			submitTask.execute(submitParam);
		}
	}

	class SubmitTask extends BaseAsyncTask<IAnchoredVehSubmitParam, Integer, String> {
		public SubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(IAnchoredVehSubmitParam... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return submitService.linkVehicle(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			Intent intent = new Intent();
			// AnchoredIndexActivity's onRefresh does not read the "data" extra and reloads either
			// way.
			intent.putExtra("data", true);
			ShouldRefreshDataBroadcaseReceiver.sendWithIntent(AnchoredVehSubmitActivity.this, intent);
			// Also closes AnchoredTranspcorpsListActivity through its finish receiver.
			ShouldFinishSelfBroadcastReceiver.send(AnchoredVehSubmitActivity.this);
			AnchoredVehSubmitActivity.this.finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			// The form stays as filled in, so the user can correct it and commit again.
			ToastUtils.showToast(AnchoredVehSubmitActivity.this, response.getMessage());
		}
	}

	@Override
	public void onClick(View v) {

		// Each field builds its dialog from row 1 of an AnchoredVehManager option table, so item i
		// shows labels[i]. The listener later takes the code from row 0 at the same index.
		int id = v.getId();
		if (id == R.id.anchored_yylx_tv) {

			List<String> options = new ArrayList<String>();
			String[] labels = AnchoredVehManager.typeOptions[1];
			for (String label : labels) {
				options.add(label);
			}

			DialogManager.getInstance().showListDialog(this, "请选择营运类型", options, new VehTypeDialogListener(this));

		} else if (id == R.id.anchored_xsjluy_tv) {

			List<String> options = new ArrayList<String>();
			String[] labels = AnchoredVehManager.confirmOptions[1];
			for (String label : labels) {
				options.add(label);
			}

			// VehBusinessDialogListener writes the label to xsjlyTv and the code to xsjlyValue.
			DialogManager.getInstance().showListDialog(this, "请选择行驶记录仪是否安装", options, new VehBusinessDialogListener(this));

		} else if (id == R.id.anchored_gps_tv) {

			List<String> options = new ArrayList<String>();
			String[] labels = AnchoredVehManager.yesNoOptions[1];
			for (String label : labels) {
				options.add(label);
			}

			// The gps and ysfw dialogs pass the selection to the listener given here.
			DialogManager.getInstance().showListDialog(this, "请选择GPS是否安装", options, new CategoryClickListener(this));

		} else if (id == R.id.anchored_ysfw_tv) {

			List<String> options = new ArrayList<String>();
			String[] labels = AnchoredVehManager.regionOptions[1];
			for (String label : labels) {
				options.add(label);
			}

			DialogManager.getInstance().showListDialog(this, "请选择运输范围", options, new SubcategoryClickListener(this));

		}
	}

	private void showBusinessTypeDialog() {

		List<String> options = new ArrayList<String>();
		String[] labels = AnchoredVehManager.typeOptions[1];
		for (String label : labels) {
			options.add(label);
		}

		DialogManager.getInstance().showListDialog(this, "请选择营运类型", options, new ColorClickListener(this));

	}
}
