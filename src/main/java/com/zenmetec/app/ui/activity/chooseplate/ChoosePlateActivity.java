/*
 * Collects and checks a vehicle's type, certificate number, brand, model, 17-character
 * identification code, invoice code and number, addresses, postcode, phone and email before a
 * plate-selection step. An XhTotalEntity arrives in the "entity" extra: its
 * defaultContactResult.vehInfo prefills the form, and its one field supplies the time window text.
 * Brand and model are picked in VehBrandListActivity for a result. A brand pick clears the model
 * and fetches that brand's model list into totalEntity.modelList. On commit the fields are
 * validated in order, written back into vehInfo and confirmed in a dialog; VehIdentifyTask then
 * stores its result in totalEntity.allInfoBean and forwards the same entity to
 * UploadVehInvoiceActivity.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.vehicle.VehicleService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;
import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.type.VehType;
import com.zenmetec.app.ui.view.TextStyleUtils;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.TextUtils;

/**
 * Listens for clicks on the type, brand and model fields, takes the finish broadcast callback, and
 * supplies the title text and right-hand title button.
 */
public class ChoosePlateActivity extends ActionBarActivity
		implements View.OnClickListener, ShouldFinishSelfBroadcastReceiver.FinishListener,
		TitleFragment.TitleCallback {
	private TextView certNoLabel;
	TextView vehTypeText;
	EditText certNoEdit;
	TextView brandText;
	TextView modelText;
	EditText vehicleIdNoEdit;
	EditText invoiceCodeEdit;
	EditText invoiceNumberEdit;
	EditText certAddressEdit;
	EditText mailingAddressEdit;
	EditText postcodeEdit;
	EditText phoneEdit;
	EditText emailEdit;
	private TextView timerText;

	private ModelListTask modelTask;
	VehIdentifyTask identifyTask;

	/**
	 * Shared state passed between screens; both tasks write into it and it is forwarded unchanged
	 * otherwise. It stays null when the extra is missing, and every use checks for that.
	 */
	private XhTotalEntity totalEntity;
	/**
	 * Points into totalEntity rather than holding a copy, so the write-back in onCommit changes
	 * the entity that is later forwarded.
	 */
	private VehxhInfoBean vehInfo;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;

	private VehicleService vehicleService;
	/**
	 * Replaced by whichever picker returned last, brand or model.
	 */
	private VehXHDefaultContactResult.VehBrand selectedBrand;

	/**
	 * Request codes for the two picker launches; onActivityResult switches on them to know which
	 * field the returned item fills.
	 */
	public static final int REQUEST_BRAND = 100;
	public static final int REQUEST_MODEL = 101;

	@Override
	public String getTitleText() {
		return getString(R.string.title_choose_plate_3);
	}

	@Override
	public void addRightButton(View rightView) {
		TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, rightView);
	}

	/**
	 * Opens PickNumberReleaseActivity with no extras and no result expected.
	 */
	public void toRight(View rightView) {
		startActivity(new Intent(this, PickNumberReleaseActivity.class));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_plate_2);
		vehicleService = Manager.INSTANCE.create(VehicleService.class);
		// The registered receiver is kept so onDestroy can unregister the same instance.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);

		Intent it = getIntent();
		Serializable se = it.getSerializableExtra("entity");
		// An absent extra or one of another type leaves totalEntity null, so fillVehicleInfo and
		// fillTimer do nothing and the form starts empty.
		if (se != null && se instanceof XhTotalEntity) {
			totalEntity = (XhTotalEntity) se;
		}

		// initViews must run first because fillVehicleInfo writes into the views it looks up.
		initViews();
		fillVehicleInfo();
	}

	private void initViews() {
		// zsbh_tv_name is marked here too, but updateCertLabel replaces its text later and has to
		// add the mark again.
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.gcjk_tv_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.zsbh_tv_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.clpp_tv_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.clxh_tv_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.vehicle_id_no_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.fpdm_tv_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.fphm_tv_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.zsdz_tv_name));
		TextStyleUtils.appendRequiredMark((TextView) findViewById(R.id.yzbm_tv_name));

		vehTypeText = (TextView) findViewById(R.id.gcjk_tv);
		certNoLabel = (TextView) findViewById(R.id.zsbh_tv_name);
		brandText = (TextView) findViewById(R.id.clpp_tv);
		modelText = (TextView) findViewById(R.id.clxh_tv);
		certNoEdit = (EditText) findViewById(R.id.zsbh_tv);
		vehicleIdNoEdit = (EditText) findViewById(R.id.id_no_et);
		vehicleIdNoEdit.requestFocus();
		invoiceCodeEdit = (EditText) findViewById(R.id.fpdm_et);
		invoiceNumberEdit = (EditText) findViewById(R.id.fphm_et);
		certAddressEdit = (EditText) findViewById(R.id.zsdz_et);
		mailingAddressEdit = (EditText) findViewById(R.id.yjdz_et);
		postcodeEdit = (EditText) findViewById(R.id.yzbm_et);
		phoneEdit = (EditText) findViewById(R.id.gddh_et);
		emailEdit = (EditText) findViewById(R.id.dzxx_et);

		vehTypeText.setOnClickListener(this);
		brandText.setOnClickListener(this);
		modelText.setOnClickListener(this);

		timerText = (TextView) findViewById(R.id.choose_plate_timer);

		vehicleIdNoEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}


	/**
	 * Each field is set only when its value is non-empty, so empty values leave the layout hints
	 * showing. The timer is filled only inside this branch, so an entity without vehInfo shows no
	 * time window.
	 */
	private void fillVehicleInfo() {
		if (totalEntity != null
				&& totalEntity.defaultContactResult != null
				&& totalEntity.defaultContactResult.vehInfo != null) {
			vehInfo = totalEntity.defaultContactResult.vehInfo;
			if (!TextUtils.isEmpty(vehInfo.clzl)) {
				vehTypeText.setText(vehInfo.getClzlStr());
				// Passes the raw clzl code, not the display string, because updateCertLabel
				// compares against the code.
				updateCertLabel(vehInfo.clzl);
			}
			if (!TextUtils.isEmpty(vehInfo.zsbh)) {
				certNoEdit.setText(vehInfo.zsbh);
			}
			if (!TextUtils.isEmpty(vehInfo.clpp)) {
				brandText.setText(vehInfo.clpp);
			}
			if (!TextUtils.isEmpty(vehInfo.clxh)) {
				modelText.setText(vehInfo.clxh);
			}
			if (!TextUtils.isEmpty(vehInfo.clsbdh)) {
				vehicleIdNoEdit.setText(vehInfo.clsbdh);
			}
			if (!TextUtils.isEmpty(vehInfo.zsxxdz)) {
				certAddressEdit.setText(vehInfo.zsxxdz);
			}
			if (!TextUtils.isEmpty(vehInfo.zzxxdz)) {
				mailingAddressEdit.setText(vehInfo.zzxxdz);
			}
			if (!TextUtils.isEmpty(vehInfo.yzbm)) {
				postcodeEdit.setText(vehInfo.yzbm);
			}
			if (!TextUtils.isEmpty(vehInfo.lxdh)) {
				phoneEdit.setText(vehInfo.lxdh);
			}
			if (!TextUtils.isEmpty(vehInfo.dzyx)) {
				emailEdit.setText(vehInfo.dzyx);
			}

			fillTimer();
		}
	}

	/**
	 * "1" selects the import certificate label; any other value, null included, selects the
	 * conformity certificate label. The hint is built from the fresh label text before the
	 * required mark is appended, so the mark does not end up in the hint.
	 */
	final void updateCertLabel(String carType) {
		if ("1".equals(carType)) {
			certNoLabel.setText("进口证明书编号");
		} else {
			certNoLabel.setText("合格证编号");
		}
		certNoEdit.setHint("请输入" + certNoLabel.getText());
		TextStyleUtils.appendRequiredMark(certNoLabel);
	}

	private void fillTimer() {
		if (totalEntity != null && totalEntity.one != null) {
			String beginTime = totalEntity.one.beginTime;
			String endTime = totalEntity.one.endTime;
			// beginTime and endTime fill the two format arguments of choose_timer, and the result
			// is rendered as HTML.
			timerText.setText(Html.fromHtml(getString(R.string.choose_timer,
					beginTime, endTime)));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(identifyTask);
		TaskUtils.cancelTask(modelTask);
		// Pairs the register call in onCreate; both background requests are cancelled first.
		unregisterReceiver(finishReceiver);
	}

	@Override
	public void onFinish2() {
		this.finish();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.gcjk_tv) {
			// The dialog preselects the current display text. The clicked view's id is used as an
			// index into data, so item ids must match array positions.
			final String[] data = VehType.getMsgArray();
			String selectValue = vehTypeText.getText().toString();
			DialogManager.getInstance().showArrayDialog(this, "车辆种类", data, selectValue,
				new DialogButtonListener() {
					@Override
					public boolean onClick(View view) {
						String type = data[view.getId()];

						vehTypeText.setText(type);
						// The chosen display text is mapped back to its code so the certificate
						// label follows the new type.
						updateCertLabel(VehType.getCodeByMsg(type));
						return true;
					}
				}
			);
		} else if (id == R.id.clpp_tv) {
			// TYPE 1 asks the list for brands, TYPE 2 for models. Neither extra is added when
			// totalEntity is null.
			Intent it = new Intent(this, VehBrandListActivity.class);
			if (totalEntity != null) {
				it.putExtra("entity", totalEntity);
				it.putExtra("TYPE", 1);
			}
			startActivityForResult(it, REQUEST_BRAND);
		} else if (id == R.id.clxh_tv) {
			Intent it = new Intent(this, VehBrandListActivity.class);
			if (totalEntity != null) {
				it.putExtra("entity", totalEntity);
				it.putExtra("TYPE", 2);
			}
			startActivityForResult(it, REQUEST_MODEL);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or other results are ignored, leaving the fields unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_BRAND:
				if (data != null) {
					selectedBrand = (VehXHDefaultContactResult.VehBrand) data.getSerializableExtra("ItemEntity");
					brandText.setText(selectedBrand.clpp);
					// The old model belongs to the previous brand, so it is cleared. Any earlier
					// model request is cancelled before a new one starts for the chosen brand.
					modelText.setText("");
					TaskUtils.cancelTask(modelTask);
					modelTask = new ModelListTask(this);
					modelTask.execute(new String[] { selectedBrand.clpp });
				}
				break;
			case REQUEST_MODEL:
				if (data != null) {
					// A model pick also overwrites selectedBrand, and only clxh is shown from it.
					selectedBrand = (VehXHDefaultContactResult.VehBrand) data
							.getSerializableExtra("ItemEntity");
					modelText.setText(selectedBrand.clxh);
				}
				break;

			}
		}
	}

	/**
	 * Shows help images. The certificate image depends on the displayed type: TYPE_OME_MADE's name
	 * shows img_hgz, and any other text, including empty, shows img_jkzms.
	 */
	public void onShowImg(View v) {
		if (v.getId() == R.id.bdjsz_iv) {
			new JustWithOneImgDialog(this, R.drawable.clsbdh).show();
		} else if (v.getId() == R.id.fpdm_iv) {
			new JustWithOneImgDialog(this, R.drawable.fapiao).show();
		} else if (v.getId() == R.id.hgzbh_iv) {
			String type = vehTypeText.getText().toString();

			if (VehType.TYPE_OME_MADE.getName().equals(type)) {
				new JustWithOneImgDialog(this, R.drawable.img_hgz).show();

			} else {
				new JustWithOneImgDialog(this, R.drawable.img_jkzms).show();
			}

		}
	}

	/**
	 * Validation stops at the first failing field with a toast, in this order: type, certificate
	 * number, brand, model, identification code, invoice code, invoice number, certificate
	 * address, postcode, then email. The mailing address and phone are never checked.
	 */
	public void onCommit(View v) {
		if (TextUtils.isEmpty(vehTypeText.getText().toString())) {
			ToastUtils.show(this, "请选择车辆种类");
			return;
		}

		if (TextUtils.isEmpty(certNoEdit.getText().toString())) {
			ToastUtils.show(this, "请填写合格证编号");
			return;
		}
		if (TextUtils.isEmpty(brandText.getText().toString())) {
			ToastUtils.show(this, "请选择车辆品牌");
			return;
		}
		if (TextUtils.isEmpty(modelText.getText().toString())) {
			ToastUtils.show(this, "请选择车辆型号");
			return;
		}
		final String vehNumStr = vehicleIdNoEdit.getText().toString();
		// isBlank also rejects input made only of spaces; other values go on to the length check.
		if (StringUtils.isBlank(vehNumStr)) {
			ToastUtils.show(this, "请填写车辆识别代号");
			return;
		}
		// The length is counted in characters, so inner spaces count: a 16-character entry is
		// rejected here, and so is an 18-character one.
		if (vehNumStr.length() != 17) {
			ToastUtils.show(this, "车辆识别代号必须为17个字符");
			return;
		}
		if (TextUtils.isEmpty(invoiceCodeEdit.getText().toString())) {
			ToastUtils.show(this, "请填写发票代码");
			return;
		}
		// Only the exact lengths are checked, not the characters: invoice code 12, invoice number
		// 8, postcode 6.
		if (invoiceCodeEdit.getText().toString().length() != 12) {
			ToastUtils.show(this, "发票代码必须为12个字符");
			return;
		}
		if (TextUtils.isEmpty(invoiceNumberEdit.getText().toString())) {
			ToastUtils.show(this, "请填写发票号码");
			return;
		}
		if (invoiceNumberEdit.getText().toString().length() != 8) {
			ToastUtils.show(this, "发票号码必须为8个字符");
			return;
		}
		if (TextUtils.isEmpty(certAddressEdit.getText().toString())) {
			ToastUtils.show(this, "请填写住所地址");
			return;
		}
		if (TextUtils.isEmpty(postcodeEdit.getText().toString())) {
			ToastUtils.show(this, "请填写邮政编码");
			return;
		}
		if (postcodeEdit.getText().toString().length() != 6) {
			ToastUtils.show(this, "邮政编码必须为6位");
			return;
		}

		// Email is optional; only a non-empty value must pass PhoneUtils.isValidEmail.
		if (!TextUtils.isEmpty(emailEdit.getText().toString()) && !PhoneUtils.isValidEmail(emailEdit.getText().toString())) {
			ToastUtils.show(this, "请填写正确的电子邮箱");
			return;
		}

		// The checked inputs are written back into vehInfo, and this happens before confirmation,
		// so cancelling the dialog still keeps the new values.
		if (vehInfo != null) {
			// The display text is stored back as its type code, the reverse of getClzlStr used
			// when prefilling.
			vehInfo.clzl = VehType.getCodeByMsg(vehTypeText.getText().toString());
			vehInfo.zsbh = certNoEdit.getText().toString();
			vehInfo.clpp = brandText.getText().toString();
			vehInfo.clxh = modelText.getText().toString();
			vehInfo.clsbdh = vehNumStr;
			vehInfo.zsxxdz = certAddressEdit.getText().toString();
			vehInfo.zzxxdz = mailingAddressEdit.getText().toString();
			vehInfo.yzbm = postcodeEdit.getText().toString();
			vehInfo.lxdh = phoneEdit.getText().toString();
			vehInfo.dzyx = emailEdit.getText().toString();
		}

		// The identification code is inserted into the confirmation text, which is rendered as
		// HTML. The cancel button gets a null listener, so only the confirm button starts the
		// check.
		String confirmation = getString(R.string.choose_plate_notice_4, vehNumStr);
		Spanned messageHtml = Html.fromHtml(confirmation);
		String msg = getString(R.string.dialog_title_notice);
		DialogManager.getInstance().showMessageDialog(this, msg, messageHtml, "确定", new DialogButtonListener() {
					@Override
					public boolean onClick(View view) {
						VehIdentifyCheckParam param = new VehIdentifyCheckParam(vehNumStr);
						// Any earlier check is cancelled before a new one starts, so repeated
						// confirmations do not leave several requests running.
						TaskUtils.cancelTask(identifyTask);
						identifyTask = new VehIdentifyTask(ChoosePlateActivity.this);
						identifyTask.execute(param);
						return true;
					}
				}, "取消", null
		);


	}

	// 车辆识别代号校验
	class VehIdentifyTask extends BaseAsyncTask<VehIdentifyCheckParam, Integer, VehxhAllInfoBean> {

		public VehIdentifyTask(Context activity) {
			super(activity);
		}

		@Override
		protected VehxhAllInfoBean runRequest(VehIdentifyCheckParam... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Only the first parameter is used; onCommit always passes exactly one.
			return vehicleService.checkVehIdentify(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<VehxhAllInfoBean> result) {
			if (totalEntity != null) {
				// The result is stored in the entity before it is forwarded. When totalEntity is
				// null, the next screen receives a null "entity" extra.
				totalEntity.allInfoBean = result.getData();
			}

			Intent it = new Intent(ChoosePlateActivity.this, UploadVehInvoiceActivity.class);
			it.putExtra("entity", totalEntity);

			startActivity(it);
		}

		@Override
		protected void onFailure(ResponseObject<VehxhAllInfoBean> result) {
			// Shows the server's message, or a fixed fallback text when that message is empty.
			ToastUtils.show(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误"
					: result.getMessage());
		}


	}
	// 车辆型号
	private class ModelListTask
			extends
				BaseAsyncTask<String, Integer, List<VehXHDefaultContactResult.VehBrand>> {
		public ModelListTask(Context activity) {
			super(activity);
		}

		@Override
		protected List<VehXHDefaultContactResult.VehBrand> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The parameter is the brand name taken from the picked brand's clpp.
			return vehicleService.queryModelList(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<VehXHDefaultContactResult.VehBrand>> result) {
			if (totalEntity != null) {
				// The list is only stored in the entity; the model field stays empty until the
				// user picks a model.
				totalEntity.modelList = result.getData();
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<VehXHDefaultContactResult.VehBrand>> result) {
			ToastUtils.show(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误"
					: result.getMessage());
		}


	}

}
