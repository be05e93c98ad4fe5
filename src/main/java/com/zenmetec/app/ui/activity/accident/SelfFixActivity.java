/*
 * Collects and submits the details of a two-party accident. onCreate takes a TotalAccidentEntity
 * from the "entity" extra, wires the form views and starts GetAccidentInfoTask; its onSuccess
 * callback replaces the entity's userInfo and fills the form. onNext copies the form into
 * userInfo, checks it, then runs SubmitAccidentTask or first asks an assistant to confirm the
 * phone numbers. onBackPressed instead returns the edited entity to the caller. The entity, the
 * two party views and the weather field are shared state that the pickers, result handlers and
 * tasks all read and write.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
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
import com.zenmetec.app.ui.utils.type.CSBWType;
import com.zenmetec.app.ui.utils.type.SelfAcciType;
import com.zenmetec.app.ui.utils.type.WeatherType;
import com.zenmetec.app.ui.view.AccidentUserInfoView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自助处理界面
 *
 */
public class SelfFixActivity extends ActionBarActivity implements View.OnClickListener, GetAccidentInfoTask.AccidentInfoListener, AccidentUserInfoView.OnRadioGroupCheckedListener, AccidentUserInfoView.OnViewActionListener {

    /**
     * Package-private rather than private, so other classes in this package can access it
     * directly.
     */
    TextView accidentTimeView;
    private TextView accidentPlaceView;
    TextView weatherView;
    private TextView accidentTypeView;
    /**
     * Slot 0 is the party whose rybh is "1" and slot 1 the party whose rybh is "2"; each view's
     * position and radio-group tag equal its slot index, and callbacks use them to find the party.
     */
    private AccidentUserInfoView[] partyViews = new AccidentUserInfoView[2];
    /**
     * Only read here: onNext copies its code into userInfo.tq when it is not null, so leaving the
     * weather untouched keeps the loaded value.
     */
    WeatherType weather;

    /**
     * The entity passed between screens; if the "entity" extra is missing it stays null, and
     * fillViews, onNext and onSuccess then do nothing.
     */
    private TotalAccidentEntity accidentEntity;

    /**
     * Holds the latest submit task so that onNext and onDestroy can cancel it.
     */
    SubmitAccidentTask submitTask;
    private AccidentManager accidentService;

