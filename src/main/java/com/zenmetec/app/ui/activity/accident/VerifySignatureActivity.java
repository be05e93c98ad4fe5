/*
 * Shows the result of a signature check for an accident and routes onward based on the server's
 * status. onCreate reads a TotalAccidentEntity from the "entity" extra, builds the views and
 * starts CheckSignatureTask. On success the task stores the result on the entity as sigResult and
 * updates the views from it. A status of "1" also queues message -1 on timeoutHandler after ten
 * seconds, and onDestroy cancels the task and removes that message. onNext branches on the same
 * status, while the check-type link and the alarm call each go through a confirmation dialog.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.CheckSignatureResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.fragment.TitleFragment.RightButtonHost;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.task.SelectTypeTask.SelectTypeListener;

public class VerifySignatureActivity extends ActionBarActivity implements
        View.OnClickListener, RightButtonHost, SelectTypeListener {
    /**
     * Taken from the "entity" extra; its clfs and latest sigResult decide where onNext goes, and
     * it is passed on to the next screen.
     */
    TotalAccidentEntity accidentEntity;
    private ImageView resultImageView;
    private TextView resultTextView;
    private Button nextButton, checkTypeButton;
    private AccidentManager accidentService;
    private CheckSignatureTask checkTask;
    private TextView rightButton;

    /**
     * Timeout delay in milliseconds: 10 * 1000 = 10000 ms, which is ten seconds.
     */
    private static final int REQUEST_TIMEOUT = 10 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_photo_verify);
        accidentService = Manager.INSTANCE.create(AccidentManager.class);
        accidentEntity = (TotalAccidentEntity) getIntent()
                .getSerializableExtra("entity");
        initViews();
        startCheckTask();
    }

    /**
     * Queues an empty message with what -1; onDestroy removes any pending -1 message so none
     * arrives after the screen is gone.
     */
    private void startTimeout() {
        timeoutHandler.sendEmptyMessageDelayed(-1, REQUEST_TIMEOUT);
    }

    /**
     * SuppressLint silences the HandlerLeak lint warning for this field.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new VerifySignatureHandler(this);

    /**
     * Looks up the result views and shows the waiting text. The check-type button is made visible,
     * underlined through Html.fromHtml and routed to this activity's onClick.
     */
    private void initViews() {
        resultImageView = (ImageView) findViewById(R.id.verify_result_imageView);
        resultTextView = (TextView) findViewById(R.id.verify_result_textView);
        nextButton = (Button) findViewById(R.id.btn_next);
        checkTypeButton = (Button) findViewById(R.id.btn_check_type);
        resultTextView.setText("等待对方提交电子签名");
        checkTypeButton.setVisibility(View.VISIBLE);
        checkTypeButton.setOnClickListener(this);
        checkTypeButton.setText(Html
                .fromHtml("<u>" + "更改验证方式" + "</u>"));
    }

    /**
     * Statuses "0" and "1" show the checking image with a back label, and "2" shows the success
     * image with a next label; any other status leaves both unchanged. The server's info text
     * replaces the message only when it is present.
     */
    private void updateResultView(String status) {
        if (TextUtils.equals("0", status) || TextUtils.equals("1", status)) {
            nextButton.setText("返回");
            resultImageView.setImageResource(R.drawable.img_checking);
        } else if (TextUtils.equals("2", status)) {
            nextButton.setText("下一步");
            resultImageView.setImageResource(R.drawable.check_success);
        }
        if (accidentEntity.sigResult != null
                && !TextUtils.isEmpty(accidentEntity.sigResult.info))
            resultTextView.setText(accidentEntity.sigResult.info);
    }

    /**
     * Any earlier check is cancelled before a new task replaces it in checkTask.
     */
    final void startCheckTask() {
        TaskUtils.cancelTask(checkTask);
        checkTask = new CheckSignatureTask(this);
        checkTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(checkTask);
        timeoutHandler.removeMessages(-1);
    }

    /**
     * Fetches the signature result through the AccidentManager, applies it on success, and shows
     * the server's message in a notice dialog on failure.
     */
    private class CheckSignatureTask extends
            BaseAsyncTask<String, Integer, CheckSignatureResult> {
        public CheckSignatureTask(Context context) {
            super(context);
        }

        @Override
        protected CheckSignatureResult runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return accidentService.getSignatureResult();
        }

        @Override
        protected void onSuccess(
                ResponseObject<CheckSignatureResult> response) {
            // With no entity or no data, nothing changes and the previous sigResult is kept.
            if (accidentEntity != null && response.getData() != null) {
                accidentEntity.sigResult = response.getData();
                updateResultView(accidentEntity.sigResult.status);
                // Only status "1" arms the timeout. For example, status "1" shows the checking
                // image and then queues the -1 message for ten seconds later, while "0" and "2"
                // queue nothing.
                if (!TextUtils.equals(accidentEntity.sigResult.status, "0")) {
                    if (TextUtils.equals(accidentEntity.sigResult.status, "1"))
                        startTimeout();
                }
            }
        }

        @Override
        protected void onFailure(ResponseObject<CheckSignatureResult> response) {
            DialogManager.getInstance().showNoticeDialog(this.context,
                    response.getMessage(), "确定", null, null, null);
        }
    }

    @Override
    public String getTitleText() {
        return "等待对方签名";
    }

    /**
     * Does nothing until a result has arrived. The finish-self broadcast is sent before any status
     * check. "0" opens SingleSignatureActivity, "1" just closes, and "2" opens
     * AccidentDetailInfoActivity when clfs is "1" and VerifyRemoteInfoActivity otherwise; each of
     * these branches finishes this screen. Any other status still sends the broadcast but leaves
     * the screen open.
     */
    public void onNext(View v) {
        if (accidentEntity == null || accidentEntity.sigResult == null)
            return;
        ShouldFinishSelfGlobalBroadcastReceiver.send(this);
        if (TextUtils.equals(accidentEntity.sigResult.status, "0")) {
            startActivity(new Intent(this, SingleSignatureActivity.class)
                    .putExtra("entity", accidentEntity));
            finish();
            return;
        }
        if (TextUtils.equals(accidentEntity.sigResult.status, "1")) {
            finish();
            return;
        }
        // 通过
        if (TextUtils.equals(accidentEntity.sigResult.status, "2")) {
            if (accidentEntity != null
                    && TextUtils.equals(accidentEntity.clfs, "1"))
                startActivity(new Intent(this, AccidentDetailInfoActivity.class)
                        .putExtra("entity", accidentEntity));
            else
                startActivity(new Intent(this, VerifyRemoteInfoActivity.class)
                        .putExtra("entity", accidentEntity));
            finish();
        }
    }

    /**
     * Adds the alarm text-with-icon button to the top bar and hides it immediately; the null check
     * covers addRightTextWithIcon returning no view.
     */
    @Override
    public void addRightButton(View topbarView) {
        rightButton = TitleFragment.addRightTextWithIcon(this, "报警",
                R.drawable.icon_phone, topbarView);
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before calling 110. The call button uses
     * VerifySignatureSelectTypeListener, and the cancel button has no listener.
     */
    public void toRight(View view) {
        DialogManager.getInstance().showNoticeDialog(this,
                "拨打报警电话:110", "呼叫",
                new VerifySignatureSelectTypeListener(this), "取消", null);
    }

    /**
     * SelectTypeListener callback: dials 110 with ACTION_CALL, which needs the CALL_PHONE
     * permission, and then finishes this screen.
     */
    @Override
    public void onSelected() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // String concatenation with the int produces the URI tel:110.
        intent.setData(Uri.parse("tel:" + 110));
        startActivity(intent);
        finish();
    }

    /**
     * Only btn_check_type is handled. It opens a confirmation dialog whose confirm button uses
     * VerifySignatureNextListener, and clicks with any other id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_type:
                DialogManager.getInstance().showNoticeDialog(this,
                        "请确认更改验证方式？",
                        getResources().getString(R.string.confirm),
                        new VerifySignatureNextListener(this),
                        getResources().getString(R.string.cancel), null);
                break;
        }
    }
}
