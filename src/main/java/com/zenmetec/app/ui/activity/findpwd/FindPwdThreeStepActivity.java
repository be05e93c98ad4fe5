/*
 * Final step of the reset flow: the user enters and confirms a new password, mainly through a
 * SoftKeyboardDialog, and ResetPwdTask sends it with the host and ID number received from step
 * two. confirm checks the password and then its confirmation in a fixed order, and starts the task
 * only when every check passes. On success the stored username is cleared and LoginActivity is
 * started with FLAG_ACTIVITY_CLEAR_TOP. The SoftKeyboardListener callbacks edit one of the two
 * fields, and the checkbox switches both fields between masked and plain input together.
 */
package com.zenmetec.app.ui.activity.findpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.user.ForgetPwdManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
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

import org.apache.commons.lang.StringUtils;

/**
 * 忘记密码->第三步.
 */
public class FindPwdThreeStepActivity extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener,SoftKeyboardDialog.SoftKeyboardListener {
	
	private ForgetPwdManager forgetPwdService;
	
    /**  重置密码   */
    private ResetPwdTask resetTask;
    
    /**
     * Holds the "entity" extra, which the second step sets to the upper-cased ID number; it is
     * sent as the first request parameter.
     */
    private String mobile;
    
    private String host;
	
	private CheckBox showPwdCheck;
	private EditText pwdEdit;
	private EditText confirmPwdEdit;
	private TextView weakText, middleText, strongText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before the AppPreferences.getInstance call that ResetPwdTask.onSuccess makes.
		AppPreferences.init(FindPwdThreeStepActivity.this);
		 
		setContentView(R.layout.find_pwd_three_step);
		
