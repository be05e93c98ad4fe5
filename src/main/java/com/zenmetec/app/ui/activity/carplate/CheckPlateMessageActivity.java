/*
 * Drives the SMS step of plate selection. The entity passed in the Intent supplies the masked
 * phone shown in the hint and an optional countdown. getVerifyCode sends a code request through
 * SubmitCodeTask, and onNextStep verifies the typed code through saveXhSms in SmsCodeVerifyTask.
 * On success the same entity goes on to VehPlateChooseActivity and this screen closes. When
 * firstCount is positive, the next button starts disabled and is handed to SmsCountDownTimer after
 * the first code request completes.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SmsCountDownTimer;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

/**
 * 输入短信验证码界面
 */
public class CheckPlateMessageActivity extends ActionBarActivity implements SubmitCodeTask.CountdownListener {

    private TextView timerText;

    private EditText verifyCodeEdit;
    private Button nextButton;
    private TextView getCodeText;

    private TextView mobileNoticeText;
    /**
     * Only one code request is kept; a new one cancels the old.
     */
    private SubmitCodeTask getCodeTask;

    private XhTotalEntity entity;
    private XuanHaoManager plateService;

    private String phoneNumber;

    /**
     * Makes onCompleted start the next-button timer only once, after the first completed request.
     */
    private boolean firstCountdown = true;
    /**
     * Stays 0 when firstCount is missing or not a number, which leaves the next button enabled.
     */
    private int countdownSeconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_short_message);

        plateService = Manager.INSTANCE.create(XuanHaoManager.class);

        // May be null; showPhoneHint and onSuccess both check it before use.
        entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
        initViews();

        showPhoneHint();
    }

    private void initViews() {
        timerText = (TextView) findViewById(R.id.choose_plate_timer);
        verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
        getCodeText = (TextView) findViewById(R.id.hqyzm_tv);
        mobileNoticeText = (TextView) findViewById(R.id.notice_mobile_tv);
        nextButton = (Button) findViewById(R.id.next_tv);
        timerText.setVisibility(View.GONE);
    }

    private void showPhoneHint() {
        if (entity != null && entity.two != null) {
            if (entity.two.person != null) {
                // phoneNumber stays null when the entity has no person, and getVerifyCode then
                // sends it as it is.
                phoneNumber = entity.two.person.sjhm;
                String maskedPhone = StringMasker.maskMiddle(phoneNumber);
                mobileNoticeText.setText("请输入" + maskedPhone + "收到的短信验证码");
            }
            // A null or non-numeric firstCount throws here and is only logged.
            try {
                countdownSeconds = Integer.parseInt(entity.two.firstCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (countdownSeconds > 0) {
                nextButton.setEnabled(false);
            }
        }
    }

    private SmsCodeVerifyTask verifyTask;

    public void onNextStep(View view) {
        String verifyCode = verifyCodeEdit.getText().toString();
        if (StringUtils.isEmpty(verifyCode)) {
            FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.input_verify_code);
        } else {
            // Cancelling the previous task keeps a single verification in flight when the button
            // is pressed repeatedly.
            TaskUtils.cancelTask(verifyTask);
            verifyTask = new SmsCodeVerifyTask(this);
            verifyTask.execute(new String[]{verifyCode});
        }
    }

    //验证短信验证码的异步线程
    class SmsCodeVerifyTask extends BaseAsyncTask<String, Integer, Boolean> {
        public SmsCodeVerifyTask(Context context) {
            super(context);
        }

        @Override
        protected Boolean runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // params[0] is the typed code from onNextStep.
            return plateService.saveXhSms(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<Boolean> response) {
            Intent intent = new Intent(context, VehPlateChooseActivity.class);
            if (entity != null) {
                intent.putExtra("entity", entity);
            }
            startActivity(intent);
            // Finishing removes this screen, so going back from the chooser skips it.
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<Boolean> response) {
            // Code B100651 gets a dialog with its message and CheckPlateDialogListener; other
            // failures show a toast with a fallback text.
            if (TextUtils.equals(response.getCode(), ResponseCode.B100651.name())) {
                DialogManager.getInstance().showMessageDialog(context, "提示",
                        response.getMessage(), "确定", new CheckPlateDialogListener(this), null, null);
            } else {
                ToastUtils.showToast(context, TextUtils.isEmpty(response.getMessage()) ? "服务错误" : response.getMessage());
            }
        }
    }

    public void getVerifyCode(View view) {
        TaskUtils.cancelTask(getCodeTask);
        getCodeTask = new SubmitCodeTask(this, getCodeText);
        getCodeTask.setListener(this);
        getCodeTask.setDialogProvider(new PersistentDialogProvider());
        // Arguments go in the order phone, business type, "1", system code; systemCode is the city
        // code that VehChooseCityActivity.onNext sets.
        getCodeTask.execute(new String[]{
                phoneNumber,
                XuanHaoManager.businessType,
                "1",
                XuanHaoManager.systemCode
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tasks are cancelled when the screen is destroyed.
        TaskUtils.cancelTask(getCodeTask);
        TaskUtils.cancelTask(verifyTask);
    }

    @Override
    public String getTitleText() {
        String title = getString(R.string.title_choose_plate_2);
        // Business types 1021 and 1022 replace the default title; any other type keeps the
        // resource title.
        if ("1021".equals(XuanHaoManager.businessType)) {
            title = "二手车转移登记选号";
        } else if ("1022".equals(XuanHaoManager.businessType)) {
            title = "二手车转入业务选号";
        }
        return title;
    }

    @Override
    public void onCompleted() {
        if (firstCountdown) {
            firstCountdown = false;
            // For example, a firstCount of "60" gives a 60000 ms timer on the next button.
            if (countdownSeconds > 0) {
                new SmsCountDownTimer(nextButton, countdownSeconds * 1000).start();
            }
        }
    }
}
