/*
 * Collects a satisfaction score and a written opinion for each evaluation item carried by the
 * appointment passed in under "entity", then submits them all in one background request. The item
 * list comes from the appointment's yyCityResult and is shown in a list. When the submit button is
 * pressed, the entered values are copied onto the items and each item is checked. The items are
 * then converted to commit parameters for CommitEvaluateTask. After a successful commit, the
 * screen starts either an appointment status check or a city lookup.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.EvaluationManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IYYCheckPjBean;
import com.zenmetec.app.services.entity.YYCheckPjBean;
import com.zenmetec.app.services.entity.YYCommitPjxxParam;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;
import com.zenmetec.app.ui.utils.appointment.AppointmentYyCityTask;
import com.zenmetec.app.ui.utils.appointment.GetYypjListTask;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/** 考试评价 */
@SuppressLint("UseSparseArrays")
public class ExamEvaluateActivity extends ActionBarActivity implements View.OnClickListener{
	 private ListBaseAdapter<YYCheckPjBean> adapter;
	    private Button submitButton ;
	    private ListView listView;
	    private EvaluationManager evaluateService;
	    private CommitEvaluateTask commitTask;
	    private AppointmentCheckStatusTask checkStatusTask;
	    private AppointmentEntity appointment;
	    final String[] scoreLabels = new String[]{"非常不满意","不满意","一般","满意","非常满意"};
	    /**
	     * Typed opinion text, keyed by item position in beans; onClick reads it by the same index.
	     */
	    HashMap<Integer,String> comments = new HashMap<Integer, String>();
	    /**
	     * Chosen score, keyed by item position in beans; onClick stores it on the item as its
	     * decimal string.
	     */
	    HashMap<Integer,Integer> scores = new HashMap<Integer, Integer>();
	    /**
	     * Starts empty, so a press on submit returns at once unless initData has replaced it with
	     * the appointment's items.
	     */
	    List<YYCheckPjBean> beans = new ArrayList<YYCheckPjBean>();
	    /**
	     * Rebuilt by onClick before each commit and read by CommitEvaluateTask.runRequest through
	     * the outer instance rather than through task arguments.
	     */
	    private ArrayList<YYCommitPjxxParam> params=new ArrayList<YYCommitPjxxParam>();
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        finishOnScreenOff = true;
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.appoint_yypj);
	        evaluateService = Manager.INSTANCE.create(EvaluationManager.class);
	        appointment = (AppointmentEntity) getIntent().getSerializableExtra("entity");
	        initViews();
	        initData();
	    }

	    void initViews() {
	        listView = (ListView) findViewById(R.id.lv);
	        submitButton = (Button) findViewById(R.id.submit_btn);
	        submitButton.setOnClickListener(this);
	    }

	    void initData() {
	        // Without an appointment or its yyCityResult, no adapter is set and beans stays empty.
	        if(appointment !=null&& appointment.yyCityResult!=null){
	            beans = appointment.yyCityResult.items;
	            initAdapter();
	            listView.setAdapter(adapter);
	        }
	    }

	    @SuppressLint("InflateParams")
		private void initAdapter() {
	        // The adapter gets this activity twice, once as the context and once as a second
	        // argument, together with the same beans list that onClick reads.
	        adapter = new EvaluateAdapter(this, this, beans);
	    }

	    class ItemHolder {
	        TextView label;
	        TextView subtitle;
	        EditText comment;
	        RatingBar rating;
	    }

	    @Override
	    public void onClick(View v) {
	        if(beans == null || beans.size() == 0){
	            return;
	        }

	        for (int i = 0; i < beans.size(); i++) {
	            IYYCheckPjBean bean = beans.get(i);
	            // A blank entry leaves any opinion the item already holds; only non-blank text
	            // overwrites it.
	            if (StringUtils.isNotBlank(comments.get(i))) {
	                bean.setPjyj(comments.get(i));
	            }
	            if(scores.get(i) != null) {
	                // A score of 4, for example, is stored on the item as "4".
	                bean.setMyd(""+String.valueOf(scores.get(i)));
	            }
	            
	            // Stops at the first item without a score or an opinion. Items before it keep the
	            // values copied onto them.
	            if(StringUtils.isEmpty(bean.getMyd())){
	                ToastUtils.showToast(this,"请选择满意度");
	                return;
	            }
	            
	            if(TextUtils.isEmpty(bean.getPjyj())){
	                ToastUtils.showToast(this,"请输入评价意见");
	                return;
	            }
	            
	            
	        }
	        // Cleared so that a repeated press does not send items from an earlier attempt a
	        // second time.
	        params.clear();
	        for (IYYCheckPjBean checkPjBean : beans) {
	            YYCommitPjxxParam items = new YYCommitPjxxParam(checkPjBean.getWwlsh(), checkPjBean.getMyd(), checkPjBean.getPjyj());
	            params.add(items);

			}
	        
	        // Any commit still running is cancelled before a new one starts, so only one commit is
	        // active at a time.
	        TaskUtils.cancelTask(commitTask);
	        commitTask = new CommitEvaluateTask(this);
	        commitTask.setDialogProvider(new PersistentDialogProvider());
	        commitTask.execute();
	    }

	    @Override
	    public String getTitleText() {
	        return "考试评价";
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        GetYypjListTask.cancelFetch();
	        TaskUtils.cancelTask(commitTask);
	        TaskUtils.cancelTask(checkStatusTask);
	    }

	    class CommitEvaluateTask extends BaseAsyncTask<String, Integer, String> {
	        public CommitEvaluateTask(Context context) {
	            super(context);
	        }

	        @Override
	        protected  String  runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
	            return evaluateService.commitPjxx(ExamEvaluateActivity.this.params);
	        }

	        @Override
	        protected void onSuccess(ResponseObject<String> result) {
	            ToastUtils.showToast(context, "提交评价信息成功");
	            if (appointment != null && appointment.yyCityResult != null) {
	                AppointmentEntity myapp = new AppointmentEntity();
	                myapp.yyCityResult = appointment.yyCityResult;
	                // The new entity takes its fzjg from the bdfzjg of the city result and is
	                // marked as not cross-region before the status check runs.
	                myapp.fzjg = appointment.yyCityResult.bdfzjg.fzjg;
	                myapp.isYdyk = false;
	                checkStatusTask = new AppointmentCheckStatusTask(context);
	                checkStatusTask.setAppointment(myapp);
	                checkStatusTask.execute(myapp.fzjg, "2016");
	            } else {
	                AppointmentYyCityTask.fetchYyCity(context);
	            }
	        }

	        @Override
	        protected void onFailure(ResponseObject<String> result) {
	            // A session-expired code shows a fixed failure text; any other failure shows the
	            // server's own message.
	            if (FormUtils.isSessionExpiredCode(result.getCode())) {
	                ToastUtils.showToast(context, "提交评价信息失败");
	            } else {
	                ToastUtils.showToast(context, result.getMessage());
	            }
	        }
	    }
}
