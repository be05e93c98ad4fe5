/*
 * Collects driver and vehicle details for the two parties of an accident, submits them, then opens
 * ConfirmLicenseInfoActivity. Each scan button opens MipcaActivityCapture, and the scanned code is
 * looked up through AccidentManager in a SearchZxbhTask that fills one party's fields, picked by
 * the request code it carries. onNext checks party A and then party B, builds a two-element
 * HunmanInfoParam list and submits it in a SubmitLicenseInfoTask. The TotalAccidentEntity from the
 * intent picks the labels and decides whether party A's ID number is locked to AppUserContext's
 * value; it is forwarded unchanged. Plate-type views show a name as text and keep the code in
 * their tag, and only the tag is submitted.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.accident.HunmanInfoParam;
import com.zenmetec.app.services.entity.accident.SearchZxbhResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.zxing.qr_codescan.MipcaActivityCapture;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.VehicleTypeProvider;
import com.zenmetec.app.ui.utils.type.HpzlType;
import com.zenmetec.app.common.utils.TaskUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 
 * @desc 录入证件和车牌信息
 */
public class CaptureLicenseInfoActivity extends ActionBarActivity implements View.OnClickListener {
	/**
	 * Request codes name the scan slot: JSZ codes are driver-license scans, XSZ codes are
	 * vehicle-license scans, and A or B is the party. onActivityResult and SearchZxbhTask both
	 * branch on these values.
	 */
	private static final int REQUEST_SCAN_JSZ_A = 100;
	private static final int REQUEST_SCAN_XSZ_A = 101;
	private static final int REQUEST_SCAN_JSZ_B = 102;
	private static final int REQUEST_SCAN_XSZ_B = 103;
	
