/*
 * Polls the server for the review status of damage photos and shows it as waiting, passed or
 * retake. onCreate starts LoadPhotoStatusTask without a dialog. Each successful status of "0"
 * schedules another check ten seconds later through refreshHandler, and onDestroy cancels the task
 * and removes any pending refresh message. The last status is kept in photoStatus, and onNext uses
 * it to decide whether to reopen photo capture before closing. LoadApprovePhotoTask polls another
 * request, stores its result on the accident, and reschedules even after a failure.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.type.PhotoVerifyStatus;

import java.util.Map;

public class VerifyDamagePhotoActivity extends ActionBarActivity
{
    private AccidentManager accidentService;

    private ImageView resultImageView;

    private TextView resultTextView;

    private Button nextButton;

    private TotalAccidentEntity accidentEntity;

    private LoadPhotoStatusTask loadStatusTask;

    /**
     * The last status from checkDamageStatus. "0" is shown as under review, "1" as passed and "2"
     * as retake photo. While it is still null, onNext only closes the screen.
     */
    private String photoStatus;

    /**
     * Receives the delayed refresh messages sent by scheduleRefresh, and is built with this
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new VerifyDamagePhotoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.accident_photo_verify);

        accidentService = Manager.INSTANCE.create(AccidentManager.class);

        accidentEntity = (TotalAccidentEntity)getIntent().getSerializableExtra("entity");

        initViews();

        loadPhotoStatus();
    }

    // 10 秒后再次查询审核状态
    private void scheduleRefresh()
    {
        // The message uses what -1 with a 10,000 ms delay. onDestroy removes messages with that
        // same code, so the two values must stay matched.
        refreshHandler.sendEmptyMessageDelayed(-1, 10 * 1000l);
    }

    private void initViews()
    {
        resultImageView = (ImageView)findViewById(R.id.verify_result_imageView);
        resultTextView = (TextView)findViewById(R.id.verify_result_textView);
        nextButton = (Button)findViewById(R.id.btn_next);

        resultTextView.setText("定损照片审核中 请稍等");
    }

    private void showStatus(String status, String info)
    {
        // A status outside "0", "1" and "2" changes nothing here. For "2" the text is left as it
        // was unless info is given.
        if ("0".equals(status)) {
            nextButton.setText("返回");
            resultTextView.setText("照片审核中...");
            resultImageView.setImageResource(R.drawable.img_checking);
        } else if ("1".equals(status)) {
            nextButton.setText("完成");
            resultTextView.setText("照片审核通过");
            resultImageView.setImageResource(R.drawable.check_success);
        } else if ("2".equals(status)) {
            nextButton.setText("重新拍照");
            resultImageView.setImageResource(R.drawable.check_fail);
        }
        // Any non-empty info is parsed as HTML and replaces the text set above, whatever the
        // status.
        if (!TextUtils.isEmpty(info)) {
            resultTextView.setText(Html.fromHtml(info));
        }

    }

    final void loadPhotoStatus()
    {
        // Any running status task is passed to TaskUtils.cancelTask before a new one starts.
        TaskUtils.cancelTask(loadStatusTask);
        loadStatusTask = new LoadPhotoStatusTask(this);
        loadStatusTask.setDialogProvider(new NoDialogProvider());
        loadStatusTask.execute();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        TaskUtils.cancelTask(loadStatusTask);
        // Pending refresh messages are removed so no new check is scheduled after the screen is
        // gone.
        refreshHandler.removeMessages(-1);
    }

    @Override
    public String getTitleText()
    {
        return "定损照片审核";
    }

    public void onNext(View view)
    {
        // Statuses "0", "1" and null just close the screen. Only "2" first opens photo capture,
        // passing the accident when there is one.
        if ("0".equals(photoStatus)) {

        } else if ("1".equals(photoStatus)) {
            
        } else if ("2".equals(photoStatus)) {
            // 重新拍照
            Intent intent = new Intent(this, CaptureLicensePhotoActivity.class);
            if (accidentEntity != null) {
                intent.putExtra("entity", accidentEntity);
            }
            startActivity(intent);
        }
        
        finish();
    }

    class LoadApprovePhotoTask extends BaseAsyncTask<String, Integer, ApprovePhotoResult>
    {

        public LoadApprovePhotoTask(Context context)
        {
            super(context);
        }

        @Override
        protected ApprovePhotoResult runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException
        {
            return accidentService.approveLicensePhoto();
        }

        @Override
        protected void onSuccess(ResponseObject<ApprovePhotoResult> response)
        {
            ApprovePhotoResult result = response.getData();
            showStatus(result.status, result.info);
            // The approval result is stored on the accident, which was read from the intent extra.
            accidentEntity.approveLicensePhotoResult = result;
            // Polling continues only while the status equals the PhotoVerifyStatus.VERIFY_ING
            // code.
            if (PhotoVerifyStatus.VERIFY_ING.getCode().equals(result.status)) {
                scheduleRefresh();
            }
        }

        @Override
        protected void onFailure(ResponseObject<ApprovePhotoResult> response)
        {
            ToastUtils.showToast(context, TextUtils.isEmpty(response.getMessage()) ? "服务错误" : response.getMessage());
            // Unlike LoadPhotoStatusTask, this task reschedules a check even after a failure.
            scheduleRefresh();
        }
    }

    class LoadPhotoStatusTask extends BaseAsyncTask<String, Integer, Map<String, String>>
    {

        public LoadPhotoStatusTask(Context context)
        {
            super(context);
        }

        @Override
        protected Map<String, String> runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException
        {
            return accidentService.checkDamageStatus();
        }

        @Override
        protected void onSuccess(ResponseObject<Map<String, String>> response)
        {
            Map<String, String> result = response.getData();
            // Null data leaves photoStatus and the display unchanged and schedules no further
            // check.
            if (result != null) {
                photoStatus = result.get("status");
                String info = result.get("info");
                showStatus(photoStatus, info);
                // Only "0" schedules another check. For example, "1" shows passed and polling
                // stops.
                if ("0".equals(photoStatus)) {
                    scheduleRefresh();
                }
            }
        }

        @Override
        protected void onFailure(ResponseObject<Map<String, String>> response)
        {
            // A failure only shows a toast, falling back to a generic message when the server sent
            // none. Nothing is rescheduled, so polling stops until loadPhotoStatus runs again.
            ToastUtils.showToast(context, TextUtils.isEmpty(response.getMessage()) ? "服务错误" : response.getMessage());
        }
    }
}