	    forgetPwdService = Manager.INSTANCE.create(ForgetPwdManager.class);
		mobile = getIntent().getStringExtra("entity");
		host = getIntent().getStringExtra("host");
		initViews();
	}
	
    @Override
    public String getTitleText() {
        return getString(R.string.reset_pwd);
    }
	
	private void initViews() {
		showPwdCheck = (CheckBox) findViewById(R.id.show_pwd_cb);
		showPwdCheck.setOnCheckedChangeListener(this);
		pwdEdit = (EditText) findViewById(R.id.find_pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.find_pwd_confirm_pwd_edit);
		weakText = (TextView) findViewById(R.id.find_pwd_weak);
		middleText= (TextView) findViewById(R.id.find_pwd_middle);
		strongText = (TextView) findViewById(R.id.find_pwd_strong);
		// Only the first field is watched, so the three labels show the strength of the new
		// password, not the confirmation.
		pwdEdit.addTextChangedListener(new PasswordStrengthWatcher(weakText,middleText,strongText));
        // Each password field gets a SoftKeyboardDialog; the listener callbacks at the end of this
        // class tell the fields apart by view id or focus.
        new SoftKeyboardDialog(this,pwdEdit,this,true);
        new SoftKeyboardDialog(this,confirmPwdEdit,this,true);
	}
	
	public void confirm(View v) {
		String password = pwdEdit.getText().toString();
		// The first failing check marks pwdEdit and stops. For example, "abc 12" fails on the
		// space before the length check, and "abc12" (5 characters) fails on length; a password
		// that passes the length check must still satisfy PasswordStrengthWatcher.isValidPassword.
		if (StringUtils.isEmpty(password)) {
			FormUtils.showErrorRes(FindPwdThreeStepActivity.this, pwdEdit, R.string.input_pwd);
		} else if (password.contains(" ")) {
			FormUtils.showErrorRes(FindPwdThreeStepActivity.this, pwdEdit, R.string.input_pwd_noBlank);
		} else if (password.length() < 6) {
			FormUtils.showErrorRes(FindPwdThreeStepActivity.this, pwdEdit, R.string.input_last_8);
		} else if (!PasswordStrengthWatcher.isValidPassword(password)) {
			FormUtils.showErrorRes(FindPwdThreeStepActivity.this, pwdEdit, R.string.input_pwd_fail);
		} else {

			// The confirmation is read only after the password passes all its checks, so a
			// confirmation error never hides a password error.
			String confimpwd = confirmPwdEdit.getText().toString();
			
			if (StringUtils.isEmpty(confimpwd)) {
				FormUtils.showErrorRes(FindPwdThreeStepActivity.this, confirmPwdEdit, R.string.input_confirm_pwd);
				
			} else if(!password.equals(confimpwd)){
				FormUtils.showErrorRes(FindPwdThreeStepActivity.this, confirmPwdEdit, R.string.both_pwd_not_same);
			} else {
                TaskUtils.cancelTask(resetTask);
                resetTask = new ResetPwdTask(this);
                resetTask.setDialogProvider(new PersistentDialogProvider());
                // The same password fills both of the last two parameters; the confirmation text
                // is only compared above and is not sent itself.
                resetTask.execute(mobile,password,password);
			}
			
		}
		
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a reset request that is still pending once the screen is destroyed.
        TaskUtils.cancelTask(resetTask);
    }
	/**
     * 重置密码.
     */
    class ResetPwdTask extends BaseAsyncTask<String, Integer, String> {
        public ResetPwdTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
        	// The parameter order comes from confirm: host, then [0] the ID number, then [1] and
        	// [2] the password.
        	return forgetPwdService.resetPassword(host,params[0],params[1],params[2]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
        	// Clears the username remembered in AppPreferences.
        	AppPreferences.getInstance().setUsername("");
            ToastUtils.showToast(FindPwdThreeStepActivity.this,getString(R.string.chang_pwd_success));
        	// With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it,
        	// including these reset steps, are finished.
        	startActivity(new Intent(FindPwdThreeStepActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            ToastUtils.showToast(FindPwdThreeStepActivity.this,result.getMessage());
        }
		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
    }
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Plain TYPE_CLASS_TEXT shows the characters, and adding TYPE_TEXT_VARIATION_PASSWORD
		// masks them again; each branch sets both fields.
		if (isChecked) {
			pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
	}
	
    @Override
    public void onDelete(int id) {
        // Removes the single character before the cursor, e.g. "abcd" with the cursor at 2 becomes
        // "acd"; at position 0 nothing changes.
        if (id == pwdEdit.getId()) {
            int position=pwdEdit.getSelectionStart();
            if (position>0){
                pwdEdit.getText().delete(position-1,position);
            }
        }else if (id == confirmPwdEdit.getId()) {
            int position=confirmPwdEdit.getSelectionStart();
            if (position>0){
                confirmPwdEdit.getText().delete(position-1,position);
            }
        }
    }

    @Override
    public void onDeleteLongPress(int id) {
        // A long press on delete empties the whole field rather than one character.
        if (id == pwdEdit.getId()) {
            pwdEdit.setText("");
        }else if (id == confirmPwdEdit.getId()) {
            confirmPwdEdit.setText("");
        }
    }

    @Override
    public void keyBoardKeyClick(View v) {
        // Key text goes only into the focused field; when neither field is focused, the click is
        // ignored.
        if (pwdEdit.isFocused()) {
            CharSequence keyboardValue=((TextView)v).getText();
            int position=pwdEdit.getSelectionStart();
            // Removes any error that confirm set on the field as soon as the user types again.
            pwdEdit.setError(null);
            // A negative selection or one at the end appends, e.g. "ab" with the cursor at 2
            // becomes "abX"; otherwise the text is inserted at the cursor, so cursor 1 gives
            // "aXb".
            if (position < 0||position >= pwdEdit.getText().toString().length()){/*末尾*/
                pwdEdit.append(keyboardValue);
            }else{
                pwdEdit.getEditableText().insert(position,keyboardValue);
            }
        }else if (confirmPwdEdit.isFocused()) {
            // Applies the same insertion rules to the confirmation field.
            CharSequence keyboardValue=((TextView)v).getText();
            int position=confirmPwdEdit.getSelectionStart();
            confirmPwdEdit.setError(null);
            if (position < 0||position >= confirmPwdEdit.getText().toString().length()){/*末尾*/
                confirmPwdEdit.append(keyboardValue);
            }else{
                confirmPwdEdit.getEditableText().insert(position,keyboardValue);
            }
        }
    }
}
