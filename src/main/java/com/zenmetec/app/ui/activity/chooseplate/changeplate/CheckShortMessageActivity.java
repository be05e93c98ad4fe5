/*
 * Verifies the SMS code sent to the phone number in the incoming ChangeVehEntity before the flow
 * moves on to ChangeShakePlateActivity. initData masks and shows that number, reads the
 * next-button delay from two.firstMax, and restarts the shared ChooseManager timer with
 * two.xhsjmax. getVerifyCode sends a code through the shared utility task, and its send callback
 * starts the next-button countdown the first time only. onNextStep checks the code on the server;
 * success forwards the entity and closes this screen. When ChooseManager reports time up, a notice
 * is shown on the UI thread, and confirming it closes the screen.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.business.plate.VehicleChangeService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.ChangeVehEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.KeyCountdown;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.choose.ChooseManager;
import com.zenmetec.app.ui.utils.verify.VerifyCodeHandler;

import org.apache.commons.lang.StringUtils;

/**
 * 短信验证码
 */
public class CheckShortMessageActivity extends ActionBarActivity implements ChooseManager.ChooseListener,
        com.zenmetec.app.ui.utils.VerifyCodeTask.OnSendListener {
    /**
     * Read from the "entity" extra; when it or its two part is null, initData does nothing, so
     * phoneNumber stays null and no timer is started.
     */
    ChangeVehEntity vehicleEntity;
    TextView timerText;  //计时器
    private EditText verifyCodeEdit;
    private TextView getCodeText;
    private TextView noticeText;
    private Button nextButton;

    /**
     * Stays null when the entity or its person is missing; getVerifyCode passes it on as is.
     */
    private String phoneNumber;

    /**
     * Created in each inner VerifyCodeTask constructor, so it is null until the first verification
     * is started.
     */
    private VehicleChangeService verifyService;

    private VerifyCodeTask verifyTask;
    private com.zenmetec.app.ui.utils.VerifyCodeTask sendCodeTask;

    /**
     * 是否需要启动选号时间
     */
    private boolean timerNotStarted = true;
    /**
     * 选号时间
     */
    private int countdownSeconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_shot_message);
        vehicleEntity = (ChangeVehEntity) getIntent().getSerializableExtra("entity");
        initViews();
        initData();
    }

    private void initViews() {
        timerText = (TextView) findViewById(R.id.choose_plate_timer);
        verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
        getCodeText = (TextView) findViewById(R.id.hqyzm_tv);
        noticeText = (TextView) findViewById(R.id.notice_mobile_tv);
        nextButton = (Button) findViewById(R.id.next_tv);
    }

    private void initData() {
        //短信
        if (vehicleEntity != null && vehicleEntity.two != null) {
            if (vehicleEntity.two.person != null) {
                phoneNumber = vehicleEntity.two.person.sjhm;

                String phoneF = StringMasker.maskMiddle(phoneNumber);
                noticeText.setText("请输入" + phoneF + "收到的短信验证码");
            }

            try {
                // For example "60" gives 60, while null or "abc" throws, is caught, and leaves the
                // value at 0.
                countdownSeconds = Integer.parseInt(vehicleEntity.two.firstMax);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (countdownSeconds > 0) {
                // The button stays disabled until onVerifyCodeSent hands it to KeyCountdown after
                // the first code is sent.
                nextButton.setEnabled(false);
            }

            //显示选号时间
            ChooseManager.getInstance().reset();
            // reset comes before start so that state left from an earlier screen does not carry
            // over into this run.
            ChooseManager.getInstance().start(vehicleEntity.two.xhsjmax);
        }
    }

    public void onNextStep(View v) {
        String code = verifyCodeEdit.getText().toString();
        // An empty code only shows an inline error on the field and sends no request.
        if (StringUtils.isEmpty(code)) {
            FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.input_verify_code);
        } else {
            // Cancels any verification still running, so only the latest submission can open the
            // next screen.
            TaskUtils.cancelTask(verifyTask);
            verifyTask = new VerifyCodeTask(this);
            verifyTask.execute(code);
        }
    }

    /**
     * 获取短信验证码
     *
     * @param v
     */
    public void getVerifyCode(View v) {
        TaskUtils.cancelTask(sendCodeTask);
        sendCodeTask = new com.zenmetec.app.ui.utils.VerifyCodeTask(this, getCodeText);
        sendCodeTask.setOnSendListener(this);
        sendCodeTask.setDialogProvider(new VerifyCodeHandler());
        // The arguments go to the utility task in this order: phone number, the two fixed codes,
        // then the department code.
        sendCodeTask.execute(phoneNumber, "1019", "1", VehicleChangeService.deptCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //计时器进入前台开始计时
        ChooseManager.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(sendCodeTask);
        TaskUtils.cancelTask(verifyTask);
        ChooseManager.getInstance().removeListener(this);
    }

    @Override
    public String getTitleText() {
        return "手机验证";
    }

    @Override
    public void showTimeUpDialog() {
        DialogManager.getInstance()
                .showNoticeDialog(this, "您本次的选号操作时间已结束。", "确定", new TimeOverConfirmListener(this), null, null);
    }

    @Override
    public void onTimeUp() {
        //时间到返回上一页面的操作
        runOnUiThread(new TimeOverRunnable(this));
    }

    @Override
    public void onVerifyCodeSent() {
        if (timerNotStarted) {
            timerNotStarted = false;

            if (countdownSeconds > 0) {
                //启动下一步按钮的倒计时
                new KeyCountdown(nextButton, countdownSeconds * 1000).start();
            }
        }
    }

    /**
     * 验证短信验证码
     */
    private class VerifyCodeTask extends BaseAsyncTask<String, Integer, Boolean> {
        public VerifyCodeTask(Context context) {
            super(context);
            verifyService = Manager.INSTANCE.create(VehicleChangeService.class);
        }

        @Override
        protected Boolean runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return verifyService.verifyCode(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject <Boolean> result) {
            //查询出号牌摇号
            Intent intent = new Intent(context, ChangeShakePlateActivity.class);
            if (vehicleEntity != null) {
                // The entity is forwarded unchanged, and finish() removes this screen so Back does
                // not return to it.
                intent.putExtra("entity", vehicleEntity);
            }
            startActivity(intent);
            finish();
        }

        @Override
        protected void onFailure(ResponseObject <Boolean> result) {
            // Falls back to a generic error text when the server message is null or empty.
            ToastUtils.show(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
        }
    }


    /**
     * Closes this screen once the time-up notice is confirmed.
     */
    static class TimeOverConfirmListener implements DialogButtonListener {
        final CheckShortMessageActivity activity;
        TimeOverConfirmListener(CheckShortMessageActivity activity) {
            this.activity = activity;
        }
        @Override
        public boolean onClick(View v) {
            activity.finish();
            return true;
        }
    }

    /**
     * Shows the time-up notice on the UI thread.
     */
    static class TimeOverRunnable implements Runnable {
        final CheckShortMessageActivity activity;
        TimeOverRunnable(CheckShortMessageActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            activity.showTimeUpDialog();
        }
    }
}
