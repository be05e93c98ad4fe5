/*
 * Shows the applicant's details from the AppointmentEntity passed in as the "entity" extra, lets
 * the user pick an exam city and a subject, then queries exam modes or sites for that subject. The
 * entity is shared state. showInfo and onActivityResult set selectedCity, fzjg, isYdyk and gnid,
 * and updateSubjects sets yykskm. nextStep then rewrites gnid from the priority checkbox before it
 * starts SubjectQueryTask. On success the task stores examModeInfo in the entity and forwards the
 * entity to ExamSiteActivity. When there are several subjects, the choice goes through a
 * single-choice dialog whose clicks SubjectClickListener receives.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.AppointmentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyExamModeInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYykskms;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.appointment.AppointSelectCityActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 预约科目
 */
public class ExamSubjectActivity extends ActionBarActivity implements OnClickListener, TitleFragment.RightButtonHost {

    // 预约实体，用于各个界面间的数据传递
    AppointmentEntity appointment;
    // 可预约科目列表
    List<DrvYykskms> kskmList;
    // 所选预约科目对应的索引值
    int selectedKskmIndex;

    /**
     * Created in onCreate and used only by SubjectQueryTask to send the query.
     */
    private AppointmentManager examService;

    TextView nameView, idCardView, phoneView, licenseTypeView, examReasonView,
            cityView, subjectView;

    private LinearLayout priorityLayout;
    private CheckBox priorityCheckBox;
    private TextView priorityNoticeView;

    /**
     * Lets onActivityResult recognise the result coming back from the city picker.
     */
    private final int REQUEST_CODE_CITY = 100;

