/*
 * Lets the user review and complete the details of a two-party accident, then submit them through
 * AccidentManager.submitInfoToYcrd. On create, GetAccidentInfoTask fetches the record. onSuccess
 * stores it as accident.userInfo, and fillAccidentInfo copies it, plus any values held in
 * remoteUserInfo, into the two AccidentUserInfoView panels. Time, place, weather, insurer and
 * policy dates are picked through dialogs and child activities whose results land in the views or
 * in userInfo. onNext validates the form, collectPartyInfo writes the panels back into the ryxx
 * list of userInfo, and SubmitTask sends it. Back saves the edits into remoteUserInfo and returns
 * the entity to the caller without submitting.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.DateTimePickerHelper;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.DateDialogFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.task.GetAccidentInfoTask;
import com.zenmetec.app.ui.utils.type.AccidentDuty;
import com.zenmetec.app.ui.utils.type.AccidentState;
import com.zenmetec.app.ui.utils.type.WeatherType;
import com.zenmetec.app.ui.view.AccidentUserInfoView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RemoteFixActivity extends ActionBarActivity implements
		View.OnClickListener, GetAccidentInfoTask.AccidentInfoListener,
		AccidentUserInfoView.OnViewActionListener {

	TextView occurTimeView;
	private TextView occurPlaceView;
	TextView weatherView;
	private TextView typeView;

	private DateTimePickerHelper dateDialog;
	/**
	 * Index 0 shows the party whose rybh is "1" and index 1 the party whose rybh is "2"; initViews
	 * sets each view's position field to its index.
	 */
	private AccidentUserInfoView[] partyViews = new AccidentUserInfoView[2];

	private AccidentManager accidentService;
	WeatherType weatherType;
	SubmitTask submitTask;
	private TotalAccidentEntity accident;

	private static final int REQUEST_CODE_BASE = 100;
	/**
	 * Request codes for startActivityForResult; onActivityResult dispatches on these values.
	 */
	private static final int REQUEST_CODE_CORP = 101;
	private static final int REQUEST_CODE_POINT = 102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_remote_fix);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		accident = (TotalAccidentEntity) getIntent().getSerializableExtra(
				"entity");
		if (accident != null) {
			// Gives userInfo a non-null placeholder before the fetch returns; onSuccess later
			// replaces it with the fetched record.
			accident.userInfo = new AccidentInfoEntity();
		}
		initViews();
		loadAccidentInfo();
	}

	private void initViews() {
		occurTimeView = (TextView) findViewById(R.id.sgsj_TextView);
		occurTimeView.setOnClickListener(this);
		occurPlaceView = (TextView) findViewById(R.id.sgdd_TextView);
		occurPlaceView.setOnClickListener(this);

		weatherView = (TextView) findViewById(R.id.tq_TextView);
		weatherView.setOnClickListener(this);

		typeView = (TextView) findViewById(R.id.type_TextView);

		// Both panels are set up the same way. Mobile numbers are editable only for an assistant
		// entity, and the csbwView row, radio group and sgzr layout are hidden. Duty is therefore
		// not chosen on this screen; collectPartyInfo derives it from accident.side.
		int[] viewIds = new int[] { R.id.party_one_layout,
				R.id.party_two_layout };
		for (int i = 0; i < viewIds.length; i++) {
			partyViews[i] = (AccidentUserInfoView) findViewById(viewIds[i]);
			partyViews[i].position = i;
			partyViews[i].setViewListener(this);
			if (accident != null && accident.isAssistant()) {
				partyViews[i].setMobileEditable(true);
			} else {
				partyViews[i].setMobileEditable(false);
			}
			((LinearLayout) partyViews[i].csbwView.getParent())
					.setVisibility(View.GONE);
			partyViews[i].radioGroup.setVisibility(View.GONE);
			partyViews[i].sgzrLayout.setVisibility(View.GONE);
		}
	}

	private void loadAccidentInfo() {
		// Passes this activity as both context and AccidentInfoListener; the fetched record comes
		// back through onSuccess.
		GetAccidentInfoTask.start(this, this);
	}

	private void fillAccidentInfo() {
		if (accident != null) {
			// The first pass fills the panels from the fetched record. Each ryxx entry is matched
			// to a panel by its rybh, not by its list position, and entries with any other rybh
			// are ignored. Names are masked with maskRange(xm, 0, 1), and phone numbers are masked
			// with maskMiddle unless the entity is an assistant.
			if (accident.userInfo != null) {
				occurTimeView.setText(accident.userInfo.sgfssj);
				occurPlaceView.setText(accident.userInfo.sgdd);
				weatherView.setText(WeatherType
						.getMsgByCode(accident.userInfo.tq));
				if (accident.userInfo.ryxx != null) {
					for (int i = 0; i < accident.userInfo.ryxx.size(); i++) {
						BasicInfoResult result = accident.userInfo.ryxx.get(i);
						if (TextUtils.equals(result.rybh, "1")) {
							partyViews[0].nameView.setText(StringMasker
									.maskRange(result.xm, 0, 1));
							partyViews[0].hphmView.setText(result.hphm);
							partyViews[0].codeView.setText(result.sfzmhm);
							if (accident.isAssistant()) {
								partyViews[0].mobileView.setText(result.sjhm);
							} else {
								partyViews[0]
										.mobileView
										.setText(StringMasker
												.maskMiddle(result.sjhm));
							}
							// A stored bxgsmc name takes priority. The corp entity is used only
							// when that name is empty, and only then is it kept as the panel's
							// insuranceCorporation.
							if (!TextUtils.isEmpty(result.bxgsmc)) {
								partyViews[0].bxgsView.setText(result.bxgsmc);
							} else if (result.corp != null) {
								partyViews[0].bxgsView.setText(result.corp
										.getDmmc());
								partyViews[0].insuranceCorporation = result.corp;
							}
							if (!TextUtils.isEmpty(result.bxpzh)) {
								partyViews[0].bxdhView.setText(result.bxpzh);
							}
							if (!TextUtils.isEmpty(result.bxqz)) {
								partyViews[0].bxqjView.setText(result.bxqz);
							}
						} else if (TextUtils.equals(result.rybh, "2")) {
							partyViews[1].nameView.setText(StringMasker
									.maskRange(result.xm, 0, 1));
							partyViews[1].hphmView.setText(result.hphm);
							partyViews[1].codeView.setText(result.sfzmhm);

							if (accident.isAssistant()) {
								partyViews[1].mobileView.setText(result.sjhm);
							} else {
								partyViews[1]
										.mobileView
										.setText(StringMasker
												.maskMiddle(result.sjhm));
							}
							if (!TextUtils.isEmpty(result.bxgsmc)) {
								partyViews[1].bxgsView.setText(result.bxgsmc);
							} else if (result.corp != null) {
								partyViews[1].bxgsView.setText(result.corp
										.getDmmc());
								partyViews[1].insuranceCorporation = result.corp;
							}
							if (!TextUtils.isEmpty(result.bxpzh)) {
								partyViews[1].bxdhView.setText(result.bxpzh);
							}
							if (!TextUtils.isEmpty(result.bxqz)) {
								partyViews[1].bxqjView.setText(result.bxqz);
							}
						}
					}
				}
			}
			// The second pass runs only when remoteUserInfo holds exactly two parties, which
			// onBackPressed fills from userInfo. It overwrites phone, insurer and policy fields
			// with those values, and unlike the first pass it sets bxpzh and bxqz even when they
			// are empty.
			if (accident.remoteUserInfo != null
					&& accident.remoteUserInfo.ryxx != null
					&& accident.remoteUserInfo.ryxx.size() == 2) {
				for (int i = 0; i < 2; i++) {
					BasicInfoResult result = accident.remoteUserInfo.ryxx
							.get(i);
					if (TextUtils.equals(result.rybh, "1")) {
						if (accident.isAssistant()) {
							partyViews[0].mobileView.setText(result.sjhm);
						} else {
							partyViews[0].mobileView.setText(StringMasker
									.maskMiddle(result.sjhm));
						}
						if (result.corp != null) {
							partyViews[0].bxgsView
									.setText(result.corp.getDmmc());
							partyViews[0].insuranceCorporation = result.corp;
						}
						partyViews[0].bxdhView.setText(result.bxpzh);
						partyViews[0].bxqjView.setText(result.bxqz);
					} else if (TextUtils.equals(result.rybh, "2")) {
						if (accident.isAssistant()) {
							partyViews[1].mobileView.setText(result.sjhm);
						} else {
							partyViews[1].mobileView.setText(StringMasker
									.maskMiddle(result.sjhm));
						}
						if (result.corp != null) {
							partyViews[1].bxgsView
									.setText(result.corp.getDmmc());
							partyViews[1].insuranceCorporation = result.corp;
						}
						partyViews[1].bxdhView.setText(result.bxpzh);
						partyViews[1].bxqjView.setText(result.bxqz);
					}
				}
			}
			if (accident.state != null) {
				typeView.setText(accident.state.getMessage());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the submit task and the fetch task are cancelled when the screen is destroyed.
		TaskUtils.cancelTask(submitTask);
		GetAccidentInfoTask.cancel();
	}

	@Override
	public void onBackPressed() {
		// Panel edits are written into userInfo first, and userInfo then becomes remoteUserInfo,
		// so the caller receives the form state in the "entity" extra with RESULT_OK even though
		// nothing was submitted.
		collectPartyInfo();
		if (accident != null) {
			accident.remoteUserInfo = accident.userInfo;
		}
		Intent i = new Intent();
		i.putExtra("entity", accident);
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	public String getTitleText() {
		return "输入认定书信息";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sgsj_TextView:
			showTimePicker();
			break;
		case R.id.sgdd_TextView: {
			Intent intent = new Intent(RemoteFixActivity.this,
					ChangePointActivity.class);
			intent.putExtra("entity", accident);
			startActivityForResult(intent, REQUEST_CODE_POINT);
		}
			break;
		case R.id.tq_TextView: {
			// The current weather text is passed as the preselected entry, and
			// RemoteFixWeatherListener receives the choice.
			String weather = weatherView.getText().toString();
			String[] weatherArray = WeatherType.getMsgArray();
			DialogManager.getInstance().showArrayDialog(this,
					"天气", weatherArray, weather,
					new RemoteFixWeatherListener(this));

		}
			break;
		case R.id.type_TextView: {

		}
			break;
		}
	}

	public void onNext(View view) {
		// Checks run in order and stop at the first failure with a notice dialog: time, then
		// place, then the accident situation sgqx. The time is stored in userInfo before the place
		// check, so it is kept even if a later check fails. tq is overwritten only when
		// weatherType has been set; otherwise the fetched value stays.
		if (accident.userInfo != null) {
			String time = occurTimeView.getText().toString();
			if (TextUtils.isEmpty(time)) {
				DialogManager.getInstance().showNoticeDialog(this, "请选择事故时间",
						"确定", null, null, null);
			} else {
				accident.userInfo.sgfssj = time;
				if (TextUtils.isEmpty(occurPlaceView.getText().toString())) {
					DialogManager.getInstance().showNoticeDialog(this, "请选择事故地点",
							"确定", null, null, null);
				} else {
					if (weatherType != null) {
						accident.userInfo.tq = weatherType.getCode();
					}
					// sgqx comes from accident.state when one is set; if sgqx is still empty, the
					// user is asked to choose a situation.
					if (accident.state != null) {
						accident.userInfo.sgqx = accident.state.getCode();
					}
					if (TextUtils.isEmpty(accident.userInfo.sgqx)) {
						DialogManager.getInstance().showNoticeDialog(this,
								"请选择事故情形", "确定", null, null, null);
					} else {
						// For an assistant, both phone numbers must be present and pass
						// PhoneUtils.isPhoneNumber. The confirmation text lists each party's
						// displayed name followed by the number, one line per party, separated by
						// <br/>.
						StringBuffer sb = new StringBuffer();
						sb.append("请确认以下当事人手机号码：" + "<br/>");
						for (int i = 0; i < 2; i++) {
							if (accident.isAssistant()) {
								String mobile = partyViews[i].mobileView
										.getText().toString();
								if (TextUtils.isEmpty(mobile)) {
									DialogManager.getInstance()
											.showNoticeDialog(this, "请输入手机号码",
													"确定", null, null, null);
									return;
								} else if (!PhoneUtils.isPhoneNumber(mobile)) {
									DialogManager.getInstance()
											.showNoticeDialog(
													this,
													getResources().getString(
															R.string.input_phone),
													"确定", null, null, null);
									return;
								}
								sb.append(
										partyViews[i].nameView.getText()
												.toString()).append(mobile)
										.append("<br/>");
							}
						}
						// Panel values are copied into userInfo before either branch runs, so
						// SubmitTask sends the edited data.
						collectPartyInfo();

						// An assistant must first confirm the numbers, and
						// RemoteFixStartTaskListener is attached to the confirm button. Any other
						// user submits at once, after any earlier SubmitTask has been passed to
						// cancelTask.
						if (accident.isAssistant()) {
							DialogManager.getInstance().showNoticeDialog(this,
									sb.toString(), "确定",
									new RemoteFixStartTaskListener(this),
									"取消", null);
						} else {
							TaskUtils.cancelTask(submitTask);
							submitTask = new SubmitTask(this);
							submitTask.execute();
						}
					}
				}
			}
		}
	}

	private void collectPartyInfo() {
		// Runs only when ryxx holds exactly two entries, and matches panels by rybh as
		// fillAccidentInfo does. Phone numbers are read back only for an assistant; otherwise the
		// views hold maskMiddle output.
		if (accident.userInfo.ryxx != null
				&& accident.userInfo.ryxx.size() == 2) {
			for (int i = 0; i < 2; i++) {
				BasicInfoResult result = accident.userInfo.ryxx.get(i);
				if (TextUtils.equals(result.rybh, "1")) {
					if (accident.isAssistant()) {
						result.sjhm = partyViews[0].mobileView.getText()
								.toString();
					}
					// bxgs (set from getDmz) and corp are copied only when the panel has an
					// insuranceCorporation, so an insurer shown only through bxgsmc leaves bxgs as
					// fetched.
					if (partyViews[0].insuranceCorporation != null) {
						result.bxgs = partyViews[0].insuranceCorporation
								.getDmz();
						result.corp = partyViews[0].insuranceCorporation;
					}
					result.bxpzh = partyViews[0].bxdhView.getText().toString();
					result.bxqz = partyViews[0].bxqjView.getText().toString();
				} else if (TextUtils.equals(result.rybh, "2")) {
					if (accident.isAssistant()) {
						result.sjhm = partyViews[1].mobileView.getText()
								.toString();
					}
					if (partyViews[1].insuranceCorporation != null) {
						result.bxgs = partyViews[1].insuranceCorporation
								.getDmz();
						result.corp = partyViews[1].insuranceCorporation;
					}
					result.bxpzh = partyViews[1].bxdhView.getText().toString();
					result.bxqz = partyViews[1].bxqjView.getText().toString();
				}
			}
			// Duty codes are set only when side is known and state is not TYPE_99, and they are
			// assigned by list index rather than rybh. ryxx[0] gets the code of side and ryxx[1]
			// the opposite one: side TYPE_1 gives index 0 TYPE_1 and index 1 TYPE_5. Any other
			// side leaves sgzr unchanged.
			if (accident.state != null
					&& accident.state != AccidentState.TYPE_99
					&& accident.side != null) {
				if (accident.side == AccidentDuty.TYPE_1) {
					accident.userInfo.ryxx.get(0).sgzr = accident.side
							.getCode();
					accident.userInfo.ryxx.get(1).sgzr = AccidentDuty.TYPE_5
							.getCode();
				} else if (accident.side == AccidentDuty.TYPE_5) {
					accident.userInfo.ryxx.get(0).sgzr = accident.side
							.getCode();
					accident.userInfo.ryxx.get(1).sgzr = AccidentDuty.TYPE_1
							.getCode();
				}
			}
		}
	}

	@Override
	public void onViewAction(View view, int flag) {
		switch (view.getId()) {
		case R.id.bxqj_TextView:
			// The date dialog is built around the tapped TextView, which is how bxqjView gets its
			// text.
			DateDialogFragment dialog = new DateDialogFragment(
					(android.widget.TextView) view);
			dialog.show(getSupportFragmentManager(), "DateDialogFragment");
			break;
		case R.id.bxgs_TextView: // 保险公司
			Intent intent = new Intent(this, InsuranceCorpListActivity.class);
			// flag is sent as INDEX; onActivityResult reads INDEX back from the result to choose
			// which panel to update.
			intent.putExtra("INDEX", flag);
			startActivityForResult(intent, REQUEST_CODE_CORP);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_BASE:
				if (data != null) {

				}
				break;
			case REQUEST_CODE_CORP:
				if (data != null) {
					// A missing INDEX defaults to -1 and skips the update; any other value indexes
					// partyViews directly.
					int index = data.getIntExtra("INDEX", -1);
					if (index != -1) {
						// 保险公司列表
						InsuranceCorporationEntity bxgs = (InsuranceCorporationEntity) data
								.getSerializableExtra("ItemEntity");
						partyViews[index].insuranceCorporation = bxgs;
						partyViews[index].bxgsView.setText(bxgs.getDmmc());
					}
				}
				break;
			case REQUEST_CODE_POINT:
				if (data != null) {
					// The place text goes to both userInfo and the view, while the dzzb string
					// goes only to userInfo; onNext checks the view text.
					String sgdd = data.getStringExtra("SGDD");
					String dzzb = data.getStringExtra("DZZB");

					if (accident.userInfo != null) {
						accident.userInfo.sgdd = sgdd;
						accident.userInfo.dzzb = dzzb;
					}
					occurPlaceView.setText(sgdd);
				}
				break;
			}
		}
	}

	@Override
	public void onSuccess(AccidentInfoEntity entity) {
		if (accident != null) {
			// The fetched record replaces the placeholder and gets AccidentManager.accidentNo as
			// its jbbh before it is displayed.
			accident.userInfo = entity;
			accident.userInfo.jbbh = AccidentManager.accidentNo;
			fillAccidentInfo();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void showTimePicker() {
		if (dateDialog == null) {
			dateDialog = new DateTimePickerHelper();
		}
		// Uses the current time in yyyy-MM-dd HH:mm form when no sgfssj is stored. The string is
		// split at the space into a date part and an HH:mm part. Only the time part pre-fills the
		// picker, and the whole array goes to RemoteFixTimePickerCallback, so a stored value must
		// contain a space.
		String time = null;
		if (accident != null && accident.userInfo != null
				&& !TextUtils.isEmpty(accident.userInfo.sgfssj)) {
			time = accident.userInfo.sgfssj;
		} else {
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(new Date());
		}
		String[] date = time.split(" ");
		dateDialog.showTimePicker(this, "事故发生时间",
				date[1]);
		dateDialog
				.setListener(new RemoteFixTimePickerCallback(this, date));
	}

	class SubmitTask extends
			BaseAsyncTask<String, Integer, String> {
		public SubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Sends the whole userInfo object, including the fields collectPartyInfo just updated.
			return accidentService.submitInfoToYcrd(accident.userInfo);
		}

		@Override
		protected void onSuccess(ResponseObject<String> obj) {
			// On success, a global finish broadcast is sent before the next screen starts.
			// Assistants continue to CheckShortMessage2Activity and everyone else to
			// SelectCheckTypeActivity, each with the entity, and this screen then finishes.
			ShouldFinishSelfGlobalBroadcastReceiver.send(context);
			if (accident.isAssistant()) {
				startActivity(new Intent(context,
						CheckShortMessage2Activity.class).putExtra("entity",
						accident));
			} else {
				startActivity(new Intent(context,
						SelectCheckTypeActivity.class).putExtra("entity",
						accident));
			}
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> obj) {
			// Failure shows the returned message and leaves the form open.
			DialogManager.getInstance().showNoticeDialog(context,
					obj.getMessage(), "确定", null, null, null);
		}

	}

}
