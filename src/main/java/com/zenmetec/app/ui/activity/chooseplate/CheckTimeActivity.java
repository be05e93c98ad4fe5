/*
 * Entry page of the plate pre-selection flow: it shows the business rules and time window from an
 * XhTotalEntity and routes the user to the stage the entity describes. initData copies the current
 * and end times, schedules a one-second timer task and formats the description from the entity's
 * fields. onNextStep checks which stage object is set. For zero it sends a queryStep request once
 * currentTime exceeds endTime; one opens ChooseDepartment, and two opens CheckShotMessageActivity.
 * onDestroy cancels the timer and the request task.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.vehicle.VehicleService;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.TextUtils;

public class CheckTimeActivity extends ActionBarActivity implements TitleFragment.TitleListener {
    private TextView contentView;
    private TextView noticeView;

    private Timer timer = new Timer();
    private TimerTask timerTask;

    /**
     * Copied from the entity in initData and refreshed after a zero-stage query; onNextStep
     * compares these two values.
     */
    long currentTime;
    long endTime;

    TextView timeView;

    @SuppressLint("HandlerLeak")
    Handler handler = new CheckTimeHandler(this);

    private XhTotalEntity entity;

    private CheckTimeTask checkTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_plate_check_time);
        entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
        initViews();
        initData();
    }

    private void initViews() {
        timeView = (TextView) findViewById(R.id.time_tv);
        contentView = (TextView) findViewById(R.id.content_tv);
        noticeView = (TextView) findViewById(R.id.notice_TextView);
    }

    /**
     * Without an entity nothing is filled in and no timer is scheduled.
     */
    private void initData() {
        if (entity != null) {
            currentTime = entity.getCurrentTime();
            endTime = entity.getEndtime();
            timerTask = new CheckTimeTimerTask(this);
            // The task first runs with no delay and then every 1000 ms on the Timer's own
            // background thread.
            timer.schedule(timerTask, 0, 1000);

            String string = getResources().getString(R.string.select_number_description);
            // The arguments fill the resource string's placeholders in order: begin time, end
            // time, xhsjmax, zbzdcs and sjzdcs; the result is then rendered as HTML.
            string = String.format(string, entity.getBeginTime(), entity.getEndTime(),
                    entity.getXhsjmax(), entity.getZbzdcs(), entity.getSjzdcs());
            contentView.setText(Html.fromHtml(string));
            // A null or empty notice hides the notice view instead of leaving it blank.
            if (!TextUtils.isEmpty(entity.getXnytsy())) {
                noticeView.setText(entity.getXnytsy());
            } else {
                noticeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer discards the scheduled task, so it stops firing once the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        TaskUtils.cancelTask(checkTask);
    }

    @Override
    public String getTitleText() {
        return "预选号牌业务导航";
    }

    /**
     * The first non-null stage wins, checked in the order zero, one, two; with none set, the click
     * does nothing.
     */
    public void onNextStep(View view) {
        if (entity.zero != null) {
            // The server is asked for the next stage only when currentTime is past endTime;
            // otherwise a toast says the business has not started yet.
            if (currentTime > endTime) {
                TaskUtils.cancelTask(checkTask);
                checkTask = new CheckTimeTask(this);
                checkTask.execute(VehicleService.key);
            } else {
                ToastUtils.show(this, "未到预选号牌业务开始时间");
            }
        } else if (entity.one != null) {
            Intent intent = new Intent(this, ChooseDepartment.class);
            intent.putExtra("entity", entity);
            startActivity(intent);
            finish();
        } else if (entity.two != null) {
            Intent intent = new Intent(this, CheckShotMessageActivity.class);
            intent.putExtra("entity", entity);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Queries the server for the current stage; the key in params[0] is stored in the static
     * VehicleService.key, which CheckShotMessageActivity later sends with its code request.
     */
    class CheckTimeTask extends BaseAsyncTask<String, Integer, Object> {

        private VehicleService service;

        public CheckTimeTask(Context context) {
            super(context);
        }

        @Override
        protected Object runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            // The service is created on the first run of this task instance and reused after that.
            if (service == null) {
                service = Manager.INSTANCE.create(VehicleService.class);
            }
            VehicleService.key = params[0];
            return service.queryStep();
        }

        @Override
        protected void onSuccess(ResponseObject<Object> response) {
            if (response != null && response.getData() != null) {
                Object object = response.getData();
                // A zero-stage result refreshes the stored times, so a later click compares fresh
                // values; one-stage and three-stage results leave the entity as it is.
                if (object instanceof XuanHaoZeroBean) {
                    entity.zero = (XuanHaoZeroBean) object;
                    currentTime = entity.getCurrentTime();
                    endTime = entity.getEndtime();
                } else if (object instanceof XuanHaoOneBean) {

                } else if (object instanceof XuanHaoTwoBean) {
                    // Clearing zero makes a later onNextStep on this screen take the two branch.
                    entity.zero = null;
                    entity.two = (XuanHaoTwoBean) object;
                    Intent intent = new Intent(context, CheckShotMessageActivity.class);
                    intent.putExtra("entity", entity);
                    // Unlike the direct branches in onNextStep, this path does not finish the
                    // screen.
                    context.startActivity(intent);

                } else if (object instanceof XuanHaoThreeBean) {

                }
            }

        }

        @Override
        protected void onFailure(ResponseObject<Object> response) {
            ToastUtils.show(context, response.getMessage());
        }

    }

    @Override
    public void addRightButton(View rightButton) {
        TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, rightButton);
    }

    public void toRight(View view) {
        Intent intent = new Intent(this, PickNumberReleaseActivity.class);
        startActivity(intent);
    }
}