    /**
     * Holds the latest query. It is cancelled before a new one starts and again in onDestroy, so
     * at most one query runs from here.
     */
    private SubjectQueryTask queryTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishOnScreenOff = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_confirm_info);
        examService = Manager.INSTANCE.create(AppointmentManager.class);

        // Stays null when the extra is missing; showInfo and nextStep then do nothing.
        appointment = (AppointmentEntity) getIntent().getSerializableExtra("entity");

        // Views must be bound before showInfo writes into them.
        initViews();

        showInfo();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        nameView = (TextView) findViewById(R.id.tv_xm);
        idCardView = (TextView) findViewById(R.id.tv_sfzmhm);
        phoneView = (TextView) findViewById(R.id.tv_sjhm);
        licenseTypeView = (TextView) findViewById(R.id.tv_zjcx);
        examReasonView = (TextView) findViewById(R.id.tv_ksyy);

        cityView = (TextView) findViewById(R.id.tv_city);
        subjectView = (TextView) findViewById(R.id.tv_kskm);

        priorityLayout = (LinearLayout) findViewById(R.id.layout_yxyy);
        priorityCheckBox = (CheckBox) findViewById(R.id.cb_yxyy);
        priorityNoticeView = (TextView) findViewById(R.id.tv_yxyy_notice);

        cityView.setOnClickListener(this);
        priorityNoticeView.setOnClickListener(this);
    }

    /**
     * 填充数据
     */
    public void showInfo() {
        // Without both the entity and its check result, every field stays blank and no subject
        // list is loaded.
        if (appointment != null && appointment.checkIndexResult != null) {
            nameView.setText(appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.xm);
            idCardView.setText(appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.sfzmhm);
            // The phone number is masked in the middle before it is shown.
            phoneView.setText(StringMasker.maskMiddle(appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.sjhm));
            licenseTypeView.setText(appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.zjcxmc);
            examReasonView.setText(appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.ywlxmc);

            // When a city result is present, the default city is its bdfzjg. That makes the
            // booking local: isYdyk is false and gnid is "2016", the same code updateGnid gives to
            // a local booking without priority.
            if (appointment.yyCityResult != null) {
                appointment.selectedCity = appointment.yyCityResult.bdfzjg;
                appointment.isYdyk = false;
                appointment.gnid = "2016";
                appointment.fzjg = appointment.yyCityResult.bdfzjg.fzjg;
                cityView.setText(appointment.yyCityResult.bdfzjg.fzjgStr);
            }

            updateSubjects();
            priorityNoticeView.setText(Html.fromHtml("本次报名我要使用<b><font color=#108ee9>优先预约权利</font></b>"));
        }
    }

    /**
     * Rebuilds the subject list from the check result and resets the selection. With no subjects
     * the index is -1 and the text is empty. With several, the index is -1 and the subject field
     * becomes clickable with an arrow, so the user must choose. With exactly one, index 0 is
     * chosen automatically and the field is not clickable. Priority visibility is refreshed only
     * when the list is non-empty, because the early returns skip that step.
     */
    private void updateSubjects() {
        if (appointment.checkIndexResult == null || appointment.checkIndexResult.getBasicData() == null) {
            selectedKskmIndex = -1;
            subjectView.setText(null);
            kskmList = null;
            return;
        }

        kskmList = appointment.checkIndexResult.getBasicData().kskmCodes;
        if (kskmList == null || kskmList.size() <= 0) {
            selectedKskmIndex = -1;
            subjectView.setText(null);
            appointment.yykskm = null;
            return;
        }

        // For example, three subjects give index -1 and a null yykskm, so nextStep rejects the
        // form until one is picked.
        if (kskmList.size() > 1) {
            selectedKskmIndex = -1;
            subjectView.setText(null);
            appointment.yykskm = null;
            TextStyleUtils.setRightDrawable(this, R.drawable.go_right, subjectView);
            subjectView.setOnClickListener(this);
        } else {
            // A single subject is stored as yykskm right away, so nextStep can go ahead without
            // the dialog.
            selectedKskmIndex = 0;
            appointment.yykskm = kskmList.get(selectedKskmIndex);
            subjectView.setText(kskmList.get(0).getDmsm1());
            subjectView.setOnClickListener(null);
        }
        updatePriorityVisibility();
    }

    /**
     * 判断是否有优先预约权利
     */
    final void updatePriorityVisibility() {
        // Decided by the entity's checkYxyy. It is called after the subject selection has been
        // updated.
        if (appointment.checkYxyy()) {
            priorityLayout.setVisibility(View.VISIBLE);
        } else {
            priorityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求考点
     */
    public void nextStep(View view) {
        // The checks run in this order: entity, city, subject list, chosen subject. Each failed
        // check shows its own message and stops.
        if (appointment == null) {
            return;
        }

        if (TextUtils.isEmpty(cityView.getText().toString())) {
            ToastUtils.showToast(this, "请选择报考城市");
            return;
        }

        if (kskmList == null || kskmList.size() == 0) {
            ToastUtils.showToast(this, "当前没有可选择的考试科目");
            return;
        }
        // The text and yykskm are both checked. With several subjects, updateSubjects clears both
        // until a choice is made.
        if (TextUtils.isEmpty(subjectView.getText().toString()) || appointment.yykskm == null) {
            ToastUtils.showToast(this, "请选择考试科目");
            return;
        }

        // 更新功能ID
        updateGnid();

        TaskUtils.cancelTask(queryTask);
        queryTask = new SubjectQueryTask(this);
        // The subject code is the task's only parameter and is read back as params[0].
        queryTask.execute(appointment.yykskm.getDmz());
    }

    /**
     * 更新功能ID
     */
    private void updateGnid() {
        // Four codes come from two flags. Priority plus cross-region gives "2041", priority plus
        // local gives "2031", no priority plus cross-region gives "2021", and no priority plus
        // local gives "2016". For example, an unchecked box with isYdyk true yields "2021".
        if (priorityCheckBox.isChecked()) {
            if (appointment.isYdyk) {
                appointment.gnid = "2041";
            } else {
                appointment.gnid = "2031";
            }
        } else {
            if (appointment.isYdyk) {
                appointment.gnid = "2021";
            } else {
                appointment.gnid = "2016";
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_city) {
            // The picker receives the whole entity and returns its choice through onActivityResult
            // with REQUEST_CODE_CITY.
            Intent intent = new Intent(this, AppointSelectCityActivity.class);
            intent.putExtra("entity", appointment);
            startActivityForResult(intent, REQUEST_CODE_CITY);
        } else if (id == R.id.tv_kskm) {
            if (kskmList == null || kskmList.size() == 0) {
                ToastUtils.showToast(this, "当前没有可预约科目");
                return;
            }

            // Labels are added in kskmList order, so a position in the dialog matches an index in
            // kskmList. The current text is passed as the preselected item.
            List<String> texts = new ArrayList<String>();
            for (int i = 0; i < kskmList.size(); i++) {
                texts.add(kskmList.get(i).getDmsm1());
            }
            String oldKskm = subjectView.getText().toString();
            DialogManager.getInstance().showSingleChoiceDialog(this, "预约科目", texts, oldKskm, new SubjectClickListener(this));
        } else if (id == R.id.tv_yxyy_notice) {
            DialogManager.getInstance().showNoticeDialog(this, "优先预约即选即得，每个科目只有一次优先预约的机会。", "确认", null, null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker is handled; data is read without a null check.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            DrvYyCheckResult checkResult = (DrvYyCheckResult) data.getSerializableExtra("CheckResult");
            YYCheckCityBean cityEntity = (YYCheckCityBean) data.getSerializableExtra("ItemEntity");
            if (cityEntity != null) {
                appointment.selectedCity = cityEntity;
                // The check result is replaced only when the picker returns one. updateSubjects
                // then rebuilds the subject list from it.
                if (checkResult != null) {
                    appointment.checkIndexResult = checkResult;
                }
                updateSubjects();

                // The priority box is cleared so a choice made for the old city does not carry
                // over.
                priorityCheckBox.setChecked(false);

                appointment.fzjg = cityEntity.fzjg;
                // A city whose non-empty fzjg equals the home authority's fzjg counts as local
                // ("2016"). Any other city, including one with an empty fzjg, is cross-region
                // ("2021"). This reads yyCityResult.bdfzjg directly, so yyCityResult must be set.
                if(!TextUtils.isEmpty(cityEntity.fzjg) && android.text.TextUtils.equals(cityEntity.fzjg, appointment.yyCityResult.bdfzjg.fzjg)){
                    appointment.isYdyk = false;
                    appointment.gnid = "2016";
                } else {
                    appointment.isYdyk = true;
                    appointment.gnid = "2021";
                }
                cityView.setText(cityEntity.fzjgStr);
            }
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_ksyy);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(queryTask);
    }

    /**
     * Runs the exam-mode query through BaseAsyncTask and reads fzjg, gnid and isYdyk from the
     * shared entity when the request runs.
     */
    class SubjectQueryTask extends BaseAsyncTask<String, Integer, DrvYyExamModeInfo> {

        public SubjectQueryTask(Context context) {
            super(context);
        }

        @Override
        protected DrvYyExamModeInfo runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return examService.queryKsddOrKsyy(params[0], appointment.fzjg, appointment.gnid, appointment.isYdyk);
        }

        @Override
        protected void onSuccess(ResponseObject<DrvYyExamModeInfo> object) {
            // The result travels inside the entity, so ExamSiteActivity gets it together with
            // everything chosen so far.
            appointment.examModeInfo = object.getData();
            Intent intent = new Intent(context, ExamSiteActivity.class);
            intent.putExtra("entity", appointment);
            startActivity(intent);
        }

        @Override
        protected void onFailure(ResponseObject<DrvYyExamModeInfo> object) {
            // On failure the server's message is shown and the user stays on this screen.
            ToastUtils.showToast(context, object.getMessage());
        }

    }

    @Override
    public void addRightButton(View rightBtn) {
    }

    /**
     * Shows the check result's tip text in a scrolling dialog sized with 0.75f. Without a check
     * result it shows the default "暂无内容" text.
     */
    @SuppressLint("InflateParams")
    public void toRight(View v) {
        String warm = "暂无内容";
        if (appointment != null && appointment.checkIndexResult != null) {
            warm = appointment.checkIndexResult.getWxts();
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.scroll_text_view, null);
        TextView contentTv = (TextView) contentView.findViewById(R.id.dialog_message_tv);
        contentTv.setText(warm);
        DialogManager.getInstance().showSizedViewDialog(this, "温馨提示", contentView, "确定", null, null, null, 0.75f);
    }

}
