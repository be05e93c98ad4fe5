/*
 * Runs the waiting screen before plate preselection in the plate-replacement flow, reading a
 * ChangeVehEntity from the "entity" extra. It copies the current and end times from its zero part
 * and hands the activity to a CountdownTask on a Timer that fires at once and then every second.
 * The Next button starts PreselectionTask only once currentTime exceeds endTime. That task submits
 * through PreselectionService, and onDestroy stops both the timer and any running task.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.plate.PreselectionService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.changeplate.ChangeVehEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 换发号牌选号倒计时页面
 */
public class ChangeCheckTimeActivity extends ActionBarActivity implements TitleFragment.TitleListener {
    
    /** 当前倒计时时间 */
    long currentTime;
    /** 预选号牌开始时间 */
    long endTime;
    /** 用于处理倒计时逻辑 */
    private Timer timer = new Timer();
    /** 处理倒计时UI部分 */
    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);
    private TextView contentTv;
    /** 通知文字 */
    private TextView noticeTv;
    /** 倒计时UI */
    TextView timeTv;    
    /** 倒计时逻辑 */
    private TimerTask countdownTask;
    
    /**
     * Read from the "entity" extra in onCreate; when it is null, startCountdown schedules nothing
     * and the time fields stay 0.
     */
    private ChangeVehEntity vehEntity;
        
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);  
        setContentView(R.layout.choose_plate_check_time);        
        // Another screen may start this one without the extra, so the value can be null here.
        vehEntity = (ChangeVehEntity) getIntent().getSerializableExtra("entity");
        initViews();
        // Runs after initViews so the views are bound before the timer's first run, which is
        // scheduled with no delay.
        startCountdown();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        timeTv = (TextView) findViewById(R.id.time_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        noticeTv = (TextView) findViewById(R.id.notice_TextView);
    }
    
    /**
     * 设置当前可预选时间
     * 初始化倒计时任务
     * 并开始启动倒计时任务
     */
    private void startCountdown() {
        if (vehEntity != null) {
            // The countdown starts from the server-supplied times in the zero part, not from the
            // device clock.
            currentTime = vehEntity.zero.curtime;
            endTime = vehEntity.zero.endTime;
            countdownTask = new CountdownTask(this);
            // A delay of 0 and a period of 1000 ms: the first run happens immediately, then one
            // run each second until the timer is cancelled.
            timer.schedule(countdownTask, 0l, 1000l);
        }
    } 

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer.cancel discards the scheduled CountdownTask so it stops running after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Also stops a preselection submission still in flight when the screen closes.
        TaskUtils.cancelTask(task);
    }

    @Override
    public String getTitleText() {
        return "预选号牌业务导航";
    }
    
    /**
     * 下一步操作
     * @param view
     */
    public void onNextStep(View view) {
        if (vehEntity.zero != null) {
            // The comparison is strict: with curtime 1000 and endTime 1000 the toast is shown and
            // nothing is submitted.
            if (currentTime > endTime) {
                // Any earlier submission is cancelled first, so repeated taps leave only one task
                // running.
                TaskUtils.cancelTask(task);
                task = new PreselectionTask(this);
                // The static PreselectionService.code is passed in and written back to the same
                // field in runRequest.
                task.execute(PreselectionService.code);
            } else {
                ToastUtils.show(this, "未到预选号牌业务开始时间");
            }
        }
    }
    
    /**
     * 添加黄底回购 右上角的按钮
     */
    @Override
    public void addRightButton(View layout) {
        // Puts the release shortcut text into the title bar; a tap on it reaches toRight.
        TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, layout);
    }
    
    /**
     * 点击黄底回购按钮,进入相应的活动
     * @param v
     */
    public void toRight(View v){
        // Opens the release screen with no extras, independent of the countdown state.
        Intent intent = new Intent(this, PickNumberReleaseActivity.class);
        this.startActivity(intent);
    }

    private PreselectionTask task;
    class PreselectionTask extends BaseAsyncTask<String, Integer, Object> {     
        private PreselectionService service;
        
        public PreselectionTask(Context context) {
            super(context);
        }

        @Override
        protected Object runRequest(String... params)
                throws ServiceExecuteException,
                       ServiceResultException,
                       ServiceNetworkFailedException {
            // The service is created lazily on the background thread; each tap builds a new task,
            // so each submission gets its own service.
            if (service == null) {
                service = Manager.INSTANCE.create(PreselectionService.class);
            }
            // Sets the static field to the value given to execute before submit is called.
            PreselectionService.code = params[0];
            return service.submit();
        }

        @Override
        protected void onSuccess(ResponseObject<Object> resp) {    
        }

        @Override
        protected void onFailure(ResponseObject<Object> resp) {
            // Failures show the server's message as a toast.
            ToastUtils.show(context, resp.getMessage());
        }
    }

}
