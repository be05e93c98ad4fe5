/*
 * Lists the evaluation items handed in by the previous screen and submits the user's answers. The
 * entity extra is a Bean wrapping a DrvYyCityResult, and its items feed the list adapter.
 * SubmitEvaluationTask sends commitParams as it stands when the task runs. After a successful
 * submit, the screen either reopens city selection while ydcityList still has entries, or starts a
 * status check for a new appointment under bdfzjg's fzjg. It finishes in both cases.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.appointment.EvaluationService;
import com.zenmetec.app.services.entity.YYCheckPjBean;
import com.zenmetec.app.services.entity.YYCommitPjxxParam;
import com.zenmetec.app.services.entity.ksyy.DrvYyCityResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.GenericListAdapter;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;
import com.zenmetec.app.ui.utils.appointment.GetYypjListTask;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 考试预约评价
 */
public class AppointYypjActivity extends ActionBarActivity {

    /**
     * 提交评价
     */
    SubmitEvaluationTask submitTask;
    private EvaluationService evaluationService;
    /**
     * 检查预约状态异步任务
     */
    private AppointmentCheckStatusTask checkStatusTask;


    private ListView listView;
    private Button submitButton;
    // 从上一页面传入的参数
    private DrvYyCityResult cityResult;
    /**
     * 传入的Bean对象
     */
    Bean entityBean;
    /**
     * loadData replaces this with cityResult.items, and the adapter is built over that list.
     */
    List<YYCheckPjBean> items = new ArrayList<YYCheckPjBean>();
    /**
     * Evaluation parameters sent in one call by SubmitEvaluationTask.
     */
    ArrayList<YYCommitPjxxParam> commitParams = new ArrayList<YYCommitPjxxParam>();
    /**
     * Maps keyed by integer position, created in onCreate before the views and data are loaded.
     */
    HashMap<Integer, String> indexNames;
    HashMap<Integer, Integer> indexValues;

    private GenericListAdapter<YYCheckPjBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_yypj);
        indexNames = new HashMap<Integer, String>();
        indexValues = new HashMap<Integer, Integer>();
        initViews();
        // Must follow initViews, because loadData sets the adapter on listView.
        loadData();
    }

    /**
     * Initialize views
     */
    void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(submitListener);
    }

    /**
     * 加载数据，数据由上一页传入
     */
    void loadData() {
        evaluationService = Manager.INSTANCE.create(EvaluationService.class
        );

        try {
            entityBean = (Bean) getIntent().getSerializableExtra("entity");
        } catch (Exception e) {
            AppConfig.logDebug(e.getMessage());
        }
        // The Bean must wrap a DrvYyCityResult, and its items list becomes the rows of the list.
        cityResult = (DrvYyCityResult) entityBean.getObj();
        items = cityResult.items;
        createAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 加载评价条目列表
     */
    void createAdapter() {
        // Builds the adapter over items, so loadData must assign items first.
        adapter = new EvaluationListAdapter(this, this, items);
    }

    /**
     * 提交评价监听
     */
    View.OnClickListener submitListener = new SubmitEvaluationClickListener(this);

    /**
     * 异步提交评价信息
     */
    class SubmitEvaluationTask extends BaseAsyncTask<String, Integer, String> {

        public SubmitEvaluationTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... args) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // args is not read; the whole commitParams list is sent.
            return evaluationService.commitEvaluation(commitParams);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            ToastUtils.show(AppointYypjActivity.this, "提交评价信息成功");
            // A non-empty ydcityList means cities remain, so city selection opens again with the
            // same result wrapped in a Bean. Otherwise a fresh appointment for bdfzjg's fzjg, with
            // isYdyk false, is checked for the current user.
            if (cityResult.ydcityList != null
                    && cityResult.ydcityList.size() != 0) {
                // 仍未完成一约多考
                Intent intent = new Intent(context,
                        AppointSelectCityActivity.class);
                intent.putExtra("entity", new Bean(cityResult));
                context.startActivity(intent);
            } else {
                // 完成一约多考
                AppointmentEntity appointment = new AppointmentEntity();
                appointment.fzjg = cityResult.bdfzjg.fzjg;
                appointment.isYdyk = false;
                // The status task is kept local so finishing this screen does not cancel it.
                AppointmentCheckStatusTask statusTask = new AppointmentCheckStatusTask(context);
                statusTask.setAppointment(appointment);
                statusTask.setDialogProvider(new RequestDialogProvider());
                statusTask.execute(AppUserContext.getUserId());
            }
            // Finishes in both branches, after the next screen or the status check has been
            // started.
            AppointYypjActivity.this.finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // An empty result code shows a generic failure message; otherwise the server's message
            // is shown.
            if (InputUtils.isEmpty(result.getCode())) {
                ToastUtils.show(AppointYypjActivity.this, "提交评价信息失败");
            } else {
                ToastUtils.show(AppointYypjActivity.this, result.getMessage());
            }
        }
    }

    class EvaluationItemHolder {
        TextView titleText;// 评价项目
        TextView descText;// 评价内容
        EditText commentEdit;// 评价回复
        RatingBar ratingBar;// 星级评分
    }

    @Override
    public String getTitleText() {
        return "考试评价";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen cancels the shared GetYypjListTask.
        GetYypjListTask.cancelFetch();
        // Cancels the submit task if one is still running when the screen is destroyed.
        TaskUtils.cancelTask(submitTask);
        TaskUtils.cancelTask(checkStatusTask);
    }
}