	/**
	 * A and B fields form one column per party; the *bhView TextViews are filled only by
	 * successful scan lookups, never by typing.
	 */
	private TextView jszbhViewA;
	private TextView xszbhViewA;
	private TextView hpzlViewA;
	private TextView jszbhViewB;
	private TextView xszbhViewB;
	private TextView hpzlViewB;
	private EditText idCardEditA;
	private EditText idCardEditB;
	private EditText plateNumberEditA;
	private EditText plateNumberEditB;
	/**
	 * The one AccidentManager instance, used by both the lookup and the submit task.
	 */
	private AccidentManager zxbhService;
	/**
	 * Each task is kept in a field so a new run can hand the old one to TaskUtils.cancelTask
	 * first, and onDestroy can do the same for both.
	 */
	private SubmitLicenseInfoTask submitTask;
	private SearchZxbhTask searchTask;
    private TextView title1View;
    private TextView title2View;
    private LinearLayout licenseCodeLayoutA;
	private TotalAccidentEntity accidentEntity;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_license_info);
		zxbhService = Manager.INSTANCE.create(AccidentManager.class);
		// The same "entity" key is used when this object is passed on to
		// ConfirmLicenseInfoActivity after a successful submit.
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		
		initViews();
	}
	
	private void initViews() {
	    title1View = (TextView) findViewById(R.id.title1_TextView);
	    title2View = (TextView) findViewById(R.id.title2_TextView);
	    licenseCodeLayoutA = (LinearLayout) findViewById(R.id.license_code_A_layout);
		jszbhViewA = (TextView) findViewById(R.id.jszbh_A_TextView);
		idCardEditA = (EditText) findViewById(R.id.sfzmhm_A_EditText);
		xszbhViewA = (TextView) findViewById(R.id.xszbh_A_TextView);
		hpzlViewA = (TextView) findViewById(R.id.hpzl_A_TextView);
		plateNumberEditA = (EditText) findViewById(R.id.hphm_A_EditText);
		jszbhViewB = (TextView) findViewById(R.id.jszbh_B_TextView);
		idCardEditB = (EditText) findViewById(R.id.sfzmhm_B_EditText);
		xszbhViewB = (TextView) findViewById(R.id.xszbh_B_TextView);
		hpzlViewB = (TextView) findViewById(R.id.hpzl_B_TextView);
		plateNumberEditB = (EditText) findViewById(R.id.hphm_B_EditText);
		hpzlViewA.setOnClickListener(this);
		hpzlViewB.setOnClickListener(this);
		
        // Each of the four edit fields gets its own MaskTransformationMethod instance.
        idCardEditA.setTransformationMethod(new MaskTransformationMethod()); 
        plateNumberEditA.setTransformationMethod(new MaskTransformationMethod()); 
        idCardEditB.setTransformationMethod(new MaskTransformationMethod()); 
        plateNumberEditB.setTransformationMethod(new MaskTransformationMethod()); 

        // Assistant mode labels the columns as party 1 and party 2 and leaves every field
        // editable.
        if (accidentEntity.isAssistant()) {
            title1View.setText("当事人1");
            title2View.setText("当事人2");
        } else {
            // Otherwise party A is the user: the A license-code row is hidden and the ID field is
            // made non-editable and filled from AppUserContext.
            licenseCodeLayoutA.setVisibility(View.GONE);
            idCardEditA.setClickable(false);
            idCardEditA.setFocusable(false);
            idCardEditA.setCursorVisible(false);
            idCardEditA.setText(AppUserContext.getIdCardNumber());
        }
        // Both sides start with the same plate-type name as text and a code as tag, so the
        // plate-type checks in onNext see a non-empty tag until a scan or the dialog changes it.
        hpzlViewA.setText("小型汽车");
        hpzlViewA.setTag("02");
        hpzlViewB.setText("小型汽车");
        hpzlViewB.setTag("02");
        // Both plate-number fields start with the entity's fzjg value; a plate number still needs
        // at least 3 characters in total to pass onNext without a vehicle-license number.
        if (accidentEntity != null) {
            plateNumberEditA.setText(accidentEntity.fzjg);
            plateNumberEditB.setText(accidentEntity.fzjg);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending tasks are cancelled after the activity is destroyed so their callbacks do not go
		// on working with its views.
		TaskUtils.cancelTask(submitTask);
		TaskUtils.cancelTask(searchTask);
	}
	
	@Override
	public String getTitleText() {
		return "输入证件信息";
	}
	
	@SuppressLint("DefaultLocale")
	public void onNext(View v) {
		String jszbhA = jszbhViewA.getText().toString();
		String sfzmhmA = idCardEditA.getText().toString();
		// An identity passes if either the scanned driver-license number or the ID number is
		// non-empty.
		if (TextUtils.isEmpty(jszbhA) && TextUtils.isEmpty(sfzmhmA)) {
            if (accidentEntity.isAssistant()) {
                DialogManager.getInstance().showNoticeDialog(this, "请输入当事人1身份证明号码或驾驶证编号", "确定", null, null,null);
            } else {
                DialogManager.getInstance().showNoticeDialog(this, "请输入本方身份证明号码", "确定", null, null, null);
            }
		} else {
			String xszbhA = xszbhViewA.getText().toString();
			String hpzlA = (String) hpzlViewA.getTag();
			String hphmA = plateNumberEditA.getText().toString();
			// A vehicle passes if a vehicle-license number was scanned; otherwise it needs both a
			// plate-type tag and a plate number of length 3 or more.
			if (TextUtils.isEmpty(xszbhA) && TextUtils.isEmpty(hpzlA) && TextUtils.isEmpty(hphmA)) {
			    if (accidentEntity.isAssistant()) {
			        DialogManager.getInstance().showNoticeDialog(this, "请扫描当事人1行驶证编号", "确定", null, null, null);
			    } else {
			        DialogManager.getInstance().showNoticeDialog(this, "请扫描本方行驶证编号", "确定", null, null, null);
			    }
			} else if (TextUtils.isEmpty(xszbhA) && TextUtils.isEmpty(hpzlA) && !TextUtils.isEmpty(hphmA)) {
			    if (accidentEntity.isAssistant()) {
			        DialogManager.getInstance().showNoticeDialog(this, "请输入当事人1号牌种类", "确定", null, null, null);
			    } else {
			        DialogManager.getInstance().showNoticeDialog(this, "请输入本方号牌种类", "确定", null, null, null);
			    }
			} else if (TextUtils.isEmpty(xszbhA) && !TextUtils.isEmpty(hpzlA) && (TextUtils.isEmpty(hphmA) || hphmA.length() < 3)) {
	            if (accidentEntity.isAssistant()) {
	                DialogManager.getInstance().showNoticeDialog(this, "请输入当事人1号牌号码", "确定", null, null, null);
	            } else {
	                DialogManager.getInstance().showNoticeDialog(this, "请输入本方号牌号码", "确定", null, null, null);
	            }
			} else {
				String jszbhB = jszbhViewB.getText().toString();
				String sfzmhmB = idCardEditB.getText().toString();
				// Party B is checked the same way as party A, but its ID field is never locked, so
				// the non-assistant prompt names the other side instead of the user's own.
				if (TextUtils.isEmpty(jszbhB) && TextUtils.isEmpty(sfzmhmB)) {
	                if (accidentEntity.isAssistant()) {
	                    DialogManager.getInstance().showNoticeDialog(this, "请输入当事人2身份证明号码或驾驶证编号", "确定", null, null, null);
	                } else {
	                    DialogManager.getInstance().showNoticeDialog(this, "请输入对方身份证明号码或驾驶证编号", "确定", null, null, null);
	                }
				} else {
					String xszbhB = xszbhViewB.getText().toString();
					String hpzlB = (String) hpzlViewB.getTag();
					String hphmB = plateNumberEditB.getText().toString();
					if (TextUtils.isEmpty(xszbhB) && TextUtils.isEmpty(hpzlB) && TextUtils.isEmpty(hphmB)) {
		                if (accidentEntity.isAssistant()) {
		                    DialogManager.getInstance().showNoticeDialog(this, "请扫描当事人2行驶证编号", "确定", null, null, null);
		                } else {
		                    DialogManager.getInstance().showNoticeDialog(this, "请扫描对方行驶证编号", "确定", null, null, null);
		                }
					} else if (TextUtils.isEmpty(xszbhB) && TextUtils.isEmpty(hpzlB) && !TextUtils.isEmpty(hphmB)) {
		                if (accidentEntity.isAssistant()) {
		                    DialogManager.getInstance().showNoticeDialog(this, "请输入当事人2号牌种类", "确定", null, null, null);
		                } else {
		                    DialogManager.getInstance().showNoticeDialog(this, "请输入对方号牌种类", "确定", null, null, null);
		                }
					} else if (TextUtils.isEmpty(xszbhB) && !TextUtils.isEmpty(hpzlB) && (TextUtils.isEmpty(hphmB) || hphmB.length() < 3)) {
		                if (accidentEntity.isAssistant()) {
		                    DialogManager.getInstance().showNoticeDialog(this, "请输入当事人2号牌号码", "确定", null, null, null);
		                } else {
		                    DialogManager.getInstance().showNoticeDialog(this, "请输入对方号牌号码", "确定", null, null, null);
		                }
					} else {
						// rybh "1" and "2" mark the two parties, and list order matches. Empty
						// license numbers are sent as empty strings.
						List<HunmanInfoParam> data = new ArrayList<HunmanInfoParam>();
						HunmanInfoParam part = new HunmanInfoParam();
						part.rybh = "1";	// 人员编号
		                part.jsrzxbh = jszbhA;	// 当事人1驾驶证编号
		                // toUpperCase uses the default locale, hence the DefaultLocale lint
		                // suppression on this method.
		                part.sfzmhm = sfzmhmA.toUpperCase();	// 当事人1身份证明号码
		                part.jdczxbh = xszbhA;	// 当事人1机动车行驶证编号
		                part.hpzl = hpzlA;	// 当事人1号牌种类
		                part.hphm = hphmA.toUpperCase();	// 当事人1号牌号码
						data.add(part);
						HunmanInfoParam partB = new HunmanInfoParam();
		                partB.rybh = "2";	// 人员编号
		                partB.jsrzxbh = jszbhB;	// 当事人2驾驶证编号
		                partB.sfzmhm = sfzmhmB.toUpperCase();	// 当事人2身份证明号码
		                partB.jdczxbh = xszbhB;	// 当事人2机动车行驶证编号
		                partB.hpzl = hpzlB;	// 当事人2号牌种类
		                partB.hphm = hphmB.toUpperCase();	// 当事人2号牌号码
						data.add(partB);

						// Any earlier submit task is cancelled before a new one is started, so
						// pressing next twice leaves only the newest request in the field.
						TaskUtils.cancelTask(submitTask);
						submitTask = new SubmitLicenseInfoTask(this);
						submitTask.execute(data);
					}
				}
			}
		}
	}
	
	/**
	 * The four scan buttons differ only in description text, title and request code; every one
	 * asks the capture screen for a one-dimensional code via TYPE_YWM.
	 */
	public void onScan(View v) {
		if (v.getId() == R.id.scan_jsz_A_imageView) {
			Intent intent = new Intent(this, MipcaActivityCapture.class);
			intent.putExtra("DESC_INFO", getResources().getString(R.string.scan_jsz_text));
			intent.putExtra("TITLE", "扫描驾驶证一维码");
			intent.putExtra("TYPE_YWM", true);
			startActivityForResult(intent, REQUEST_SCAN_JSZ_A);
		} else if (v.getId() == R.id.scan_xsz_A_imageView) {
			Intent intent = new Intent(this, MipcaActivityCapture.class);
			intent.putExtra("DESC_INFO", getResources().getString(R.string.scan_xsz_text));
			intent.putExtra("TITLE", "扫描行驶证一维码");
			intent.putExtra("TYPE_YWM", true);
			startActivityForResult(intent, REQUEST_SCAN_XSZ_A);
		} else if (v.getId() == R.id.scan_jsz_B_imageView) {
			Intent intent = new Intent(this, MipcaActivityCapture.class);
			intent.putExtra("DESC_INFO", getResources().getString(R.string.scan_jsz_text));
			intent.putExtra("TITLE", "扫描驾驶证一维码");
			intent.putExtra("TYPE_YWM", true);
			startActivityForResult(intent, REQUEST_SCAN_JSZ_B);
		} else if (v.getId() == R.id.scan_xsz_B_imageView) {
			Intent intent = new Intent(this, MipcaActivityCapture.class);
			intent.putExtra("DESC_INFO", getResources().getString(R.string.scan_xsz_text));
			intent.putExtra("TITLE", "扫描行驶证一维码");
			intent.putExtra("TYPE_YWM", true);
			startActivityForResult(intent, REQUEST_SCAN_XSZ_B);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans are ignored; the scanned text comes back under the "result" extra.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras(); 
			String result = bundle.getString("result"); 
			// Driver-license scans are looked up with type "1" and vehicle-license scans with type
			// "2"; the request code travels with the task so the result lands in the right party's
			// fields.
			if (requestCode == REQUEST_SCAN_JSZ_A) {					// 驾驶证A一维码
				startSearch("1", result, requestCode);
			} else if (requestCode == REQUEST_SCAN_XSZ_A) {				// 行驶证A一维码
				startSearch("2", result, requestCode);
			} else if (requestCode == REQUEST_SCAN_JSZ_B) {				// 驾驶证B一维码
				startSearch("1", result, requestCode);
			} else if (requestCode == REQUEST_SCAN_XSZ_B) {				// 行驶证B一维码
				startSearch("2", result, requestCode);
			}
		}
	}
	
	private void startSearch(String lx, String zxbh, int requestCode) {
		// Only the newest lookup is kept; an earlier one is cancelled first, even if it was for a
		// different slot.
		TaskUtils.cancelTask(searchTask);
		searchTask = new SearchZxbhTask(this, requestCode);
		searchTask.execute(lx, zxbh);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.hpzl_A_TextView) {
			showPlateTypeDialog(hpzlViewA);
		} else if (view.getId() == R.id.hpzl_B_TextView) {
			showPlateTypeDialog(hpzlViewB);
		}
	}
	
	/**号牌种类弹出框*/
	private void showPlateTypeDialog(TextView textView) {
		// The same dialog serves both sides; the TextView passed to the listener decides which
		// plate-type field the chosen item applies to.
		List<DialogManager.DialogItem> vehicleTypes = new VehicleTypeProvider().buildVehicleTypes(null);
		DialogManager.getInstance().showItemDialog(this, "号牌种类", vehicleTypes, new CaptureLicenseInfoSelectListener(this, vehicleTypes, textView));
	}
	
	/**  根据扫描到的编号查询证件信息 */
	private class SearchZxbhTask extends BaseAsyncTask<String, Integer, SearchZxbhResult> {
		/**
		 * queryText is set in runRequest and read in onSuccess, so the scanned code can be shown
		 * even though the response does not echo it.
		 */
		String queryText;
		int requestCode;

		public SearchZxbhTask(Context context, int requestCode) {
			super(context);
			this.requestCode = requestCode;
		}

		@Override
		protected SearchZxbhResult runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// params are (type, scanned code), in the order startSearch passes them to execute.
			queryText = params[1];
			return zxbhService.searchZxbh(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<SearchZxbhResult> responseObject) {
			// A response without data changes nothing and shows no message.
			if (responseObject.getData() != null) {
				SearchZxbhResult result = responseObject.getData();
				
				// Driver-license results fill the license number and ID number; vehicle-license
				// results fill the license number, plate type and plate number.
				if (requestCode == REQUEST_SCAN_JSZ_A) {
				    jszbhViewA.setText(queryText);
	                idCardEditA.setText(result.sfzmhm);
				} else if (requestCode == REQUEST_SCAN_XSZ_A) {
				    xszbhViewA.setText(queryText);
                    // The plate type is stored twice, once as the display name from HpzlType and
                    // once as the raw code in the tag, because onNext submits the tag.
                    hpzlViewA.setText(HpzlType.getMsgByCode(result.hpzl));
                    hpzlViewA.setTag(result.hpzl);
                    plateNumberEditA.setText(result.hphm);
				} else if (requestCode == REQUEST_SCAN_JSZ_B) {
                    jszbhViewB.setText(queryText);
                    idCardEditB.setText(result.sfzmhm);
                } else if (requestCode == REQUEST_SCAN_XSZ_B) {
                    xszbhViewB.setText(queryText);
                    hpzlViewB.setText(HpzlType.getMsgByCode(result.hpzl));
                    hpzlViewB.setTag(result.hpzl);
                    plateNumberEditB.setText(result.hphm);
                }
			}
		}

		@Override
		protected void onFailure(ResponseObject<SearchZxbhResult> responseObject) {
			// Failures with an empty message are silent.
			if (!TextUtils.isEmpty(responseObject.getMessage())) {
				DialogManager.getInstance().showNoticeDialog(context, responseObject.getMessage(), "确定", null, null, null);
			}
		}
	}
	
	
	/**  录入证件号码组件 */
	private class SubmitLicenseInfoTask extends BaseAsyncTask<List<HunmanInfoParam>, Integer, String> {
		
		public SubmitLicenseInfoTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(List<HunmanInfoParam>... param) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// The list built in onNext is the single argument, so param[0] holds both parties.
			return zxbhService.submitHumanInfo(param[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObject) {
			// The response body is not read; any success moves on to confirmation, carrying the
			// accident entity.
			startActivity(new Intent(context, ConfirmLicenseInfoActivity.class).putExtra("entity", accidentEntity));
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObject) {
			if (!TextUtils.isEmpty(responseObject.getMessage())) {
				DialogManager.getInstance().showNoticeDialog(context, responseObject.getMessage(), "确定", null, null, null);
			}
		}
	}
}
