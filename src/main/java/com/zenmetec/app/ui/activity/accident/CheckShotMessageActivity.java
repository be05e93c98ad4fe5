/*
 * Screen that checks an SMS code sent to the other party's phone before an accident case moves on
 * to signing. It reads a TotalAccidentEntity from the launching intent, loads summary info for the
 * entity's clfs value at once, and shows the other party's name, masked phone number and accident
 * text. Tapping the get-code view sends a code to that phone and starts a countdown. A successful
 * check opens SubmitSignatureActivity with the same entity and closes this page. Network calls run
 * through AccidentProcessManager inside BaseAsyncTask subclasses, each held in a field so it can
 * be cancelled before a restart and in onDestroy.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.processing.AccidentProcessManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.params.RequestParams;
import com.zenmetec.app.ui.utils.params.SimpleRequestParams;
import com.zenmetec.app.ui.utils.task.SelectTypeTask;

/**
 * 手机验证码验证页面
 */
public class CheckShotMessageActivity extends ActionBarActivity implements
        View.OnClickListener, SelectTypeTask.SelectTypeListener {

    /**
     * Shared case state passed on to each screen started here. Precondition: the launching intent
     * must supply it, because loadSimpleInfo reads entity.clfs directly.
     */
    TotalAccidentEntity entity;

    private TextView getCodeView;
    private EditText codeEdit;
    private Button remoteButton;
    private TextView mobileView;
    private TextView nameView;
    private Button dialButton;
    private TextView accidentInfoView;
    private TextView previewView;

    /**
     * Created only after a code is sent successfully and null until then, which is why onDestroy
     * checks it.
     */
    private VerifyCodeTimer countDownTimer;

    private AccidentProcessManager accidentService;

    /**
     * Each task reference is kept so a new request can cancel the previous one of the same kind,
     * and so onDestroy can cancel all of them.
     */
    private SimpleInfoTask simpleInfoTask;
    private VerifyCodeTask verifyCodeTask;
    private SendCodeTask sendCodeTask;
    LicenseTask licenseTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_check_mobile);
        // The tasks below call this manager from their runRequest methods.
        accidentService=Manager.INSTANCE.create(AccidentProcessManager.class);
        entity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");

        initViews();
        // Must come after initViews, because the task's success path writes into the views found
        // there.
        loadSimpleInfo();
    }

    private void initViews() {
        accidentInfoView = (TextView) findViewById(R.id.acci_info_TextView);
        previewView = (TextView) findViewById(R.id.preview_TextView);
        nameView = (TextView) findViewById(R.id.name_TextView);
        mobileView = (TextView) findViewById(R.id.mobile_TextView);
        getCodeView = (TextView) findViewById(R.id.get_code_tv);
        codeEdit = (EditText) findViewById(R.id.code_et);
        remoteButton = (Button) findViewById(R.id.btn_remote);
        dialButton = (Button) findViewById(R.id.btn_dial);
        // Wrapping the label in u tags makes Html.fromHtml render these buttons as underlined
        // links.
        remoteButton.setText(Html.fromHtml("<u>" + getResources().getString(R.string.applY_fix_online) + "</u>"));
        dialButton.setText(Html.fromHtml("<u>" + getResources().getString(R.string.alarm_help) + "</u>"));
        previewView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        dialButton.setOnClickListener(this);
        // When clfs is "2", the button for requesting online police determination is hidden.
        if (entity != null && TextUtils.equals(entity.clfs, "2")) {
            remoteButton.setVisibility(View.GONE);
        }
    }

    private void showSimpleInfo() {
        if (entity != null && entity.simpleInfoResult != null) {
            accidentInfoView.setText(entity.simpleInfoResult.sgxx);//更新事故信息文字
            nameView.setText(entity.simpleInfoResult.dfxm);//更新对方姓名文字
            // Only the displayed number is masked; the full value stays in simpleInfoResult and is
            // what the get-code request sends.
            mobileView.setText(StringMasker.maskMiddle(entity.simpleInfoResult.dfsjhm));//更新对方手机号码文字
        }
    }

    private void loadSimpleInfo() {
        // Cancels any earlier summary request so two responses cannot race to overwrite
        // entity.simpleInfoResult.
        TaskUtils.cancelTask(simpleInfoTask);
        simpleInfoTask = new SimpleInfoTask(this);
        simpleInfoTask.setRequestParams(new RequestParams());
        // clfs is the only parameter and reaches runRequest as params[0].
        simpleInfoTask.execute(entity.clfs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps callbacks from touching views or starting activities after the
        // page is gone.
        TaskUtils.cancelTask(sendCodeTask);
        TaskUtils.cancelTask(verifyCodeTask);
        TaskUtils.cancelTask(simpleInfoTask);
        TaskUtils.cancelTask(licenseTask);
        SelectTypeTask.cancel();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == R.id.preview_TextView) {
            if (entity != null) {
                // Marks the entity as a preview before opening the conclusion screen, which also
                // gets a title suffix marking the preview.
                entity.sfyl = "1";//设置为预览状态

                Intent intent = new Intent(this, AccidentConclusionActivity.class);
                intent.putExtra("entity", entity);
                intent.putExtra("TITLE_SUFFIX", "（预览）");
                startActivity(intent);
            }
        } else if (id == R.id.btn_next) {
            String code = codeEdit.getText().toString();
            // An empty code is rejected locally with an inline error, and no request is made.
            if (TextUtils.isEmpty(code)) {
                InputUtils.showError(this, codeEdit, R.string.input_verify_code);
            } else {
                TaskUtils.cancelTask(verifyCodeTask);
                verifyCodeTask = new VerifyCodeTask(this);
                verifyCodeTask.setRequestParams(new RequestParams());
                // Argument order matters: runRequest passes params[0], the code, and params[1],
                // clfs, to checkVerifyCode.
                verifyCodeTask.execute(code, entity.clfs);
            }
        } else if (id == R.id.btn_remote) { //申请民警在线认定
            DialogManager.getInstance()
                    .showNoticeDialog(this, "确认申请民警在线认定？",
                            getResources().getString(R.string.confirm),
                            new RemoteConfirmListener(this)
                            , getResources().getString(R.string.cancel), null);
        } else if (id == R.id.btn_dial) { //电话求助
            dialPoliceNumber();
        } else if (id == R.id.get_code_tv) {
            // The code goes to the other party's number, so nothing is sent until the summary
            // request has filled simpleInfoResult.
            if (entity.simpleInfoResult == null) {
                ToastUtils.show(this, "未获取对方手机号码");
                return;
            }
            TaskUtils.cancelTask(sendCodeTask);
            sendCodeTask = new SendCodeTask(this);
            sendCodeTask.setRequestParams(new SimpleRequestParams());
            // Passed as clfs, then the unmasked phone number, to match the argument order
            // sendVerifyCode receives in runRequest.
            sendCodeTask.execute(entity.clfs, entity.simpleInfoResult.dfsjhm);
        }
    }

    /**
     * 拨打电话
     */
    private void dialPoliceNumber() {
        // Prefers the police number from the loaded summary when it is non-empty. Otherwise the
        // policeNumber field keeps its current value, which starts as 110.
        if (entity != null && entity.simpleInfoResult != null && !TextUtils.isEmpty(entity.simpleInfoResult.bjdh)) {
            policeNumber = entity.simpleInfoResult.bjdh;
        }
        DialogManager.getInstance()
                .showNoticeDialog(this, "拨打报警电话:" + policeNumber,
                        "呼叫",
                        new DialConfirmListener(this), "取消", null);
    }

    private class SimpleInfoTask extends
            BaseAsyncTask<String, Integer, AccidentSimpleInfoResult> {

        public SimpleInfoTask(Context c) {
            super(c);
        }

        @Override
        protected AccidentSimpleInfoResult runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {

            return accidentService.getSimpleInfo(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<AccidentSimpleInfoResult> result) {
            // A success that carries no data is ignored, leaving the views and any earlier result
            // untouched.
            if (entity != null && result != null && result.getData() != null) {
                entity.simpleInfoResult = result.getData();
                showSimpleInfo();
            }
        }

        @Override
        protected void onFailure(ResponseObject<AccidentSimpleInfoResult> result) {
            // Falls back to a generic service-error text when the server message is empty.
            ToastUtils.show(context,
                    TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
        }
    }

    private class VerifyCodeTask extends BaseAsyncTask<String, Integer, String> {

        public VerifyCodeTask(Context c) {
            super(c);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return accidentService.checkVerifyCode(params[0],
                    params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            startActivity(new Intent(context, SubmitSignatureActivity.class)
                    .putExtra("entity", entity));
            // Finishing here means the back button on the signature screen does not return to this
            // verification page.
            finish();//成功后直接销毁当前页面
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            ToastUtils.show(context, result.getMessage());
        }
    }

    /**
     * 发送验证码任务
     */
    class SendCodeTask extends BaseAsyncTask<String, Integer, String> {

        public SendCodeTask(Context c) {
            super(c);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return accidentService.sendVerifyCode(params[0],
                    params[1]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void handleResponse(ResponseObject<String> result) {
            // Runs on every response before delegating to the superclass, so the get-code view
            // becomes usable again whether the send succeeded or failed.
            getCodeView.setEnabled(true);
            super.handleResponse(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The view is also re-enabled when the task is cancelled.
            getCodeView.setEnabled(true);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            ToastUtils.show(CheckShotMessageActivity.this, "发送验证码成功!");
            // Each successful send binds a new timer to the get-code view. The field keeps only
            // the latest one, and that is the one onDestroy cancels.
            CheckShotMessageActivity.this.countDownTimer = new VerifyCodeTimer(CheckShotMessageActivity.this.getCodeView);
            CheckShotMessageActivity.this.countDownTimer.start();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            ToastUtils.show(CheckShotMessageActivity.this, "获取验证码失败!");
        }
    }

    /**
     * 成功后进入驾驶证拍照页面的任务
     */
    class LicenseTask extends BaseAsyncTask<String, Integer, String> {

        public LicenseTask(Context c) {
            super(c);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // The license-photo status check takes no arguments, so any values passed to execute
            // are ignored.
            return accidentService.checkLicensePhotoStatus();
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // On success it moves on to capturing the driver's license photo, passing the entity
            // along without finishing this page.
            startActivity(new Intent(context, CaptureLicensePhotoActivity.class)
                    .putExtra("entity", entity));
        }

        @Override
        protected void onFailure(ResponseObject<String> data) {
            ToastUtils.show(context, TextUtils.isEmpty(data.getMessage()) ? "服务错误" : data.getMessage());
        }
    }

    /**
     * Default emergency number. dialPoliceNumber replaces it with the number from the loaded
     * summary, and onSelected uses it for a direct call.
     */
    private String policeNumber = "110";

    /**
     * Needs a non-null entity, because clfs is read directly.
     */
    final void selectType() {
        // This page is the listener, so onSelected runs when the selection finishes.
        SelectTypeTask.start(this, entity.clfs, this);
    }

    @Override
    public String getTitleText() {
        // Fixed title shown by the ActionBarActivity base for this screen.
        return "手机验证";
    }

    @Override
    public void onSelected() {
        if (entity != null) {
            // clfs "1" is switched to "2" before forwarding, so the next screen sees the new
            // handling method; this page then closes.
            if (TextUtils.equals("1", entity.clfs)) {
                entity.clfs = "2";
                startActivity(new Intent(this, ChooseAccidentStateActivity.class).putExtra("entity", entity));
                finish();
            } else if (!TextUtils.equals("2", entity.clfs) && TextUtils.equals("3", entity.clfs)) {//直接拨打报警电话
                Intent intent = new Intent();
                // ACTION_CALL starts the call at once instead of opening the dialer, and Android
                // requires the CALL_PHONE permission for it. The trim drops any surrounding
                // whitespace from a number taken from the server reply.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + policeNumber.trim()));
                startActivity(intent);
                finish();
            }
        }
    }
}
