/*
 * Lets the user review and complete the per-party records of an accident, one party at a time, and
 * then submit them. GetAccidentInfoTask loads an AccidentInfoEntity. onSuccess stores it in
 * totalAccident.userInfo and keeps its ryxx list as basicInfoList, so every edit to those entries
 * is part of what SubmitTask sends. A grid lists the parties and highlights the one at
 * currentIndex. showPerson copies that entry into the form and saveCurrentPerson copies the form
 * back, while the picker results and the duty handlers write straight into the entry at
 * currentIndex. onNext saves, checks every party in order and asks for confirmation before
 * anything is submitted.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.AccidentReasonEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.InsuranceCorpListActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.DateDialogFragment;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.task.GetAccidentInfoTask;
import com.zenmetec.app.ui.utils.type.AccidentDuty;
import com.zenmetec.app.ui.utils.type.JtfsType;

import java.util.List;

public class OnlineFixActivity extends ActionBarActivity implements View.OnClickListener,
		TitleFragment.RightButtonHost, GetAccidentInfoTask.AccidentInfoListener {

	/**
	 * Request code for InsuranceCorpListActivity; onActivityResult uses it to apply the returned
	 * corporation to the current party.
	 */
	private static final int REQUEST_INSURANCE_CORP = 100;

	/**
	 * Request code for the AccidentReasonListActivity wfxw picker, which onClick opens with
	 * REQUEST_TYPE 1.
	 */
	public static final int REQUEST_WFXW = 200;

	/**
	 * Request code for the wftk picker, which onClick opens with REQUEST_TYPE 2.
	 */
	public static final int REQUEST_WFTK = 300;

	/**
	 * Rows that showPerson shows or hides as two sets, depending on whether the party's jtfs is a
	 * motor type.
	 */
	private LinearLayout sfzmhmLayout, jtfsLayout, hphmLayout, jszhLayout, bxgsLayout, bxdhLayout, bxqjLayout, clppLayout,
			clxhLayout;
	private TextView wfxwTextView;
	private TextView wftkTextView;
	private TextView sfzmhmTextView;
	private TextView jtfsTextView;
	private EditText nameEditText;
	private EditText mobileEditText;
	private TextView hphmTextView, codeTextView;
	private TextView bxqjTextView;
	private TextView bxgsTextView;
	private EditText bxdhEditText;
	private EditText clppEditText;
	private EditText clxhEditText;

	RadioGroup radioGroup1, radioGroup2;
	private RadioButton radio0, radio1, radio2, radio3, radio4;

	ScrollView scrollView;
	private GridView gridView;
	private BasicInfoAdapter adapter;

	/**
	 * The ryxx list of the loaded accident info itself, not a separate list, so changes made here
	 * are submitted. It stays null until GetAccidentInfoTask succeeds, and every handler checks
	 * for null or empty before indexing it.
	 */
	private List<BasicInfoResult> basicInfoList;
	TotalAccidentEntity totalAccident;
	private AccidentManager2 accidentService;
	SubmitTask submitTask;
	/**
	 * Index of the party shown in the form. The grid highlight, onClick, onActivityResult and
	 * onDutyChecked all act on this entry, and it starts at 0 so the first party appears after
	 * loading.
	 */
	int currentIndex = 0;

	/**
	 * Kept as fields so that showPerson can detach these listeners and attach them again around
	 * its own checks.
	 */
	RadioGroup.OnCheckedChangeListener radioGroup1Listener = new OnlineFixRadioNListener(
			this);
	RadioGroup.OnCheckedChangeListener radioGroup2Listener = new OnlineFixRadioMListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_online_fix);

		accidentService = Manager.INSTANCE.create(AccidentManager2.class);
		// The accident passed in under "entity"; if it is absent, onSuccess drops the loaded data
		// and the form stays empty.
		totalAccident = (TotalAccidentEntity) getIntent().getSerializableExtra(
				"entity");

		initViews();
		// Loading starts after initViews because onSuccess needs the adapter and views created
		// there.
		GetAccidentInfoTask.start(this, this);
	}

	private void initViews() {
		sfzmhmLayout = (LinearLayout) findViewById(R.id.sfzmhm_Layout);
		jtfsLayout = (LinearLayout) findViewById(R.id.jtfs_Layout);
		hphmLayout = (LinearLayout) findViewById(R.id.hphm_Layout);
		jszhLayout = (LinearLayout) findViewById(R.id.jszh_Layout);
		bxgsLayout = (LinearLayout) findViewById(R.id.bxgs_Layout);
		bxdhLayout = (LinearLayout) findViewById(R.id.bxdh_Layout);
		bxqjLayout = (LinearLayout) findViewById(R.id.bxqj_Layout);
		clppLayout = (LinearLayout) findViewById(R.id.clpp_Layout);
		clxhLayout = (LinearLayout) findViewById(R.id.clxh_Layout);

		nameEditText = (EditText) findViewById(R.id.name_EditText);
		hphmTextView = (TextView) findViewById(R.id.hphm_TextView);
		codeTextView = (TextView) findViewById(R.id.code_TextView);
		bxqjTextView = (TextView) findViewById(R.id.bxqj_TextView);
		bxgsTextView = (TextView) findViewById(R.id.bxgs_TextView);
		wfxwTextView = (TextView) findViewById(R.id.wfxw_TextView);
		wftkTextView = (TextView) findViewById(R.id.wftk_TextView);
		sfzmhmTextView = (TextView) findViewById(R.id.sfzmhm_TextView);
		jtfsTextView = (TextView) findViewById(R.id.jtfs_TextView);
		mobileEditText = (EditText) findViewById(R.id.mobile_TextView);
		bxdhEditText = (EditText) findViewById(R.id.bxdh_TextView);
		clppEditText = (EditText) findViewById(R.id.clpp_EditText);
		clxhEditText = (EditText) findViewById(R.id.clxh_EditText);

		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);

		radio0 = (RadioButton) findViewById(R.id.radio0);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio4 = (RadioButton) findViewById(R.id.radio4);

		scrollView = (ScrollView) findViewById(R.id.scrollview);

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setVisibility(View.VISIBLE);
		// basicInfoList is still null here, so the adapter reports zero cells until onSuccess
		// hands it the list.
		adapter = new BasicInfoAdapter(this, basicInfoList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnlineFixItemClickListener(this));

		bxgsTextView.setOnClickListener(this);
		bxqjTextView.setOnClickListener(this);
		wfxwTextView.setOnClickListener(this);
		wftkTextView.setOnClickListener(this);
	}

	/**
	 * Fills the form from the entry at position: it chooses which rows are visible, sets the
	 * texts, locks fields that already hold values and shows the stored duty on the radio groups.
	 */
	void showPerson(int position) {
		if (basicInfoList == null || basicInfoList.size() == 0)
			return;
		// Redraws the grid so the highlight moves. The adapter highlights currentIndex, not
		// position, so the grid matches the form only when the caller has set currentIndex first.
		adapter.notifyDataSetChanged();
		BasicInfoResult entity = basicInfoList.get(position);

		// Motor parties get the hphm, jszh, bxgs, bxdh, bxqj, clpp and clxh rows with sfzmhm and
		// jtfs hidden; every other party gets the reverse.
		if (JtfsType.isMotor(entity.jtfs)) { // 机动车
			sfzmhmLayout.setVisibility(View.GONE);
			jtfsLayout.setVisibility(View.GONE);
			hphmLayout.setVisibility(View.VISIBLE);
			jszhLayout.setVisibility(View.VISIBLE);
			bxgsLayout.setVisibility(View.VISIBLE);
			bxdhLayout.setVisibility(View.VISIBLE);
			bxqjLayout.setVisibility(View.VISIBLE);
			clppLayout.setVisibility(View.VISIBLE);
			clxhLayout.setVisibility(View.VISIBLE);
		} else {
			sfzmhmLayout.setVisibility(View.VISIBLE);
			jtfsLayout.setVisibility(View.VISIBLE);
			hphmLayout.setVisibility(View.GONE);
			jszhLayout.setVisibility(View.GONE);
			bxgsLayout.setVisibility(View.GONE);
			bxdhLayout.setVisibility(View.GONE);
			bxqjLayout.setVisibility(View.GONE);
			clppLayout.setVisibility(View.GONE);
			clxhLayout.setVisibility(View.GONE);
		}

		setTextOrEmpty(nameEditText, entity.xm);
		setTextOrEmpty(hphmTextView, entity.hphm);
		setTextOrEmpty(mobileEditText, entity.sjhm);
		setTextOrEmpty(codeTextView, entity.sfzmhm);
		setTextOrEmpty(sfzmhmTextView, entity.sfzmhm);
		setTextOrEmpty(jtfsTextView, JtfsType.getMsgByCode(entity.jtfs));
		setTextOrEmpty(clppEditText, entity.clpp);
		setTextOrEmpty(clxhEditText, entity.clxh);

		// A filled xm, clpp or clxh locks its field. saveCurrentPerson writes typed text back, so
		// a value typed now is locked the next time this party is shown. With xm set, focus moves
		// to the mobile field and the cursor goes after the stored number, for example position 11
		// for an 11-character sjhm.
		if (!TextUtils.isEmpty(entity.xm)) {
			nameEditText.setEnabled(false);
			nameEditText.setCursorVisible(false);
			mobileEditText.requestFocus();
			if (!TextUtils.isEmpty(entity.sjhm)) {
				mobileEditText.setSelection(entity.sjhm.length());
			}
		} else {
			nameEditText.setEnabled(true);
			nameEditText.setCursorVisible(true);
		}
		if (!TextUtils.isEmpty(entity.clpp)) {
			clppEditText.setEnabled(false);
			clppEditText.setCursorVisible(false);
		} else {
			clppEditText.setEnabled(true);
			clppEditText.setCursorVisible(true);
		}
		if (!TextUtils.isEmpty(entity.clxh)) {
			clxhEditText.setEnabled(false);
			clxhEditText.setCursorVisible(false);
		} else {
			clxhEditText.setEnabled(true);
			clxhEditText.setCursorVisible(true);
		}

		// The picker entries may be null. The text is then cleared so that a previous party's wfxw
		// or wftk does not stay on screen.
		if (entity.wfxwEntity != null)
			setTextOrEmpty(wfxwTextView, entity.wfxwEntity.getDmmc());
		else
			setTextOrEmpty(wfxwTextView, "");

		if (entity.wftkEntity != null)
			setTextOrEmpty(wftkTextView, entity.wftkEntity.getDmmc());
		else
			setTextOrEmpty(wftkTextView, "");

		setTextOrEmpty(bxgsTextView, entity.bxgsmc);
		setTextOrEmpty(bxqjTextView, entity.bxqz);
		setTextOrEmpty(bxdhEditText, entity.bxpzh);

		// 事故责任回显
		radioGroup1.setOnCheckedChangeListener(null);
		radioGroup2.setOnCheckedChangeListener(null);

		// RadioGroup.check and clearCheck fire OnCheckedChangeListener, which is why both
		// listeners were detached just above. TYPE_5, TYPE_4 and TYPE_3 map to radio0 to radio2 in
		// radioGroup1, and TYPE_2 and TYPE_1 map to radio3 and radio4 in radioGroup2. The other
		// group is cleared, so at most one button shows as checked.
		if (AccidentDuty.TYPE_5.getCode().equals(entity.sgzr)) {
			radioGroup2.clearCheck();
			radioGroup1.check(R.id.radio0);
		} else if (AccidentDuty.TYPE_4.getCode().equals(entity.sgzr)) {
			radioGroup2.clearCheck();
			radioGroup1.check(R.id.radio1);
		} else if (AccidentDuty.TYPE_3.getCode().equals(entity.sgzr)) {
			radioGroup2.clearCheck();
			radioGroup1.check(R.id.radio2);
		} else if (AccidentDuty.TYPE_2.getCode().equals(entity.sgzr)) {
			radioGroup1.clearCheck();
			radioGroup2.check(R.id.radio3);
		} else if (AccidentDuty.TYPE_1.getCode().equals(entity.sgzr)) {
			radioGroup1.clearCheck();
			radioGroup2.check(R.id.radio4);
		} else {
			// An empty or unknown sgzr leaves both groups clear; onNext later reports that no duty
			// was chosen.
			radioGroup1.clearCheck();
			radioGroup2.clearCheck();
		}

		// Attached again last, so from here on only the user's own taps reach the handlers.
		radioGroup1.setOnCheckedChangeListener(radioGroup1Listener);
		radioGroup2.setOnCheckedChangeListener(radioGroup2Listener);

	}

	/**
	 * Treats null and empty alike and writes "", so text left from the previously shown party is
	 * always replaced.
	 */
	private void setTextOrEmpty(TextView view, String text) {
		if (view == null)
			return;
		if (TextUtils.isEmpty(text))
			view.setText("");
		else
			view.setText(text);
	}

	/**
	 * Stores the duty for the checked button id in the party at currentIndex, using the same
	 * id-to-code mapping as showPerson, then runs clearViolations. An id outside radio0 to radio4
	 * leaves sgzr unchanged.
	 */
	void onDutyChecked(int checkId) {
		if (basicInfoList == null || basicInfoList.size() == 0) {
			return;
		}

		BasicInfoResult entity = basicInfoList.get(currentIndex);
		if (checkId == R.id.radio0)
			entity.sgzr = AccidentDuty.TYPE_5.getCode();
		else if (checkId == R.id.radio1)
			entity.sgzr = AccidentDuty.TYPE_4.getCode();
		else if (checkId == R.id.radio2)
			entity.sgzr = AccidentDuty.TYPE_3.getCode();
		else if (checkId == R.id.radio3)
			entity.sgzr = AccidentDuty.TYPE_2.getCode();
		else if (checkId == R.id.radio4)
			entity.sgzr = AccidentDuty.TYPE_1.getCode();

		clearViolations(currentIndex);
	}

	/**
	 * For a TYPE_5 duty it wipes wfxw and wftk, with their entities and texts, from both the entry
	 * and the screen. This matches onClick, which refuses both pickers for TYPE_5; other duties
	 * keep their picks.
	 */
	private void clearViolations(int position) {
		if (basicInfoList == null && basicInfoList.size() == 0) {
			return;
		}
		BasicInfoResult entity = basicInfoList.get(position);

		if (AccidentDuty.TYPE_5.getCode().equals(entity.sgzr)) {// 责任方无
			wfxwTextView.setText("");
			entity.wfxw = "";
			entity.wfxwEntity = null;
			wftkTextView.setText("");
			entity.wftk = "";
			entity.wftkEntity = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(submitTask);
		GetAccidentInfoTask.cancel();
	}

	/**
	 * Validates every party in list order and stops at the first failure. The checks run as xm,
	 * then clpp for motor parties, then sjhm present, then sjhm format, then sgzr. If all pass, it
	 * shows a confirmation listing each party's xm and number.
	 */
	public void onNext(View v) {
		if (basicInfoList == null || basicInfoList.size() == 0)
			return;

		// The form holds only the current party, so it is saved first and the loop sees its latest
		// edits.
		saveCurrentPerson(currentIndex);

		StringBuffer sb = new StringBuffer();
		sb.append("请确认以下当事人姓名、联系方式是否相符：<br/>");

		// Grid position of the party being checked; it advances only after that party passes every
		// check.
		int index = 0;
		for (BasicInfoResult entity : basicInfoList) {

			if (TextUtils.isEmpty(entity.xm)) {
				// performItemClick fires the grid's item listener, so the failing party is
				// selected on screen before the dialog names it. With no xm, the party is named by
				// rybh, as in the grid.
				gridView.performItemClick(null, index, 0);
				DialogManager
						.getInstance()
						.showNoticeDialog(
								this,
								"请填写 <font color=#2c66a8>当事人" + entity.rybh
										+ "</font> 的姓名",
								"确定", null,
								null, null);
				return;
			}

			if (JtfsType.isMotor(entity.jtfs)
					&& TextUtils.isEmpty(entity.clpp)) {
				gridView.performItemClick(null, index, 0);
				DialogManager
						.getInstance()
						.showNoticeDialog(
								this,
								"请填写 <font color=#2c66a8>" + entity.xm
										+ "</font> 的车辆品牌",
								"确定", null,
								null, null);
				return;
			}

			String mobile = entity.sjhm;
			if (TextUtils.isEmpty(mobile)) {
				gridView.performItemClick(null, index, 0);
				DialogManager
						.getInstance()
						.showNoticeDialog(
								this,
								"请填写 <font color=#2c66a8>" + entity.xm
										+ "</font> 的手机号码",
								"确定", null,
								null, null);
				return;
			}

			if (!PhoneUtils.isMobileNumber(mobile)) {
				gridView.performItemClick(null, index, 0);
				DialogManager
						.getInstance()
						.showNoticeDialog(
								this,
								"<font color=#2c66a8>" + entity.xm
										+ "</font> 的手机号码格式错误",
								"确定", null,
								null, null);
				return;
			}

			// Added only after both phone checks pass. For example, two valid parties give the
			// header, two "xm  sjhm" lines and the closing sentence.
			sb.append(entity.xm + "  " + mobile + "<br/>");

			if (TextUtils.isEmpty(entity.sgzr)) {
				gridView.performItemClick(null, index, 0);
				DialogManager
						.getInstance()
						.showNoticeDialog(
								this,
								"请选择 <font color=#2c66a8>" + entity.xm
										+ "</font> 的事故责任",
								"确定", null,
								null, null);
				return;
			}

			index++;
		}
		sb.append("如果不符，请在当前页面进行修改。");

		// Submission is left to OnlineFixConfirmListener; the cancel button has no listener and
		// just closes the dialog.
		DialogManager.getInstance().showNoticeDialog(this, sb.toString(),
				"确认",
				new OnlineFixConfirmListener(this),
				"取消", null);

	}

	/**
	 * Copies the form back into the entry at position. Fields edited only through pickers, such as
	 * wfxw, wftk and bxgs, are refreshed from their stored entities rather than from views.
	 */
	final void saveCurrentPerson(int position) {

		if (basicInfoList == null || basicInfoList.size() == 0) {
			return;
		}

		BasicInfoResult entity = basicInfoList.get(position);
		entity.xm = nameEditText.getText().toString();
		entity.clpp = clppEditText.getText().toString();
		entity.clxh = clxhEditText.getText().toString();

		if (entity.corp != null) {
			// When no corporation was picked, bxgs keeps whatever code the entry already had; wfxw
			// and wftk below follow the same rule.
			entity.bxgs = entity.corp.getDmz();
		}

		entity.bxpzh = bxdhEditText.getText().toString();
		// bxqz is read from the TextView because the date dialog writes its choice into that view,
		// not into the entry.
		entity.bxqz = bxqjTextView.getText().toString();

		if (entity.wfxwEntity != null) {
			entity.wfxw = entity.wfxwEntity.getDmz();
		}
		if (entity.wftkEntity != null) {
			entity.wftk = entity.wftkEntity.getDmz();
		}

		entity.sjhm = mobileEditText.getText().toString();

		// These are separate ifs, so when no button is checked sgzr keeps its earlier value.
		if (radio0.isChecked())
			entity.sgzr = AccidentDuty.TYPE_5.getCode();
		if (radio1.isChecked())
			entity.sgzr = AccidentDuty.TYPE_4.getCode();
		if (radio2.isChecked())
			entity.sgzr = AccidentDuty.TYPE_3.getCode();
		if (radio3.isChecked())
			entity.sgzr = AccidentDuty.TYPE_2.getCode();
		if (radio4.isChecked())
			entity.sgzr = AccidentDuty.TYPE_1.getCode();
	}

	@Override
	public String getTitleText() {
		return "输入认定书信息";
	}

	@Override
	public void onClick(View v) {

		// Nothing opens before data has loaded, and every picker below acts on the party at
		// currentIndex.
		if (basicInfoList == null || basicInfoList.size() == 0) {
			return;
		}
		BasicInfoResult entity = basicInfoList.get(currentIndex);

		int id = v.getId();
		if (id == R.id.bxgs_TextView) {
			Intent intent = new Intent(this, InsuranceCorpListActivity.class);
			// INDEX goes out with the request and must come back as something other than -1 for
			// onActivityResult to accept the result.
			intent.putExtra("INDEX", currentIndex);
			startActivityForResult(intent, REQUEST_INSURANCE_CORP);
		} else if (id == R.id.bxqj_TextView) {
			// The dialog is given the clicked view, whose text saveCurrentPerson later reads into
			// bxqz.
			DateDialogFragment dialog = new DateDialogFragment((TextView) v);
			dialog.show(getSupportFragmentManager(), "DateDialogFragment");
		} else if (id == R.id.wfxw_TextView) {
			// A TYPE_5 party gets a toast instead of the picker, in line with clearViolations
			// blanking these fields.
			if (AccidentDuty.TYPE_5.getCode().equals(entity.sgzr)) {// 责任方无
				ToastUtils.showToast(this, "无责方不需要输入违法行为");
			} else {
				Intent intent = new Intent(this, AccidentReasonListActivity.class);
				intent.putExtra("REQUEST_TYPE", 1);
				intent.putExtra("INDEX", currentIndex);
				startActivityForResult(intent, REQUEST_WFXW);
			}
		} else if (id == R.id.wftk_TextView) {
			if (AccidentDuty.TYPE_5.getCode().equals(entity.sgzr)) {// 责任方无
				ToastUtils.showToast(this, "无责方不需要输入违法条款");
			} else {
				Intent intent = new Intent(this, AccidentReasonListActivity.class);
				intent.putExtra("REQUEST_TYPE", 2);
				intent.putExtra("INDEX", currentIndex);
				startActivityForResult(intent, REQUEST_WFTK);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the party at currentIndex. The returned INDEX is checked only against -1
		// and never used to pick the entry. A canceled result or an empty list changes nothing.
		// Each branch stores the code (getDmz) and shows the display text (getDmmc).
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && basicInfoList != null && basicInfoList.size() > 0) {
			BasicInfoResult entity = basicInfoList.get(currentIndex);

			if (requestCode == REQUEST_WFXW) {
				if (data != null) {
					int index = data.getIntExtra("INDEX", -1);
					if (index != -1) {
						AccidentReasonEntity reason = (AccidentReasonEntity) data
								.getSerializableExtra("ItemEntity");
						entity.wfxwEntity = reason;
						entity.wfxw = reason.getDmz();
						wfxwTextView.setText(reason.getDmmc());
					}
				}
			} else if (requestCode == REQUEST_WFTK) {
				if (data != null) {
					int index = data.getIntExtra("INDEX", -1);
					if (index != -1) {
						AccidentReasonEntity reason = (AccidentReasonEntity) data
								.getSerializableExtra("ItemEntity");
						entity.wftkEntity = reason;
						entity.wftk = reason.getDmz();
						wftkTextView.setText(reason.getDmmc());
					}
				}
			} else if (requestCode == REQUEST_INSURANCE_CORP) {
				if (data != null) {
					int index = data.getIntExtra("INDEX", -1);
					if (index != -1) {
						InsuranceCorporationEntity reason = (InsuranceCorporationEntity) data
								.getSerializableExtra("ItemEntity");
						// corp, bxgs and bxgsmc are set together. bxgsmc is set only here and is
						// what showPerson shows for the insurer.
						entity.corp = reason;
						entity.bxgs = reason.getDmz();
						entity.bxgsmc = reason.getDmmc();
						bxgsTextView.setText(reason.getDmmc());
					}
				}
			}
		}
	}

	@Override
	public void onSuccess(AccidentInfoEntity point) {
		// Whenever totalAccident is present, the loaded entity becomes both the submitted userInfo
		// and the source of basicInfoList.
		if (totalAccident != null) {
			totalAccident.userInfo = point;
			basicInfoList = point.ryxx;
			// setInfos does not notify the grid; the redraw comes from notifyDataSetChanged inside
			// showPerson.
			adapter.setInfos(basicInfoList);
			showPerson(currentIndex);
		}
	}

	@Override
	public void addRightButton(View view) {
		TitleFragment.addRightText(this, "修改", view);
	}

	/**
	 * Asks before going back; the action itself is in OnlineFixNextListener and the cancel button
	 * does nothing.
	 */
	public void toRight(View v) {
		DialogManager.getInstance().showNoticeDialog(this,
				"确认回退到输入证件信息界面并重新修改？", "修改",
				new OnlineFixNextListener(this), "取消", null);
	}

	/**
	 * One grid cell per party, labelled with xm or, when xm is empty, with the rybh label, and
	 * underlined in colour for currentIndex.
	 */
	class BasicInfoAdapter extends BaseAdapter {

		private Context context;
		private List<BasicInfoResult> infos;

		BasicInfoAdapter(Context context, List<BasicInfoResult> infos) {
			this.context = context;
			this.infos = infos;
		}

		public void setInfos(List<BasicInfoResult> infos) {
			this.infos = infos;
		}

		@Override
		public int getCount() {
			return infos != null ? infos.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Recycled cells reuse the ViewHolder stored in their tag, so findViewById runs once
			// per inflated cell.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.accident_card_person_textview, null);
				holder = new ViewHolder();
				holder.nameTextView = (TextView) convertView.findViewById(R.id.name_tv);
				holder.lineView = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BasicInfoResult info = infos.get(position);

			if (TextUtils.isEmpty(info.xm)) {
				holder.nameTextView.setText("当事人" + info.rybh);
			} else {
				holder.nameTextView.setText(info.xm);
			}

			// The colour depends on currentIndex, so changing the selection only shows after
			// notifyDataSetChanged.
			if (position == currentIndex) {
				holder.lineView.setBackgroundColor(Color
						.parseColor("#2c66a8"));
			} else {
				holder.lineView.setBackgroundColor(Color.WHITE);
			}

			return convertView;
		}
	}

	class ViewHolder {
		TextView nameTextView;
		View lineView;
	}

	/**
	 * Sends the whole accident info to the service. On success it opens the confirmation screen,
	 * and on failure it shows the service message.
	 */
	class SubmitTask extends BaseAsyncTask<String, Integer, String> {

		public SubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// totalAccident.userInfo holds the same ryxx entries edited through basicInfoList, so
			// the saved form values are what is sent.
			return accidentService.submitOnlineInfo(totalAccident.userInfo);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			// The global broadcast goes out before the next screen starts with totalAccident, and
			// then this screen finishes.
			ShouldFinishSelfGlobalBroadcastReceiver.send(context);
			startActivity(new Intent(context, ConfirmAccidentDetailActivity.class)
					.putExtra("entity", totalAccident));
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			// Shows the service message, or a fixed fallback text when the message is empty.
			ToastUtils.showToast(
					context,
					TextUtils.isEmpty(response.getMessage()) ? "服务错误" : response
							.getMessage());
		}

	}
}
