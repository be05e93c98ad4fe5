/*
 * Runs the first step of booking an exam: it reads the appointment passed in the intent, shows its
 * subject and booking window, and lets the user pick an exam mode (code "1" for a site, "2" for an
 * area) and then a site or area. On creation a mode query runs. Its result fills ksddInfo, and the
 * first site or area of that data is preselected. Picker screens report their choices back through
 * onActivityResult, which updates the selected flags. nextStep then runs a detail query and, when
 * the session table has rows, opens the date-selection screen with the appointment attached. The
 * text of addressLabelText records which mode is active, and both selection checks and the detail
 * query read it.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.appointment.AppointmentService;
import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.services.entity.YYAreaBean;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyExamModeInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoSelDateActivity;
import com.zenmetec.app.ui.activity.appointment.publishplan.AppointPublishPlanActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试预约第一步，查询考场
 */
public class AppointFirstStepActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener,
        TitleFragment.TitleListener {

    /**
     * 请求码
     */
    final static int REQUEST_CODE_SITE = 777;
    /**
     * Request codes tell onActivityResult which picker returned. The site and area values must
     * differ, or an area result would also be handled as a site.
     */
    final static int REQUEST_CODE_AREA = 999;

    /**
     * 广播
     */
    private ShouldFinishSelfBroadcastReceiver finishReceiver;
    /**
     * 查询考试方式
     */
    class ExamModeTask extends BaseAsyncTask<String, Integer, DrvYyExamModeInfo> {

        public ExamModeTask(Context context) {
            super(context);
        }

        /**
         * args holds the start and end of the booking window as passed by queryExamModes; fzjg,
         * gnid and isYdyk come from the shared appointment. For isYdyk appointments, or when
         * netDrvExamTime is missing, fillViews never sets startTime and endTime, so both are sent
         * as null.
         */
        @Override
        protected DrvYyExamModeInfo runRequest(String... args) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return examService.queryExamMode(
                    args[0], // 预约开始时间
                    args[1], // 预约结束时间
                    appointment.fzjg,
                    appointment.gnid, // gnid
                    appointment.isYdyk);
        }

        @Override
        protected void onSuccess(ResponseObject<DrvYyExamModeInfo> response) {
            if (appointment != null)
                appointment.examModeInfo = response.getData();

            // Only the first exam-location entry is kept. With a missing or empty list, ksddInfo
            // keeps its earlier value, and selectSite and selectArea do nothing while it is null.
            if (appointment.examModeInfo != null && appointment.examModeInfo.getKsddinfos() != null
                    && appointment.examModeInfo.getKsddinfos().size() > 0) {
                appointment.ksddInfo = appointment.examModeInfo.getKsddinfos().get(0);
            }
            // Reapplies the current mode so the first site or area of the new data is preselected.
            // siteOptions is null when ksfses was empty, and then nothing is preselected.
            if (siteOptions != null)
                selectSiteType(siteOptions.get(selectedOptionIndex).value);

        }

        @Override
        protected void onFailure(ResponseObject<DrvYyExamModeInfo> response) {
            ToastUtils.show(AppointFirstStepActivity.this, response.getMessage());
        }
    }

    /**
     * 查询考试详情
     */
    private ExamDetailTask examDetailTask;

    class ExamDetailTask extends BaseAsyncTask<String, Integer, DrvExamDetailInfo> {
        public ExamDetailTask(Context context) {
            super(context);
        }

        @Override
        protected DrvExamDetailInfo runRequest(String... arg0) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            DrvExamDetailInfo info;
            // The label text decides the mode. The site title means a query by site code (kcdddh)
            // with ksfs "1"; any other label means a query by area code (ksqy) with ksfs "2". ksfs
            // is also written to the appointment, which is passed to the next screen.
            if (addressLabelText.getText().toString().equals(siteTitle)) {
                appointment.ksfs = "1";
                info = examService.queryExamDetail(
                        startTime,
                        endTime,
                        "1", // ksfs
                        selectedSite.getKcdddh(),
                        appointment.gnid);
            } else {
                appointment.ksfs = "2";
                info = examService.queryExamDetail(
                        startTime,
                        endTime,
                        "2", // ksfs
                        selectedArea.getKsqy(),// ksqy 考试区域
                        appointment.gnid);
            }
            return info;
        }

        @Override
        protected void onSuccess(ResponseObject<DrvExamDetailInfo> result) {
            // A result counts as usable only when its session table (ksccTable) has at least one
            // row. A null result, null data or an empty table shows the no-data toast and stays on
            // this screen.
            if (result != null && result.getData() != null
                    && result.getData().getKsccTable() != null
                    && result.getData().getKsccTable().size() > 0) {
                appointment.examdetailInfo = result.getData();
                Intent intent = new Intent(
                        AppointFirstStepActivity.this,
                        AppointAutoSelDateActivity.class);
                intent.putExtra("entity", appointment);
                startActivity(intent);
            } else {
                ToastUtils.show(AppointFirstStepActivity.this, R.string.no_data);

            }

        }

        @Override
        protected void onFailure(ResponseObject<DrvExamDetailInfo> result) {
            // An empty result code is shown as no data; otherwise the server's message is shown.
            if (InputUtils.isEmpty(result.getCode())) {
                ToastUtils.show(AppointFirstStepActivity.this, R.string.no_data);
            } else {
                ToastUtils.show(AppointFirstStepActivity.this, result.getMessage());
            }
        }

    }

    private ExamSiteDetailTask examSiteDetailTask;

    /**
     * 查询考试详情异步任务
     */
    class ExamSiteDetailTask extends BaseAsyncTask<String, Integer, DrvExamDetailInfo> {
        public ExamSiteDetailTask(Context context) {
            super(context);
        }

        @Override
        protected DrvExamDetailInfo runRequest(String... arg0) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            appointment.ksfs = "1";
            // nextStep uses this query for isYdyk appointments. arg0[0] is the dmz code of
            // ksddInfo's system code, and the mode is fixed to site ("1"), so only selectedSite is
            // sent and never the area.
            return examService.queryExamSiteDetail(
                    arg0[0],
                    selectedSite.getKcdddh(),
                    "1",
                    appointment.gnid);
        }

        @Override
        protected void onSuccess(ResponseObject<DrvExamDetailInfo> result) {
            // Same rule as ExamDetailTask: the date screen opens only when ksccTable has rows.
            if (result != null && result.getData() != null
                    && result.getData().getKsccTable() != null
                    && result.getData().getKsccTable().size() > 0) {
                appointment.examdetailInfo = result.getData();
                Intent intent = new Intent(
                        AppointFirstStepActivity.this,
                        AppointAutoSelDateActivity.class);
                intent.putExtra("entity", appointment);
                startActivity(intent);
            } else {
                ToastUtils.show(AppointFirstStepActivity.this, R.string.no_data);

            }

        }

        @Override
        protected void onFailure(
                ResponseObject<DrvExamDetailInfo> result) {
            if (InputUtils.isEmpty(result.getCode())) {
                ToastUtils.show(AppointFirstStepActivity.this, R.string.no_data);
            } else {
                ToastUtils.show(AppointFirstStepActivity.this, result.getMessage());
            }
        }

    }

    /**
     * 预约对象
     */
    AppointmentEntity appointment;
    /**
     * 查询的开始时间
     */
    private String startTime;
    /**
     * End of the booking window. Like startTime, it is set only in fillViews from netDrvExamTime,
     * and only for appointments that are not isYdyk.
     */
    private String endTime;

    /**
     * Exam-mode options built in fillViews, one DialogItem per ksfses code, in order. It is null
     * when ksfses was empty, and selectedOptionIndex indexes into it.
     */
    List<DialogManager.DialogItem> siteOptions;
    /**
     * 选择的考试方式序号
     */
    int selectedOptionIndex;
    /**
     * 选择的考试地点
     */
    private DrvExamSiteBean selectedSite;
    /**
     * 选择的考试区域
     */
    private YYAreaBean selectedArea;
    /*
     * 一约多考时隐藏的布局
     */
    private RelativeLayout yyriLayout;
    /*
     * 时间或地点
     */
    private TextView timeOrAddressText;
    /*
     * 预约科目
     */
    private TextView yykmText;
    /*
     * 考试方式
     */
    TextView typeText;
    /*
     * 考试地点或区域提示文字
     */
    TextView addressLabelText;
    /*
     * 考试地址
     */
    private TextView addressText;

    /*
     * 考试注意事项提示
     */
    private TextView noticeText;

    // -------------------------------------------CONSTANT STR--------------------------------------
    private final String siteLabel = "考场";
    /**
     * Other methods compare the label text against siteTitle and areaTitle to tell the active
     * mode, so these two strings must stay distinct and match what fillViews and selectSiteType
     * write.
     */
    private final String siteTitle = "考试场地";
    private final String areaTitle = "考试区域";

    private ExamModeTask examModeTask;
    private AppointmentService examService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_first_step);
        examService = Manager.INSTANCE.create(AppointmentService.class);
        // Registers this activity as the receiver's FinishListener. The matching unregister is in
        // onDestroy.
        finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        // The entity extra must be a Bean whose object is an AppointmentEntity.
        appointment = (AppointmentEntity) ((Bean) getIntent().getSerializableExtra("entity"))
                .getObj();
        bindViews();
        fillViews();
        // Must run after fillViews, because the mode query sends the startTime and endTime that
        // fillViews sets.
        queryExamModes();
    }

    // 查询考试方式
    private void queryExamModes() {
        // The previous task is passed to TaskUtils.cancelTask before a new task replaces the
        // field.
        TaskUtils.cancelTask(examModeTask);
        examModeTask = new ExamModeTask(this);
        examModeTask.execute(startTime, endTime);
    }

    private void bindViews() {
        yyriLayout = (RelativeLayout) findViewById(R.id.yyri_layout);
        // The booking-window row is hidden for isYdyk appointments, because fillViews never fills
        // their window.
        if (appointment.isYdyk) {
            yyriLayout.setVisibility(View.GONE);
        }
        timeOrAddressText = (TextView) findViewById(R.id.appoint_time_or_address_tv);
        yykmText = (TextView) findViewById(R.id.appoint_yykm_tv);
        typeText = (TextView) findViewById(R.id.appoint_type_tv);

        addressText = (TextView) findViewById(R.id.appoint_address_tv);
        // This is the label above the address, not the address itself. nextStep and ExamDetailTask
        // read its text to tell the mode.
        addressLabelText = (TextView) findViewById(R.id.appoint_address_tv_);

        noticeText = (TextView) findViewById(R.id.appoint_kscc_notice);
    }

    private void fillViews() {
        if (appointment != null) {
            yykmText.setText(appointment.yykskm.getDmsm1());
            if (!appointment.isYdyk) {
                // When netDrvExamTime is present, the window is shown as the start time, the
                // character 至, and the end time.
                if (appointment.checkIndexResult.getBasicData().netDrvExamTime != null) {
                    startTime = appointment.checkIndexResult.getBasicData().netDrvExamTime.mintime;
                    endTime = appointment.checkIndexResult.getBasicData().netDrvExamTime.maxtime;
                    timeOrAddressText.setText(startTime + "至" + endTime);
                }
            }

            List<String> ksfses = appointment.checkIndexResult.getBasicData().ksfses;
            // The first ksfses code sets the initial mode. "1" shows the site label and hides the
            // notice, and "2" shows the area title and the notice. Any other code leaves the
            // laid-out texts as they are, so neither title matches.
            if (ksfses != null && ksfses.size() > 0) {
                selectedOptionIndex = 0;
                String title = ksfses.get(0);
                if ("1".equals(title)) {
                    // 考场
                    typeText.setText(siteLabel);
                    addressLabelText.setText(siteTitle);
                    noticeText.setVisibility(View.GONE);
                } else if ("2".equals(title)) {
                    // 考试区域
                    typeText.setText(areaTitle);
                    addressLabelText.setText(areaTitle);
                    noticeText.setVisibility(View.VISIBLE);
                }

                // One option per code in ksfses order, so index 0 matches the mode shown above.
                // Codes other than "1" and "2" get an empty label.
                siteOptions = new ArrayList<DialogManager.DialogItem>();
                for (int i = 0; i < ksfses.size(); i++) {
                    String str = ksfses.get(i);
                    String label = "";
                    if ("1".equals(str))
                        label = siteLabel;
                    else if ("2".equals(str))
                        label = areaTitle;
                    siteOptions.add(new DialogManager.DialogItem(str,
                            label));
                }
                // Only when gnid equals "2016" does the type row get an arrow and a click handler.
                // For any other gnid, the first mode stays fixed.
                if (TextUtils.equals(appointment.gnid, "2016")) {

                    // gnid为2016时，考试方式可选
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.go_right);
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    typeText.setCompoundDrawables(null, null, drawable, null);

                    typeText.setOnClickListener(new ExamTypeClickListener(this));
                }
            }
            // 地点点击
            addressText.setOnClickListener(new ExamAddressClickListener(this));

        }

    }

    /**
     * 选择考试方式
     * <p>
     * 默认选择第一个考场，或者第一个考试区域
     *
     * @param item 考试方式代码
     */
    final void selectSiteType(String item) {
        // item must not be null, and codes other than "1" and "2" change nothing. Each branch
        // updates both texts and preselects index 0 of the matching list in ksddInfo.
        if (item.equals("2")) {
            // 加载区域列表,同时自动选中第一个
            addressLabelText.setText(areaTitle);
            typeText.setText(areaTitle);
            selectArea(0);
            noticeText.setVisibility(View.VISIBLE);
        } else if (item.equals("1")) {
            // 加载考点信息,同时自动选中第一个
            addressLabelText.setText(siteTitle);
            typeText.setText(siteLabel);
            selectSite(0);
            noticeText.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the area at position as selected and every other area as unselected, shows its name
     * and stores it in selectedArea. A position outside the list unselects all and leaves
     * selectedArea unchanged. An empty or missing list only clears the address text, and a null
     * ksddInfo changes nothing.
     */
    private void selectArea(int position) {
        if (appointment != null && appointment.ksddInfo != null) {
            if (appointment.ksddInfo.getArealist() != null
                    && appointment.ksddInfo.getArealist().size() > 0) {
                for (int i = 0; i < appointment.ksddInfo.getArealist()
                        .size(); i++) {
                    YYAreaBean siteBean = appointment.ksddInfo.getArealist()
                            .get(i);
                    if (position == i) {
                        siteBean.setSelect(true);
                        addressText.setText(siteBean.getKsqymc());

                        selectedArea = siteBean;
                    } else {
                        siteBean.setSelect(false);
                    }
                }
            } else {
                addressText.setText("");
            }
        }
    }

    /**
     * Same steps as selectArea for ksddlist: the site at position is flagged, its kcmc name is
     * shown and it is stored in selectedSite. Other positions are unflagged, and selectedSite
     * keeps its old value when nothing matches.
     */
    private void selectSite(int position) {
        if (appointment != null && appointment.ksddInfo != null) {
            if (appointment.ksddInfo.getKsddlist() != null
                    && appointment.ksddInfo.getKsddlist().size() > 0) {
                for (int i = 0; i < appointment.ksddInfo.getKsddlist().size(); i++) {
                    DrvExamSiteBean siteBean = appointment.ksddInfo
                            .getKsddlist().get(i);
                    if (position == i) {
                        siteBean.setSelect(true);
                        addressText.setText(siteBean.getKcmc());

                        selectedSite = siteBean;
                    } else {
                        siteBean.setSelect(false);
                    }
                }
            } else {

                addressText.setText("");

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 考试方式 考场，考试区域

        // 选择考场
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SITE) {

            // The picked site arrives under "entity". Flags in ksddlist are set by comparing
            // kcdddh codes, so every entry whose code equals the picked one is marked. This needs
            // ksddInfo to be loaded already.
            selectedSite = (DrvExamSiteBean) data
                    .getSerializableExtra("entity");
            for (IDrvExamSiteBean bean : appointment.ksddInfo.getKsddlist()) {
                if (bean.getKcdddh().equals(selectedSite.getKcdddh())) {
                    ((DrvExamSiteBean) bean).setSelect(true);
                } else {
                    ((DrvExamSiteBean) bean).setSelect(false);
                }
            }
            addressText.setText(selectedSite.getKcmc());
        }
        // 选择区域
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AREA) {

            // Same matching for areas, by ksqy code, over ksddInfo's area list.
            selectedArea = (YYAreaBean) data.getSerializableExtra("entity");
            for (YYAreaBean bean : appointment.ksddInfo.getArealist()) {
                if (bean.getKsqy().equals(selectedArea.getKsqy())) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            addressText.setText(selectedArea.getKsqymc());

        }
    }

    // 下一步
    public void nextStep(View v) {
        // 未选择地址

        if (addressLabelText.getText().toString().equals(siteTitle)
                && selectedSite == null) {
            // The label decides which selection is required: site mode needs selectedSite, and
            // area mode needs selectedArea. A label matching neither title passes both checks.
            ToastUtils.show(this, R.string.please_exam_address);
            return;
        }
        if (addressLabelText.getText().toString().equals(areaTitle)
                && selectedArea == null) {
            ToastUtils.show(this, "请选择考试区域");
            return;
        }
        // Both selections are stored regardless of mode. The detail tasks choose which one to
        // send.
        appointment.selectedSiteBean = selectedSite;
        appointment.selectedAreaBean = selectedArea;

        // 查询考试详情
        if (appointment.isYdyk) {
            // isYdyk appointments use the site-detail query; others use the window-based query,
            // which picks site or area from the label. Both need ksddInfo and its system code to
            // be loaded already by the mode query.
            examSiteDetailTask = new ExamSiteDetailTask(this);
            examSiteDetailTask.setDialogProvider(new RequestDialogProvider());
            examSiteDetailTask.execute(appointment.ksddInfo.getSysCodeVo()
                    .getDmz());
        } else {
            examDetailTask = new ExamDetailTask(this);
            examDetailTask.setDialogProvider(new RequestDialogProvider());
            examDetailTask.execute(appointment.ksddInfo.getSysCodeVo().getDmz());
        }

    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_ksyy);
    }

    // 查看计划公布
    public void toRight(View v) {
        // Opens the published-plan screen and passes isYdyk under the "isYdKsjh" key.
        startActivity(new Intent(this, AppointPublishPlanActivity.class)
                .putExtra("isYdKsjh", appointment.isYdyk));
    }

    @Override
    public void addRightButton(View v) {
        TitleFragment.addRightText(this, "计划公布", v);
    }

    public void onFinish2() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered here to pair with its registration in onCreate.
        TaskUtils.cancelTask(examDetailTask);
        TaskUtils.cancelTask(examModeTask);
        this.unregisterReceiver(finishReceiver);
    }

    class ViewHolder {
        TextView titleText;
    }
}
