/*
 * Binds a new phone number to the signed-in account. onCreate reads the currently bound number
 * from the session. OnGetVerifyCode checks the new number and requests an SMS code for it through
 * SubmitCodeTask. onBinding checks the number and the entered code, then runs BindPhoneTask, which
 * calls updatePhone. On success the session's user info is updated in place, a "user_info_changed"
 * broadcast is sent, and the screen closes.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

public class ChangePhoneNumberBindingActivity extends ActionBarActivity {

    /**
     * The latest bind request, replaced on each onBinding.
     */
    private BindPhoneTask bindingTask;
    EditText verifyCodeEdit;
    private UserManager bindingService;
    /**
     * oldPhone is read once in onCreate. newPhone is overwritten by both onBinding and
     * OnGetVerifyCode, and BindPhoneTask.onSuccess uses whatever value it holds when the request
     * completes.
     */
    private String oldPhone;
    private String newPhone;
    private EditText phoneEdit;
    private SubmitCodeTask sendCodeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone_bind);
        AppPreferences.init(this);
        AuthSession session = AuthSession.getInstance();
        // The session state data is cast to IUserLoginResult, and the current number is taken from
        // getSjhm on its user info.
        IUserLoginResult res = (IUserLoginResult) session.getState().getData();
        oldPhone = res.getUserinfo().getSjhm();
        initViews();
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_number_edit_text);
        verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_edit_text_2);
        BindingEditorActionListener editorListener = new BindingEditorActionListener(this);
        verifyCodeEdit.setOnEditorActionListener(editorListener);
        // The phone field gets IME_ACTION_NEXT and its own listener, and the code field is given a
        // separate listener.
        phoneEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        phoneEdit.setOnEditorActionListener(new BindingFocusActionListener(this));
    }

    @Override
    public String getTitleText() {
        return getString(R.string.phone_change);
    }

    /**
     * Validates the phone number first and then the code. It stops at the first problem and moves
     * focus to that field. Unlike OnGetVerifyCode, it does not compare the number with oldPhone.
     */
    public void onBinding(View v) {
        newPhone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            FormUtils.showRedErrorRes(this, phoneEdit, R.string.input_phone);
            phoneEdit.requestFocus();
            return;
        } else if (!PhoneUtils.isValidPhone(newPhone)) {
            FormUtils.showRedErrorRes(this, phoneEdit, R.string.wrong_phone);
            phoneEdit.requestFocus();
            return;
        }

        String verifyCode = verifyCodeEdit.getText().toString();
        if (StringUtils.isBlank(verifyCode)) {
            FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.input_verify_code);
            verifyCodeEdit.requestFocus();
            return;
        }

        // The UserManager is created on the first submit and reused by later ones.
        if (bindingService == null) {
            bindingService = Manager.INSTANCE.create(UserManager.class);
        }
        TaskUtils.cancelTask(bindingTask);
        bindingTask = new BindPhoneTask(this);
        bindingTask.execute(newPhone, verifyCode);
    }

    /**
     * The new number must be non-empty, must pass isValidPhone and must differ from oldPhone
     * before a code is requested. The pressed view is disabled here and handed to SubmitCodeTask
     * along with the number and "9012"; this activity never re-enables it itself.
     */
    public void OnGetVerifyCode(View v) {
        newPhone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            FormUtils.showRedErrorRes(this, phoneEdit, R.string.input_phone);
            phoneEdit.requestFocus();
            return;
        } else if (!PhoneUtils.isValidPhone(newPhone)) {
            FormUtils.showRedErrorRes(this, phoneEdit, R.string.wrong_phone);
            phoneEdit.requestFocus();
            return;
        } else if (oldPhone.equals(newPhone)) {
            FormUtils.showRedErrorRes(this, phoneEdit, R.string.same_phone);
            phoneEdit.requestFocus();
            return;
        }

        TaskUtils.cancelTask(sendCodeTask);
        sendCodeTask = new SubmitCodeTask(this, (TextView) v);
        v.setEnabled(false);
        sendCodeTask.execute(newPhone, "9012");
    }

    void hideKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    class BindPhoneTask extends BaseAsyncTask<String, Integer, String> {

        public BindPhoneTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // params[0] is the new phone number and params[1] is the code, in the order onBinding
            // passes them.
            return bindingService.updatePhone(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // AppUserContext.userInfo is cleared, and the new number is written into the session's
            // user info so later getSjhm reads return it. The broadcast is sent before the toast
            // and finish().
            AppUserContext.userInfo = null;
            AuthSession session = AuthSession.getInstance();
            IUserLoginResult res = (IUserLoginResult) session.getState().getData();
            res.getUserinfo().setSjhm(newPhone);
            ChangePhoneNumberBindingActivity.this.sendBroadcast(new Intent("user_info_changed"));

            ToastUtils.showToastResource(ChangePhoneNumberBindingActivity.this, R.string.binding_succeed);
            ChangePhoneNumberBindingActivity.this.finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // On failure the screen stays open with the server message, so the user can correct
            // the input and submit again.
            ToastUtils.showToast(ChangePhoneNumberBindingActivity.this, result.getMessage());

        }
    }
}
