/*
 * Handles the SMS verification step of the plate-selection flow while a shared timer runs.
 * onCreate reads an XhTotalEntity from the "entity" extra. loadData then takes the phone number
 * from entity.two.person, shows it masked, parses xhsjmax, and restarts ChooseManager with it.
 * Requesting a code sends it to that number, and the first reported send starts a KeyCountdown on
 * the next button. Submitting a code checks it with VehicleService and, on success, forwards the
 * entity to CommitContactActivity and closes this screen. ChooseManager reports time-up through
 * this listener, which shows a dialog whose button closes the screen.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.vehicle.VehicleService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.KeyCountdown;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTask;
import com.zenmetec.app.ui.utils.choose.ChooseManager;
import com.zenmetec.app.ui.utils.request.RequestParams;

import org.apache.commons.lang.StringUtils;

public class CheckShotMessageActivity extends ActionBarActivity implements ChooseManager.ChooseListener,
        VerifyCodeTask.OnSendListener {

    private EditText verifyCodeEdit;
    private TextView getVerifyView;
    private TextView phoneTipView;
    private Button nextButton;
    TextView timerView;

    private VerifyCodeTask verifyCodeTask;
    private CheckShotMessageTask submitTask;

    /**
     * Taken from entity.two.person.sjhm in loadData; it stays null when that person is missing,
     * and getVerifyCode still passes it on.
     */
    private String phoneNumber;

    private VehicleService verifyService;

    /**
     * Arrives through the intent and is forwarded unchanged to CommitContactActivity after a
     * successful check.
     */
    XhTotalEntity entity;
    /**
     * Lets the next-button countdown start only on the first reported code send, not on resends.
     */
    private boolean firstRun = true;
    /**
     * Parsed from entity.two.xhsjmax; it stays 0 if that text is not an integer, which leaves the
     * next button enabled and skips the countdown.
     */
    private int maxShots = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_shot_message);
        verifyService = Manager.INSTANCE.create(VehicleService.class);
        entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
        initViews();
        loadData();
    }

    private void initViews() {
        timerView = (TextView) findViewById(R.id.choose_plate_timer);
        verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
        getVerifyView = (TextView) findViewById(R.id.hqyzm_tv);
        phoneTipView = (TextView) findViewById(R.id.notice_mobile_tv);
        nextButton = (Button) findViewById(R.id.next_tv);
    }

    /**
     * Does nothing without entity.two, so then there is no phone tip, no button change and no
     * ChooseManager reset.
     */
    private void loadData() {
        if (entity != null && entity.two != null) {
            if (entity.two.person != null) {
                phoneNumber = entity.two.person.sjhm;
                String maskedPhone = StringMasker.maskMiddle(phoneNumber);
                // Only the masked form is shown; the raw number stays in phoneNumber for sending
                // the code.
                phoneTipView.setText("请输入" + maskedPhone + "收到的短信验证码");
            }
            try {
                maxShots = Integer.parseInt(entity.two.xhsjmax);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With a positive limit the button starts disabled; startCountdown later hands the
            // same button to a KeyCountdown.
            if (maxShots > 0) {
                nextButton.setEnabled(false);
            }
            // ChooseManager is reset and then started with the raw xhsjmax text, not with the
            // parsed maxShots.
            ChooseManager.getInstance().reset();
            ChooseManager.getInstance().start(entity.two.xhsjmax);
        }
    }

    /**
     * Click handler for the next button; any earlier submit task is cancelled before a new one
     * starts.
     */
    public void onNextStep(View view) {
        String verifyCode = verifyCodeEdit.getText().toString();
        if (StringUtils.isEmpty(verifyCode)) {
            InputUtils.showInputError(this, verifyCodeEdit, R.string.input_verify_code);
            return;
        }
        TaskUtils.cancelTask(submitTask);
        submitTask = new CheckShotMessageTask(this);
        submitTask.execute(verifyCode);
    }

    /**
     * Click handler for the get-code view; the previous request is cancelled first, and this
     * activity is registered as the send listener so onVerifyCodeSent can start the countdown.
     */
    public void getVerifyCode(View view) {
        TaskUtils.cancelTask(verifyCodeTask);
        verifyCodeTask = new VerifyCodeTask(this, getVerifyView);
        verifyCodeTask.setOnSendListener(this);
        verifyCodeTask.setRequestParams(new RequestParams());
        // The extra parameters are the literals "1001" and "1" plus the static VehicleService.key,
        // which CheckTimeTask in CheckTimeActivity assigns.
        verifyCodeTask.execute(phoneNumber, "1001", "1", VehicleService.key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChooseManager.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(verifyCodeTask);
        TaskUtils.cancelTask(submitTask);
        ChooseManager.getInstance().removeListener(this);
    }

    @Override
    public String getTitleText() {
        return "手机验证";
    }

    @Override
    public void showTimeUpDialog() {
        DialogManager.getInstance().showNoticeDialog(this, "您本次的选号操作时间已结束。", "确定", new DialogButtonListener() {

            @Override
            public boolean onClick(View v) {
                CheckShotMessageActivity.this.finish();
            	return true;
            }
        }, null, null);
    }

    @Override
    public void onVerifyCodeSent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startCountdown();
            }
        });
    }

    @Override
    public void onTimeUp() {
        // Called on the timer thread, so the dialog is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTimeUpDialog();
            }
        });
    }

    /**
     * Runs its body at most once per activity instance, because every later call finds firstRun
     * false.
     */
    public void startCountdown() {
        if (firstRun) {
            firstRun = false;
            if (maxShots > 0) {
                // maxShots is scaled by 1000; a limit of 300, for example, passes 300000 to
                // KeyCountdown along with the next button.
                final KeyCountdown countdown = new KeyCountdown(nextButton, maxShots * 1000);
                countdown.start();
            }
        }
    }

    /**
     * Checks the typed code through VehicleService; params[0] is the code passed by onNextStep.
     */
    private class CheckShotMessageTask extends BaseAsyncTask<String, Integer, Boolean> {

        public CheckShotMessageTask(Context context) {
            super(context);
        }

        @Override
        protected Boolean runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return verifyService.checkVerifyCode(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<Boolean> response) {
            // The entity is forwarded only when it is present, and this screen is finished, so
            // back navigation skips it.
            Intent intent = new Intent(context,
                    CommitContactActivity.class);
            if (entity != null) {
                intent.putExtra("entity", entity);
            }
            startActivity(intent);
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<Boolean> response) {
            // A response with no message is shown with a fixed fallback text instead.
            ToastUtils.show(context,
                    TextUtils.isEmpty(response.getMessage()) ? "服务错误" : response.getMessage());
        }

    }
}
