/*
 * Shows the result of a booking, taken from the yyResult list of the check result inside the
 * "entity" extra, in a list backed by SuccessAdapter. When the check result's direction is "4", a
 * footer is added and ToSubjectClickListener handles its clicks. NavigateStationTask loads
 * exam-site locations and opens a map list, or a single-site screen when there is one site.
 * CancelQueryTask and CancelMapQueryTask fetch cancellation info, one using fzjg with function ID
 * "2015" and the other ydfzjg with "2022". Each then opens ProtocolActivity and closes this
 * screen. All three tasks are kept in fields so onDestroy can cancel any still running.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.AppointmentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoCancelActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.dialog.QrCodeImageDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointEntity;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约成功结果
 */
@SuppressLint("InflateParams")
public class ExamSuccessActivity extends ActionBarActivity {

    private ListView listView;
    private LinearLayout footerView;

    private AppointmentManager examService;

    /**
     * Kept in fields so onDestroy can cancel them.
     */
    NavigateStationTask queryBankTask;
    CancelQueryTask cancelQueryTask;
    CancelMapQueryTask cancelMapQueryTask;

    /**
     * The same list that is handed to the adapter.
     */
    List<DrvYyResult> results;

    private ListBaseAdapter<DrvYyResult> adapter;
    QrCodeImageDialog dialog;
    private DrvYyCheckResult checkResult;
    AppointmentEntity appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_auto_success);
        examService = Manager.INSTANCE.create(AppointmentManager.class);
        appointment = (AppointmentEntity) getIntent().getSerializableExtra("entity");
        // Without the entity, checkResult stays null and setupAdapter leaves the list empty.
        if (appointment != null) {
            checkResult = appointment.checkIndexResult;
        }

        // The footer must be inflated before setupAdapter can attach it.
        initListView();
        setupAdapter();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        listView = (ListView) findViewById(R.id.lv);
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.appoint_init_success_footer, null);
        // The footer is inflated with no parent, so it gets list layout params with the full
        // display width.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
    }

    @SuppressLint("NewApi")
    private void setupAdapter() {
        // With no results, no adapter is set and the list stays empty.
        if (checkResult == null || checkResult.getYyResult() == null) {
            return;
        }

        results = checkResult.getYyResult();
        adapter = new SuccessAdapter(this, this, results);
        listView.setAdapter(adapter);

        // The footer is attached only when direction equals "4".
        if (checkResult == null || !"4".equals(checkResult.getDirection())) {
            return;
        }
        listView.addFooterView(footerView);
        footerView.setOnClickListener(new ToSubjectClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(cancelQueryTask);
        TaskUtils.cancelTask(cancelMapQueryTask);
        TaskUtils.cancelTask(queryBankTask);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_ksyy);
    }

    class ResultViewHolder {
        TextView nameView, idView, phoneView, dateView, timeView, addressView,
                statusView, noteView, codeView, priceView;
        LinearLayout rowOne, rowTwo, rowThree;
    }

    class NavigateStationTask extends BaseAsyncTask<String, Integer, List<ISurveilBankInfoListResult>> {

        /**
         * Each task creates its own manager instance rather than using the activity's examService.
         */
        private AppointmentManager client = Manager.INSTANCE.create(AppointmentManager.class);

        public NavigateStationTask(Context context) {
            super(context);
        }

        @Override
        protected List<ISurveilBankInfoListResult> runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {

            // The caller must pass at least six strings; they are forwarded in order.
            return client.queryKcddMap(params[0], params[1],
                    params[2], params[3], params[4], params[5]);
        }

        @Override
        protected void onFailure(ResponseObject<List<ISurveilBankInfoListResult>> object) {
            // A session-expired code shows the generic no-data message instead of the server's
            // message.
            if (FormUtils.isSessionExpiredCode(object.getCode())) {
                ToastUtils.showToastResource(context, R.string.no_data);
            } else {
                ToastUtils.showToast(context, object.getMessage());
            }
        }

        @Override
        protected void onSuccess(ResponseObject<List<ISurveilBankInfoListResult>> object) {
            if (object == null || object.getData() == null) {
                ToastUtils.showToastResource(context, R.string.no_data);
                return;
            }

            List<ISurveilBankInfoListResult> result = object.getData();
            // An empty site list gets its own message, separate from a missing response.
            if (result.size() < 1) {
                ToastUtils.showToast(ExamSuccessActivity.this, "获取导航地址信息失败");
                return;
            }

            // With several sites, each becomes a PointEntity with the exam-site icon, and the list
            // is wrapped in a Bean for the list screen. With exactly one site, the single-site
            // screen opens directly. For example, two results open GuideStationActivity and one
            // opens WorkSiteActivity.
            if (result != null && result.size() > 1) {
                Intent intent = new Intent(ExamSuccessActivity.this, GuideStationActivity.class);
                List<PointEntity> items = new ArrayList<PointEntity>();
                for (ISurveilBankInfoListResult item : result) {
                    PointEntity entity = new PointEntity(item.getWdmc(), item.getLxdz());
                    entity.setGps(item.getGps());
                    entity.tel = item.getLxdh();
                    entity.mapPointIconResId = R.drawable.kaodian;
                    items.add(entity);
                }
                intent.putExtra("entity", new Bean(items));
                intent.putExtra("title", "考试网点");
                startActivity(intent);
            } else if (result.size() == 1) {
                ISurveilBankInfoListResult item = result.get(0);
                Intent intent = new Intent(ExamSuccessActivity.this, WorkSiteActivity.class);
                PointEntity entity = new PointEntity(item.getWdmc(), item.getLxdz());
                entity.setGps(item.getGps());
                entity.tel = item.getLxdh();
                intent.putExtra("entity", entity);

                startActivity(intent);
            }
        }
    }

    class CancelQueryTask extends BaseAsyncTask<String, Integer,
            IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>> {

        /**
         * This is the AppointEntity given by the caller, not the activity's AppointmentEntity.
         * onSuccess writes times and gnid on it before passing it on.
         */
        AppointEntity appointment;

        public CancelQueryTask(Context context, AppointEntity appointment) {
            super(context);
            this.appointment = appointment;
        }

        @Override
        protected IYyInitQxyyQueryResult<IYyInitQxyyQueryBean> runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return examService.queryQxyyInfo(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>> object) {
            // A missing response or missing data is ignored silently and the screen stays open.
            if (object == null || object.getData() == null) {
                return;
            }

            appointment.times = object.getData().getTimes();
            appointment.gnid = "2015";
            // The protocol screen gets fzjg and function ID "2015", the same code just stored in
            // gnid. AppointAutoCancelActivity is passed along as the "class" extra.
            Intent intent = ProtocolActivity.createIntent(true,
                    appointment.fzjg, "2015");
            // setClass makes ProtocolActivity the explicit target of the intent from createIntent.
            intent.setClass(context,
                    ProtocolActivity.class);
            intent.putExtra("title", context.getString(R.string.home_qxksyy));
            intent.putExtra("entity", new Bean(appointment));
            intent.putExtra("class", AppointAutoCancelActivity.class);
            context.startActivity(intent);

            // Finishing here means going back from the cancel flow skips this result screen.
            ExamSuccessActivity.this.finish();
        }

        @Override
        protected void onFailure(ResponseObject<IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>> object) {
            // On failure the server's message is shown.
            ToastUtils.showToast(ExamSuccessActivity.this, object.getMessage());
        }

    }

    class CancelMapQueryTask extends BaseAsyncTask<String, Integer, Map<String, String>> {

        /**
         * As in CancelQueryTask, this is a caller-supplied AppointEntity that gets updated and
         * forwarded.
         */
        AppointEntity appointment;

        public CancelMapQueryTask(Context context, AppointEntity appointment) {
            super(context);
            this.appointment = appointment;
        }

        @Override
        protected Map<String, String> runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return examService.queryYdQxyyInfo(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<Map<String, String>> object) {
            if (object == null || object.getData() == null) {
                return;
            }

            Map<String, String> data = object.getData();
            // times comes from the "times" key and is null if the map lacks it.
            appointment.times = data.get("times");
            appointment.gnid = "2022";
            // This differs from CancelQueryTask only in using ydfzjg and function ID "2022".
            Intent intent = ProtocolActivity.createIntent(true,
                            appointment.ydfzjg, "2022");
            intent.setClass(context, ProtocolActivity.class);
            intent.putExtra("title", context.getString(R.string.home_qxksyy));
            intent.putExtra("entity", new Bean(appointment));
            intent.putExtra("class", AppointAutoCancelActivity.class);
            context.startActivity(intent);

            ExamSuccessActivity.this.finish();
        }

        @Override
        protected void onFailure(ResponseObject<Map<String, String>> object) {
            ToastUtils.showToast(ExamSuccessActivity.this, object.getMessage());
        }

    }

}