    /**
     * Distinct request codes that onActivityResult uses to tell the insurance-company result apart
     * from the accident-place result.
     */
    private static final int REQUEST_INSURANCE_CORP = 0x65;
    private static final int REQUEST_CHANGE_POINT = 0x66;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_self_consultation);

        // The manager whose submitInfoToZxxs call SubmitAccidentTask makes in the background.
        accidentService = Manager.INSTANCE.create(AccidentManager.class);

        // Any userInfo carried in the extra is replaced with an empty AccidentInfoEntity, so the
        // form relies on the values GetAccidentInfoTask loads; selfUserInfo is left as it was
        // passed in.
        accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
        if (accidentEntity != null) {
            accidentEntity.userInfo = new AccidentInfoEntity();
        }
        // Views must be bound before the load starts, because onSuccess calls fillViews, which
        // writes into them.
        initViews();
        loadAccidentInfo();
    }

    private void initViews() {
        accidentTimeView = (TextView) findViewById(R.id.sgsj_TextView);
        accidentTimeView.setOnClickListener(this);
        accidentPlaceView = (TextView) findViewById(R.id.sgdd_TextView);
        accidentPlaceView.setOnClickListener(this);
        weatherView = (TextView) findViewById(R.id.tq_TextView);
        weatherView.setOnClickListener(this);
        accidentTypeView = (TextView) findViewById(R.id.type_TextView);

        // Both layout ids are looked up in slot order, so party_one_layout becomes partyViews[0].
        int[] resIds = new int[] { R.id.party_one_layout, R.id.party_two_layout };
        for (int i = 0; i < 2; i++) {
            partyViews[i] = (AccidentUserInfoView) findViewById(resIds[i]);
            partyViews[i].position = i;
            partyViews[i].setViewListener(this);
            partyViews[i].setRadioGroupListener(this);
            // The tag lets onRadioGroupChecked find the slot from the group alone;
            // setMobileEditable(false) keeps the phone field read-only, so onNext checks phone
            // text that came from the loaded data.
            partyViews[i].radioGroup.setTag(i);
            partyViews[i].setMobileEditable(false);
        }
    }

    /**
     * Fills the form in three passes: loaded userInfo, then any earlier edits in selfUserInfo,
     * then the accident type and each party's duty; later passes overwrite earlier ones.
     */
    private void fillViews() {
        if (accidentEntity != null) {
            if (accidentEntity.userInfo != null) {
                accidentTimeView.setText(accidentEntity.userInfo.sgfssj);
                accidentPlaceView.setText(accidentEntity.userInfo.sgdd);
                weatherView.setText(WeatherType.getMsgByCode(accidentEntity.userInfo.tq));

                if (accidentEntity.userInfo.ryxx != null) {
                    for (int i = 0; i < accidentEntity.userInfo.ryxx.size(); i++) {
                        BasicInfoResult basicInfoResult = accidentEntity.userInfo.ryxx.get(i);

                        // A record goes to the slot matching its rybh ("1" to slot 0, "2" to slot
                        // 1); a record with any other rybh is skipped.
                        if (TextUtils.equals(basicInfoResult.rybh, "1")) {
                            // maskRange(xm, 0, 1) masks part of the name before it is shown.
                            partyViews[0].nameView.setText(StringMasker.maskRange(basicInfoResult.xm, 0, 1));
                            partyViews[0].hphmView.setText(basicInfoResult.hphm);
                            partyViews[0].codeView.setText(basicInfoResult.sfzmhm);


                            // Assistants see the full number, because onNext asks them to confirm
                            // it; everyone else sees the maskMiddle form.
                            if(accidentEntity.isAssistant()){
                                partyViews[0].mobileView.setText(basicInfoResult.sjhm);
                            } else {
                                partyViews[0].mobileView.setText(StringMasker.maskMiddle(basicInfoResult.sjhm));
                            }


                            // A non-empty bxgsmc wins; otherwise the corp name is shown and the
                            // corp object is kept on the view, so onNext and saveFormToEntity can
                            // later read its getDmz code.
                            if (!TextUtils.isEmpty(basicInfoResult.bxgsmc)) {
                                partyViews[0].bxgsView.setText(basicInfoResult.bxgsmc);
                            } else if(basicInfoResult.corp != null){
                                partyViews[0].bxgsView.setText(basicInfoResult.corp.getDmmc());
                                partyViews[0].insuranceCorporation = basicInfoResult.corp;
                            }
                            if (!TextUtils.isEmpty(basicInfoResult.bxpzh)) {
                                partyViews[0].bxdhView.setText(basicInfoResult.bxpzh);
                            }
                            if (!TextUtils.isEmpty(basicInfoResult.bxqz)) {
                                partyViews[0].bxqjView.setText(basicInfoResult.bxqz);
                            }
                        } else if (TextUtils.equals(basicInfoResult.rybh, "2")) {
                            partyViews[1].nameView.setText(StringMasker.maskRange(basicInfoResult.xm, 0, 1));
                            partyViews[1].hphmView.setText(basicInfoResult.hphm);
                            partyViews[1].codeView.setText(basicInfoResult.sfzmhm);

                            if(accidentEntity.isAssistant()){
                                partyViews[1].mobileView.setText(basicInfoResult.sjhm);
                            } else {
                                partyViews[1].mobileView.setText(StringMasker.maskMiddle(basicInfoResult.sjhm));
                            }

                            if (!TextUtils.isEmpty(basicInfoResult.bxgsmc)) {
                                partyViews[1].bxgsView.setText(basicInfoResult.bxgsmc);
                            } else if(basicInfoResult.corp != null) {
                                partyViews[1].bxgsView.setText(basicInfoResult.corp.getDmmc());
                                partyViews[1].insuranceCorporation = basicInfoResult.corp;
                            }

                            if (!TextUtils.isEmpty(basicInfoResult.bxpzh)) {
                                partyViews[1].bxdhView.setText(basicInfoResult.bxpzh);
                            }
                            if (!TextUtils.isEmpty(basicInfoResult.bxqz)) {
                                partyViews[1].bxqjView.setText(basicInfoResult.bxqz);
                            }
                        }
                    }
                }
            }

            // selfUserInfo is what onBackPressed copies from userInfo before it returns the
            // entity. When such an entity is passed in again, the values typed earlier replace the
            // freshly loaded ones for both slots, including empty policy fields.
            if (accidentEntity.selfUserInfo != null && accidentEntity.selfUserInfo.ryxx != null) {
                for (int i = 0; i < 2; i++) {
                    BasicInfoResult basicInfoResult = accidentEntity.selfUserInfo.ryxx.get(i);
                    partyViews[i].mobileView.setText(accidentEntity.isAssistant() ? basicInfoResult.sjhm : StringMasker.maskMiddle(basicInfoResult.sjhm));
                    partyViews[i].csbwView.setText(CSBWType.getMsgByCode(basicInfoResult.csbw));
                    if (basicInfoResult.corp != null) {
                        partyViews[i].bxgsView.setText(basicInfoResult.corp.getDmmc());
                        partyViews[i].insuranceCorporation = basicInfoResult.corp;
                    }
                    partyViews[i].bxdhView.setText(basicInfoResult.bxpzh);
                    partyViews[i].bxqjView.setText(basicInfoResult.bxqz);
                }
            }

            if (accidentEntity.state != null) {
                accidentTypeView.setText(accidentEntity.state.getMessage());
            }

            // Only TYPE_1 and TYPE_5 are handled, and they are paired: if the entity's side is
            // TYPE_1, slot 0 shows TYPE_1 and slot 1 shows TYPE_5, and the reverse for TYPE_5.
            // Colours come from Color.parseColor on each type's colour code.
            if (accidentEntity.side == AccidentDuty.TYPE_1) {
                partyViews[0].sgzrView.setBackgroundColor(Color.parseColor(accidentEntity.side.getColorByCode()));
                partyViews[0].sgzrView.setText(accidentEntity.side.getMessage());
                partyViews[1].sgzrView.setBackgroundColor(Color.parseColor(AccidentDuty.TYPE_5.getColorByCode()));
                partyViews[1].sgzrView.setText(AccidentDuty.TYPE_5.getMessage());
            } else if (accidentEntity.side == AccidentDuty.TYPE_5) {
                partyViews[0].sgzrView.setBackgroundColor(Color.parseColor(accidentEntity.side.getColorByCode()));
                partyViews[0].sgzrView.setText(accidentEntity.side.getMessage());
                partyViews[1].sgzrView.setBackgroundColor(Color.parseColor(AccidentDuty.TYPE_1.getColorByCode()));
                partyViews[1].sgzrView.setText(AccidentDuty.TYPE_1.getMessage());
            }
        }
    }

    private void loadAccidentInfo() {
        GetAccidentInfoTask.start(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both background tasks tied to this screen when it is destroyed.
        TaskUtils.cancelTask(submitTask);
        GetAccidentInfoTask.cancel();
    }

    @Override
    public void onBackPressed() {
        // Writes the current form into userInfo before the entity is handed back to the caller.
        saveFormToEntity();

        if (accidentEntity != null) {
            // selfUserInfo refers to the same userInfo object, so fillViews can restore these
            // edits if the entity comes back in.
            accidentEntity.selfUserInfo = accidentEntity.userInfo;
        }

        Intent intent = new Intent();
        intent.putExtra("entity", accidentEntity);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks the fields in a fixed order: time, place, accident type, assistant phone numbers,
     * then damage part per party. The first failure shows a notice and returns, and values already
     * copied into userInfo stay there.
     */
    public void onNext(View v) {
        if (accidentEntity != null && accidentEntity.userInfo != null) {

            String accidentTime = accidentTimeView.getText().toString();
            if (TextUtils.isEmpty(accidentTime)) {
                DialogManager.getInstance().showNoticeDialog(this, "请选择事故时间", "确定", null, null, null);
                return;
            } else {
                // Stored as the displayed text, which is what showTimePicker later splits on a
                // space.
                accidentEntity.userInfo.sgfssj = accidentTime;
            }

            if (TextUtils.isEmpty(accidentPlaceView.getText().toString())) {
                DialogManager.getInstance().showNoticeDialog(this, "请选择事故地点", "确定", null, null, null);
                return;
            }
            // Weather is optional; unlike time, place and type, it never blocks the submit.
            if (weather != null) {
                accidentEntity.userInfo.tq = weather.getCode();
            }

            if (accidentEntity.state != null) {
                accidentEntity.userInfo.sgqx = accidentEntity.state.getCode();
            } else {
                DialogManager.getInstance().showNoticeDialog(this, "请选择事故形态", "确定", null, null, null);
                return;
            }


            // Builds the confirmation text for assistants, one "<br/>"-separated line of name
            // followed by mobile per party; when the user is not an assistant the buffer stays
            // unused.
            StringBuffer buffer = new StringBuffer();
            buffer.append("请确认以下当事人手机号码：<br/>");
            for (int i = 0; i < 2; i++) {
                if (accidentEntity.isAssistant()) {
                    String mobile = partyViews[i].mobileView.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        DialogManager.getInstance().showNoticeDialog(this, "请输入手机号码", "确定", null, null, null);
                        return;
                    } else if (!PhoneUtils.isValidPhone(mobile)) {
                        DialogManager.getInstance().showNoticeDialog(this, getResources().getString(R.string.input_phone), "确定", null, null, null);
                        return;
                    } else {
                        buffer.append(partyViews[i].nameView.getText().toString()).append(mobile).append("<br/>");
                    }
                }
            }


            if (accidentEntity.userInfo.ryxx != null && accidentEntity.userInfo.ryxx.size() == 2) {
                // Lets slot i find its record whatever order the list arrives in. If ryxx[0] has
                // rybh "2", first is 1, so i ^ first maps slot 0 to ryxx[1] and slot 1 to ryxx[0];
                // otherwise first is 0 and slot i maps to ryxx[i].
                int first = TextUtils.equals(accidentEntity.userInfo.ryxx.get(0).rybh, "2") ? 1 : 0;
                for (int i = 0; i < 2; i++) {
                    BasicInfoResult basicInfoResult = accidentEntity.userInfo.ryxx.get(i ^ first);
                    basicInfoResult.csbw = CSBWType.getCodeByMsg(partyViews[i].csbwView.getText().toString());
                    if (partyViews[i].insuranceCorporation != null) {
                        basicInfoResult.bxgs = partyViews[i].insuranceCorporation.getDmz();
                    }
                    basicInfoResult.bxpzh = partyViews[i].bxdhView.getText().toString();
                    basicInfoResult.bxqz = partyViews[i].bxqjView.getText().toString();

                    // Checked after the fields are copied, so a party missing its damage part
                    // still has its insurance values written.
                    if (TextUtils.isEmpty(basicInfoResult.csbw)) {
                        DialogManager.getInstance().showNoticeDialog(this, "请选择车损部位", "确定", null, null, null);
                        return;
                    }

                    // Only assistants send their typed number; for others the record keeps the
                    // loaded sjhm, since the view shows a masked form.
                    if(accidentEntity.isAssistant()){
                        basicInfoResult.sjhm = partyViews[i].mobileView.getText().toString();
                    }

                }

                // Mirrors the pairing in fillViews: the record at index first gets the entity's
                // side code and the other record gets the paired code, TYPE_5 for TYPE_1 and
                // TYPE_1 for TYPE_5.
                if (accidentEntity.side == AccidentDuty.TYPE_1) {
                    accidentEntity.userInfo.ryxx.get(first).sgzr = accidentEntity.side.getCode();
                    accidentEntity.userInfo.ryxx.get(1 - first).sgzr = AccidentDuty.TYPE_5.getCode();
                } else if (accidentEntity.side == AccidentDuty.TYPE_5) {
                    accidentEntity.userInfo.ryxx.get(first).sgzr = accidentEntity.side.getCode();
                    accidentEntity.userInfo.ryxx.get(1 - first).sgzr = AccidentDuty.TYPE_1.getCode();
                }
            }


            // No task is started on this path; the confirm button receives a
            // SelfFixStartTaskListener built with this activity, and cancel does nothing.
            if(accidentEntity.isAssistant()){//被代办人要再次确认手机号码
                DialogManager.getInstance().showNoticeDialog(this, buffer.toString(), "确定",
                        new SelfFixStartTaskListener(this), "取消", null);
            } else {
                // Any earlier submit task is cancelled before a new one is created and stored in
                // submitTask.
                TaskUtils.cancelTask(submitTask);
                submitTask = new SubmitAccidentTask(this);
                submitTask.execute();
            }
        }
    }

    /**
     * Copies the form into userInfo for onBackPressed. Unlike onNext, it pairs partyViews[i] with
     * ryxx index i directly and also stores the chosen corp object, so fillViews can show it again
     * later.
     */
    private void saveFormToEntity() {
        String typeStr = accidentTypeView.getText().toString();
        // The accident-type text is turned back into its code through SelfAcciType; this is stored
        // in sgxt, while onNext stores the state code in sgqx.
        accidentEntity.userInfo.sgxt = SelfAcciType.getCodeByMsg(typeStr);

        if (accidentEntity.userInfo.ryxx != null && accidentEntity.userInfo.ryxx.size() == 2) {
            for (int i = 0; i < 2; i++) {
                BasicInfoResult basicInfoResult = accidentEntity.userInfo.ryxx.get(i);
                basicInfoResult.csbw = CSBWType.getCodeByMsg(partyViews[i].csbwView.getText().toString());
                if (partyViews[i].insuranceCorporation != null) {
                    basicInfoResult.bxgs = partyViews[i].insuranceCorporation.getDmz();
                    basicInfoResult.corp = partyViews[i].insuranceCorporation;
                }
                basicInfoResult.bxpzh = partyViews[i].bxdhView.getText().toString();
                basicInfoResult.bxqz = partyViews[i].bxqjView.getText().toString();
            }

        }
    }

    @Override
    public String getTitleText() {
        return "输入协议书信息";
    }

    @Override
    public void onClick(View v) {

        // Each clickable field opens its own picker; the type and weather dialogs pass in the
        // current text so the dialog can start on it.
        int id = v.getId();
        if (id == R.id.type_TextView) {
            final TextView tv = (TextView) v;
            final String[] items = SelfAcciType.getMsgArray();
            String title = "事故形态";
            String Item = tv.getText().toString();
            DialogManager.getInstance().showArrayDialog(this, title, items, Item, new SelfFixTextListener(this,tv,items));
        } else if (id == R.id.sgsj_TextView) {
            showTimePicker();
        } else if (id == R.id.sgdd_TextView) {
            // The whole entity goes to the place screen; its answer comes back through
            // onActivityResult under REQUEST_CHANGE_POINT.
            Intent intent = new Intent(this, ChangePointActivity.class);
            intent.putExtra("entity", accidentEntity);
            startActivityForResult(intent, REQUEST_CHANGE_POINT);
        } else if (id == R.id.tq_TextView) {
            String weatherStr = weatherView.getText().toString();
            String[] items_weather = WeatherType.getMsgArray();
            // The weather listener receives this activity so it can update the form after a
            // choice.
            DialogManager.getInstance().showArrayDialog(this, "天气", items_weather, weatherStr, new SelfFixWeatherListener(this));
        }

    }

    @Override
    public void onViewAction(View view, int position) {
        int id = view.getId();
        if (id == R.id.bxqj_TextView) {
            TextView tmpTxv = (TextView) view;
            // The date fragment is given the clicked TextView, which is the policy-expiry field of
            // that party.
            DateDialogFragment fragment = new DateDialogFragment(tmpTxv);
            fragment.show(getSupportFragmentManager(), "DateDialogFragment");
        } else if (id == R.id.bxgs_TextView) {
            Intent intent = new Intent(this, InsuranceCorpListActivity.class);
            // The party slot is sent as "INDEX", and onActivityResult reads it back to know which
            // party's insurer to update.
            intent.putExtra("INDEX", position);
            startActivityForResult(intent, REQUEST_INSURANCE_CORP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INSURANCE_CORP:
                    if (data != null) {
                        // -1 is the default when "INDEX" is absent, and the result is then
                        // ignored; any other value is used directly as the slot in partyViews.
                        int index = data.getIntExtra("INDEX", -1);
                        if (index != -1) {
                            InsuranceCorporationEntity corop = (InsuranceCorporationEntity) data.getSerializableExtra("ItemEntity");
                            partyViews[index].insuranceCorporation = corop;
                            partyViews[index].bxgsView.setText(corop.getDmmc());
                        }
                    }
                    break;
                case REQUEST_CHANGE_POINT:
                    if (data != null) {
                        String sgdd = data.getStringExtra("SGDD");
                        String dzzb = data.getStringExtra("DZZB");

                        // The place text and coordinate string are stored only if userInfo exists,
                        // but the visible place field is updated either way.
                        if (accidentEntity.userInfo != null) {
                            accidentEntity.userInfo.sgdd = sgdd;
                            accidentEntity.userInfo.dzzb = dzzb;
                        }
                        accidentPlaceView.setText(sgdd);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRadioGroupChecked(RadioGroup group, int checkedId) {
        // The tag set in initViews tells which party changed, so the other party's group can be
        // set to match.
        int index = (Integer) group.getTag();
        if (index == 0) {
            setRadioChecked(partyViews[1], checkedId);
        } else if (index == 1) {
            setRadioChecked(partyViews[0], checkedId);
        }
    }

    /**
     * Sets the other party's choice to mirror this one: radio0 maps to radio2, radio2 to radio0
     * and radio1 stays radio1.
     */
    private void setRadioChecked(AccidentUserInfoView view, int checkedId) {
        if (view != null) {
            // The listener is detached while checking; otherwise check() would call
            // onRadioGroupChecked again for this group and move the first group back.
            view.radioGroup.setOnCheckedChangeListener(null);
            if (checkedId == R.id.radio0) {
                view.radioGroup.check(R.id.radio2);
            } else if (checkedId == R.id.radio1) {
                view.radioGroup.check(R.id.radio1);
            } else if (checkedId == R.id.radio2) {
                view.radioGroup.check(R.id.radio0);
            }
            // Reattaches the view's own listener, so later taps by the user are reported again.
            view.radioGroup.setOnCheckedChangeListener(view.checkedChangeListener);
        }
    }


    /**
     * Created on first use and then reused for each later time pick.
     */
    private DateTimePickerHelper timePickerDialog;

    @SuppressLint("SimpleDateFormat")
    private void showTimePicker() {
        if (timePickerDialog == null) {
            timePickerDialog = new DateTimePickerHelper();
        }
        String timeStr = null;
        // Starts from the stored accident time if there is one, else from now, formatted as
        // "yyyy-MM-dd HH:mm".
        if (accidentEntity != null && accidentEntity.userInfo != null && !TextUtils.isEmpty(accidentEntity.userInfo.sgfssj)) {
            timeStr = accidentEntity.userInfo.sgfssj;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeStr = sdf.format(new Date());//当前时间
        }
        // Splitting on the space gives the date part at [0] and the "HH:mm" part at [1]; the
        // picker starts at [1] and the callback gets both. This relies on sgfssj keeping the same
        // "date time" form.
        String[] dateTimes = timeStr.split(" ");
        timePickerDialog.showTimePicker(this, "事故发生时间", dateTimes[1]);
        timePickerDialog.setListener(new SelfFixTimePickerCallback(this,dateTimes));
    }

    @Override
    public void onSuccess(AccidentInfoEntity userInfo) {
        if(accidentEntity != null){
            accidentEntity.userInfo = userInfo;
            accidentEntity.userInfo.jbbh = AccidentManager.accidentNo;
            fillViews();
        }
    }

    /**
     * Runs the submit in the background and, depending on the result, either moves on to the next
     * screen or shows the server message.
     */
    class SubmitAccidentTask extends BaseAsyncTask<String, Integer, String> {
        public SubmitAccidentTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... arg0) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // Sends the userInfo that onNext has just filled.
            return accidentService.submitInfoToZxxs(accidentEntity.userInfo);
        }

        @Override
        protected void onSuccess(ResponseObject<String> responseObject) {
            // Sends the finish-self broadcast before the next screen opens; assistants then go to
            // CheckShortMessage2Activity and everyone else to SelectCheckTypeActivity, each with
            // the entity, and this screen finishes.
            ShouldFinishSelfGlobalBroadcastReceiver.send(context);
            if(accidentEntity.isAssistant()){
                SelfFixActivity.this.startActivity(new Intent(context, CheckShortMessage2Activity.class).putExtra("entity", accidentEntity));
            } else {
                SelfFixActivity.this.startActivity(new Intent(context, SelectCheckTypeActivity.class).putExtra("entity", accidentEntity));
            }
            SelfFixActivity.this.finish();

        }

        @Override
        protected void onFailure(ResponseObject<String> responseObject) {
            // On failure the user stays on the form with the response message shown, so they can
            // correct the data and press next again.
            DialogManager.getInstance().showNoticeDialog(context, responseObject.getMessage(), "确定", null, null, null);
        }

    }
}
