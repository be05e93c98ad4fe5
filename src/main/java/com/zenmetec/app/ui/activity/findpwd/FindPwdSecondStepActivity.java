/*
 * Sends an SMS verification code for the account found in step one and checks the code the user
 * types before the password can be reset. readIntentExtras unpacks the "entity" array (phone, ID
 * number, host) into fields that the hint text and both tasks depend on, so it must run before
 * initViews. getVerifyCode starts SendVerifyCodeTask, which locks resendButton while it runs.
 * nextStep starts VerifyCodeTask, and its success opens the third step with the ID number and
 * host. Both tasks are cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.findpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.user.ForgetPwdManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

/**
 * 忘记密码->第二步.
 */
public class FindPwdSecondStepActivity extends ActionBarActivity {

	private ForgetPwdManager forgetPwdService;
	
    /**  短信验证码发送任务   */
    private SendVerifyCodeTask sendCodeTask;
    
    private VerifyCodeTask verifyTask;
	
	/**
	 * These three fields are filled from the "entity" extra; all stay null when the array has
	 * fewer than three entries.
	 */
	private String mobile;
	private String idNumber;
	/**
	 * Passed as the first argument of every ForgetPwdManager call here and forwarded to the third
	 * step under "host".
	 */
	private String host;
	
	private EditText verifyCodeEdit;
	private TextView hintText;

	private TextView resendButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd_second_step);
		
	    forgetPwdService = Manager.INSTANCE.create(ForgetPwdManager.class);
		readIntentExtras();
		initViews();
	}
	
    @Override
    public String getTitleText() {
        return getString(R.string.find_pwd);
    }
    
	private void readIntentExtras() {
		Intent intent = getIntent();
		String[] pwd = intent.getStringArrayExtra("entity");
		// Needs at least three elements, e.g. {phone, id, host}; extra elements are ignored, and a
		// shorter or absent array leaves all three fields unset.
		if (pwd != null && pwd.length >2) {
			mobile = pwd[0];
			idNumber = pwd[1];
			host = pwd[2];
		}		
	}

	
	private void initViews() {
		hintText = (TextView) findViewById(R.id.find_pwd_second_tv);
		resendButton =  (TextView) findViewById(R.id.hqyzm_tv);
		// Puts the phone number, with its middle masked by StringMasker.maskMiddle, into the
		// prompt text.
		hintText.setText("请输入" + StringMasker.maskMiddle(mobile) + "收到的短信验证码");
		verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
	}
	
	

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(verifyTask);
        TaskUtils.cancelTask(sendCodeTask);
    }
	/**
     * 验证码验证.
     */
    class VerifyCodeTask extends BaseAsyncTask<String, Integer, String> {

		public VerifyCodeTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
        	// Sends host, then the ID number ([0]) and the typed code ([1]), in the order nextStep
        	// passes them to execute.
        	return forgetPwdService.checkVerifyCode(host,params[0],params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
        	// The ID number goes under the "entity" extra, which the third step stores in its
        	// mobile field; host goes under "host".
        	startActivity(new Intent(FindPwdSecondStepActivity.this,FindPwdThreeStepActivity.class).putExtra("entity", idNumber).putExtra("host", host));
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // On a rejected code the server's message is shown and the user stays here to retry or
            // request a new code.
            ToastUtils.showToast(FindPwdSecondStepActivity.this,result.getMessage());
        }
		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
			
		}
    }
    
    /**
     * 短信验证码发送.
     */
    class SendVerifyCodeTask extends BaseAsyncTask<String, Integer, String> {

		public SendVerifyCodeTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
        	return forgetPwdService.sendVerifyCode(host);
        }
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
            // Blocks repeat sends while the request runs. It is re-enabled on cancel or failure, and after
            // success the timer controls the button.
            resendButton.setEnabled(false);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
            resendButton.setEnabled(true);
		}

        @Override
        protected void onSuccess(ResponseObject<String> result) {
        	// The success payload is a text message, shown unchanged in the toast.
        	ToastUtils.showToast(context, result.getData());
            // A new timer is bound to resendButton for each successful send.
            VerifyCodeTimer timer = new VerifyCodeTimer(resendButton);
            timer.start();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            ToastUtils.showToast(context,result.getMessage());
            resendButton.setEnabled(true);
        }
		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
    }
    

	public void nextStep(View v) {
		
		String validNumber = this.verifyCodeEdit.getText().toString();
		
		// An empty code marks the field and sends nothing; any non-empty code is left to the
		// server to judge.
		if (StringUtils.isEmpty(validNumber)) {
			FormUtils.showErrorRes(FindPwdSecondStepActivity.this, this.verifyCodeEdit, R.string.input_verify_code);
			return;
		} else {
            verifyTask = new VerifyCodeTask(this);
            // Verification uses PersistentDialogProvider, while sending a code uses
            // NoDialogProvider.
            verifyTask.setDialogProvider(new PersistentDialogProvider());
            verifyTask.execute(idNumber,validNumber);
		}
	}
	
	
	public void getVerifyCode(View v) {
		  // Cancels a send still in flight before starting another, so sendCodeTask always refers
		  // to the latest request.
		  TaskUtils.cancelTask(sendCodeTask);
		  sendCodeTask = new SendVerifyCodeTask(this); 
		  sendCodeTask.setDialogProvider(new NoDialogProvider());
		  sendCodeTask.execute(mobile);


	}
	
}
