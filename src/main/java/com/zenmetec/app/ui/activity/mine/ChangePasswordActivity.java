/*
 * Changes the login password by collecting the old, new and confirmation passwords, each typed on
 * its own custom soft-keyboard dialog. A strength meter follows the new password as it is typed.
 * onConfirm runs a fixed chain of checks and then starts ChangePasswordTask, which calls
 * updatePassword with the saved username and both passwords. On success the user is logged out and
 * sent to a fresh login task; on failure the server message is shown. The task field is shared
 * with onDestroy, and onConfirm replaces it on each submit.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.LoginManager;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.dialog.input.SoftKeyboardDialog;
import com.zenmetec.app.ui.listener.PasswordStrengthWatcher;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.common.utils.TaskUtils;

import org.apache.commons.lang.StringUtils;

/**
 * The three keyboard callbacks pick their target field in different ways: the delete callbacks
 * compare resId with view ids, and key clicks follow input focus.
 */
public class ChangePasswordActivity extends ActionBarActivity implements SoftKeyboardDialog.SoftKeyboardListener {
    /**
     * accountService sends the password update, and sessionService logs the user out once the
     * update succeeds; onCreate creates both.
     */
    private UserManager accountService;
    private LoginManager sessionService;
    /**
     * The three password fields have package visibility, unlike the other views.
     */
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    private TextView weakLevelText;
    private TextView middleLevelText;
    private TextView strongLevelText;
    private CheckBox showPasswordCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_change_pwd);
        AppPreferences.init(this);
        accountService = Manager.INSTANCE.create(UserManager.class);
        sessionService = Manager.INSTANCE.create(LoginManager.class);
        initViews();
    }

    private void initViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.old_pwd_et);
        newPasswordEdit = (EditText) findViewById(R.id.new_pwd_et);
        confirmPasswordEdit = (EditText) findViewById(R.id.new_pwd_confirm_et);
        weakLevelText = (TextView) findViewById(R.id.find_pwd_weak);
        middleLevelText = (TextView) findViewById(R.id.find_pwd_middle);
        strongLevelText = (TextView) findViewById(R.id.find_pwd_strong);
        // The watcher drives the weak, middle and strong indicators from the new-password text
        // only. The old and confirmation fields have no meter.
        PasswordStrengthWatcher strengthWatcher = new PasswordStrengthWatcher(weakLevelText, middleLevelText, strongLevelText);
        newPasswordEdit.addTextChangedListener(strengthWatcher);
        showPasswordCheck = (CheckBox) findViewById(R.id.check1);
        // Toggling the checkbox is handled by PasswordVisibilityListener, which is given this
        // activity.
        showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(ChangePasswordActivity.this));
        // Each field gets its own keyboard dialog, and every dialog reports back to this activity.
        // That is why the callbacks below have to work out which field is meant.
        new SoftKeyboardDialog(this, oldPasswordEdit, this, true);
        new SoftKeyboardDialog(this, newPasswordEdit, this, true);
        new SoftKeyboardDialog(this, confirmPasswordEdit, this, true);
    }

    /**
     * Each failing check flags one field and returns, so only the first problem is shown. For
     * example, a new password "abc 12" stops at the space check before the length check is
     * reached, and "abc12" (5 characters) fails the length check.
     */
    public void onConfirm(View v) {
        String oldPassword = oldPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, oldPasswordEdit, R.string.input_pwd);
            return;
        }
        String newPassword = newPasswordEdit.getText().toString();
        if (StringUtils.isEmpty(newPassword)) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, newPasswordEdit, R.string.input_pwd);
            return;
        }
        if (newPassword.contains(" ")) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, newPasswordEdit, R.string.input_pwd_noBlank);
            return;
        }
        // Fewer than 6 characters is rejected; exactly 6 passes this step.
        if (newPassword.length() < 6) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, newPasswordEdit, R.string.input_last_8);
            return;
        }
        // Reusing the old password is rejected before the content rule below runs.
        if (oldPassword.equals(newPassword)) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, newPasswordEdit, R.string.input_same_pwd);
            return;
        }
        // The static rule on PasswordStrengthWatcher has the final say on what the new password
        // may contain.
        if (!PasswordStrengthWatcher.isValidPassword(newPassword)) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, newPasswordEdit, R.string.input_pwd_fail);
            return;
        }
        // The confirmation is checked last, only after the new password has passed every rule, and
        // it must match exactly.
        String confirmPassword = confirmPasswordEdit.getText().toString();
        if (StringUtils.isEmpty(confirmPassword)) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, confirmPasswordEdit, R.string.input_confirm_pwd);
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            FormUtils.showRedErrorRes(ChangePasswordActivity.this, confirmPasswordEdit, R.string.both_pwd_not_same);
            return;
        }
        // Any previous task is handed to cancelTask before a new task replaces it in the field.
        TaskUtils.cancelTask(changeTask);
        changeTask = new ChangePasswordTask(this);
        changeTask.setDialogProvider(new PersistentDialogProvider());
        // The argument order is username, old password, new password, matching params[0],
        // params[1] and params[2] in runRequest.
        changeTask.execute(AppPreferences.getInstance().getUsername(), oldPassword, newPassword);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.change_password);
    }

    /**
     * Holds the most recently started task, for reuse by onConfirm and onDestroy.
     */
    private ChangePasswordTask changeTask;

    /**
     * An inner class, so its callbacks can reach the activity's managers, start activities and
     * finish the activity.
     */
    class ChangePasswordTask extends BaseAsyncTask<String, Integer, String> {

        public ChangePasswordTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return accountService.updatePassword(params[0], params[1], params[2]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            ToastUtils.showToastWithDuration(context, "密码修改成功", Toast.LENGTH_LONG);
            // The user is logged out with false. LoginActivity then starts with NEW_TASK |
            // CLEAR_TASK, which clears the task's existing activities so Back cannot reach
            // signed-in screens.
            sessionService.logout(false);
            startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // The server message is shown as is, and the fields keep their contents so the user
            // can retry.
            ToastUtils.showToastWithDuration(context, result.getMessage(), Toast.LENGTH_LONG);
        }

    }

    @Override
    protected void onDestroy() {
        // The latest task is handed to cancelTask before the activity is torn down.
        TaskUtils.cancelTask(changeTask);
        super.onDestroy();
    }

    @Override
    public void onDelete(int resId) {
        // resId is compared with each field's view id, and an id that matches none of them is
        // ignored. In each branch the character before the cursor is removed, and a cursor at 0
        // changes nothing.
        if (resId == oldPasswordEdit.getId()) {
            int index = oldPasswordEdit.getSelectionStart();
            if (index > 0) {
                oldPasswordEdit.getText().delete(index - 1, index);
            }
        } else if (resId == newPasswordEdit.getId()) {
            int index = newPasswordEdit.getSelectionStart();
            if (index > 0) {
                newPasswordEdit.getText().delete(index - 1, index);
            }
        } else if (resId == confirmPasswordEdit.getId()) {
            int index = confirmPasswordEdit.getSelectionStart();
            if (index > 0) {
                confirmPasswordEdit.getText().delete(index - 1, index);
            }
        }
    }

    @Override
    public void onDeleteLongPress(int resId) {
        // A long press empties only the field whose id matches resId.
        if (resId == oldPasswordEdit.getId()) {
            oldPasswordEdit.setText("");
        } else if (resId == newPasswordEdit.getId()) {
            newPasswordEdit.setText("");
        } else if (resId == confirmPasswordEdit.getId()) {
            confirmPasswordEdit.setText("");
        }
    }

    @Override
    public void keyBoardKeyClick(View v) {
        // The target field is chosen by focus, and if none of the three fields is focused the key
        // is dropped. The chosen field's error is cleared first, so a red error disappears as soon
        // as typing resumes. The text is then inserted at the cursor, or appended when the cursor
        // sits at the end: in "ab" with the cursor at 2, the key text is appended.
        if (oldPasswordEdit.isFocused()) {
            CharSequence codes = ((TextView) v).getText();
            int index = oldPasswordEdit.getSelectionStart();
            oldPasswordEdit.setError(null);
            if (index >= 0 && index < oldPasswordEdit.getText().toString().length()) {
                oldPasswordEdit.getEditableText().insert(index, codes);
            } else {
                oldPasswordEdit.append(codes);
            }
        } else if (newPasswordEdit.isFocused()) {
            CharSequence codes = ((TextView) v).getText();
            int index = newPasswordEdit.getSelectionStart();
            newPasswordEdit.setError(null);
            if (index >= 0 && index < newPasswordEdit.getText().toString().length()) {
                newPasswordEdit.getEditableText().insert(index, codes);
            } else {
                newPasswordEdit.append(codes);
            }
        } else if (confirmPasswordEdit.isFocused()) {
            CharSequence codes = ((TextView) v).getText();
            int index = confirmPasswordEdit.getSelectionStart();
            confirmPasswordEdit.setError(null);
            if (index >= 0 && index < confirmPasswordEdit.getText().toString().length()) {
                confirmPasswordEdit.getEditableText().insert(index, codes);
            } else {
                confirmPasswordEdit.append(codes);
            }
        }
    }
}
