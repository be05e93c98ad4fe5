/*
 * The first step of changing the bound phone: it proves ownership of the current number with an
 * SMS code. onCreate reads that number from the session and shows it masked. OnGetVerifyCode sends
 * a code to it through SubmitCodeTask. onVerification checks the entered code through
 * UnbindPhoneTask, and on success opens ChangePhoneNumberBindingActivity, sets RESULT_OK and
 * closes this screen.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

public class ChangePhoneNumberUnbindActivity extends ActionBarActivity {

    /**
     * The latest code check; sendCodeTask is the latest SMS request.
     */
    private UnbindPhoneTask unbindTask;
    EditText verifyCodeEdit;
    private UserManager unbindService;
    private String oldPhone;
    private TextView phoneText;
    private SubmitCodeTask sendCodeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone_unbind);
        AppPreferences.init(this);
        AuthSession session = AuthSession.getInstance();
        IUserLoginResult res = (IUserLoginResult) session.getState().getData();
        // The number is read once, and every later check and code request uses this copy.
        oldPhone = res.getUserinfo().getSjhm();
        initViews();
    }

    private void initViews() {
        phoneText = (TextView) findViewById(R.id.phone_number_tv);
        verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_edit_text);
        // IME_ACTION_DONE on the code field, with UnbindEditorActionListener handling the editor
        // action.
        verifyCodeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        UnbindEditorActionListener editorListener = new UnbindEditorActionListener(this);
        verifyCodeEdit.setOnEditorActionListener(editorListener);
        // Only a non-blank 11-character number is masked and shown; any other value leaves the
        // text view as it is in the layout.
        if (!StringUtils.isBlank(oldPhone) && oldPhone.length() == 11) {
            phoneText.setText(StringMasker.maskMiddle(oldPhone));
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.phone_change);
    }

    /**
     * The code must be non-blank, and oldPhone must be present; the checks run in that order.
     */
    public void onVerification(View v) {
        String verifyCode = verifyCodeEdit.getText().toString();
        if (StringUtils.isBlank(verifyCode)) {
            FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.input_verify_code);
            verifyCodeEdit.requestFocus();
            return;
        }
        if (StringUtils.isBlank(oldPhone)) {
            ToastUtils.showToastResource(ChangePhoneNumberUnbindActivity.this, R.string.error_no_old_phone);
            return;
        }

        if (unbindService == null) {
            unbindService = Manager.INSTANCE.create(UserManager.class);
        }
        TaskUtils.cancelTask(unbindTask);
        unbindTask = new UnbindPhoneTask(this);
        // Only the code is passed; checkSmsCode receives no phone number from this screen.
        unbindTask.execute(verifyCode);
    }

    /**
     * A blank oldPhone stops the request with a toast. Otherwise the pressed view is disabled and
     * passed to SubmitCodeTask with the number and "9011".
     */
    public void OnGetVerifyCode(View v) {
        if (StringUtils.isBlank(oldPhone)) {
            ToastUtils.showToastResource(ChangePhoneNumberUnbindActivity.this, R.string.error_no_old_phone);
            return;
        }
        TaskUtils.cancelTask(sendCodeTask);
        sendCodeTask = new SubmitCodeTask(this, (TextView) v);
        v.setEnabled(false);
        sendCodeTask.execute(oldPhone, "9011");
    }

    void hideKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Only sendCodeTask is handed to cancelTask here; unbindTask is not touched.
        TaskUtils.cancelTask(sendCodeTask);
        super.onDestroy();
    }

    class UnbindPhoneTask extends BaseAsyncTask<String, Integer, String> {

        public UnbindPhoneTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return unbindService.checkSmsCode(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // The binding screen is started, then RESULT_OK is set for any caller, and this screen
            // finishes.
            ChangePhoneNumberUnbindActivity.this.startActivity(new Intent(ChangePhoneNumberUnbindActivity.this, ChangePhoneNumberBindingActivity.class));
            ChangePhoneNumberUnbindActivity.this.setResult(RESULT_OK);
            ChangePhoneNumberUnbindActivity.this.finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // Concatenating with "" turns a null message into the text "null" rather than passing
            // null to showToast.
            ToastUtils.showToast(ChangePhoneNumberUnbindActivity.this, "" + result.getMessage());
        }
    }
}
