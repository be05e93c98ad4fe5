/*
 * Collects an identity-proof number and a name, asks ForgetPwdManager for the matching account's
 * reset details, and passes them to the second step. nextStep validates both fields and launches
 * QueryForgetPwdTask. On success the task packs the phone number, the upper-cased ID number and
 * the host into a string array under the "entity" extra, in the order FindPwdSecondStepActivity
 * reads it. Only one query is tracked in queryTask; it is cancelled before a new one starts and
 * when the screen is destroyed.
 */
package com.zenmetec.app.ui.activity.findpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.user.ForgetPwdManager;
import com.zenmetec.app.manager.entity.ForgetPwdEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

/**
 * 忘记密码->第一步.
 */
public class FindPwdFirstStepActivity extends ActionBarActivity {

	private ForgetPwdManager forgetPwdService;
	
    /**  忘记密码查询任务   */
    private QueryForgetPwdTask queryTask;
	
	private String username;
	private EditText proveEdit;
	private EditText nameEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Resets the static session id shared through PacketEntity each time this screen is
        // created, before any query can run.
        PacketEntity.sessionId = "";
		setContentView(R.layout.find_pwd_first_step);
		
		// Optional extra; when it is present and non-blank, it prefills the ID-number field, not
		// the name field.
		username = getIntent().getStringExtra("username");
		
	    forgetPwdService = Manager.INSTANCE.create(ForgetPwdManager.class);
		
		initViews();
	}
	
    @Override
    public String getTitleText() {
        return getString(R.string.find_pwd);
    }
	
	private void initViews() {
		
		proveEdit = (EditText) findViewById(R.id.find_pwd_prove_et);
		// MaskTransformationMethod changes only how the field is displayed; getText still returns
		// the typed characters, which is what nextStep and onSuccess read.
		proveEdit.setTransformationMethod(new MaskTransformationMethod());
		nameEdit = (EditText) findViewById(R.id.find_pwd_name_edit);
		if (StringUtils.isNotBlank(username)) {
			proveEdit.setText(username);
		}
		
	}
	

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a query that is still pending once the screen is destroyed.
        TaskUtils.cancelTask(queryTask);
    }
	/**
     * 忘记密码信息查询.
     */
    class QueryForgetPwdTask extends BaseAsyncTask<String, Integer, ForgetPwdEntity> {
        public QueryForgetPwdTask(Context context) {
            super(context);
        }

        @Override
        protected ForgetPwdEntity runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
        	// params are the arguments given to execute in nextStep: [0] is the upper-cased ID
        	// number and [1] is the name.
        	return forgetPwdService.getForgetPwdEntity(params[0],params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<ForgetPwdEntity> result) {
        	ForgetPwdEntity entity = result.getData();
        	// Reads the field again when the reply arrives instead of reusing the value that was
        	// sent; upper-casing keeps it in the same form as the request.
        	String idNumber = proveEdit.getText().toString().toUpperCase();
        	// The order 0 phone, 1 ID number, 2 host must match readIntentExtras in the second
        	// step, which needs at least three entries.
        	String[] str = {entity.getSjhm(),idNumber,entity.getHost()};
        	startActivity(new Intent(FindPwdFirstStepActivity.this,FindPwdSecondStepActivity.class).putExtra("entity", str));
        }

        @Override
        protected void onFailure(ResponseObject<ForgetPwdEntity> result) {
            // Shows the server's message; the user stays on this step and can retry.
            ToastUtils.showToast(FindPwdFirstStepActivity.this,result.getMessage());
        }



		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
    }
    
	
	public void nextStep(View v) {
		
		String idNumber = proveEdit.getText().toString();
		String name = nameEdit.getText().toString();
		
		// The checks run ID first, then name. Each failure marks its own field and returns, so
		// only one error shows at a time. Because the first branch returns, the bare if behaves
		// like else-if.
		if (StringUtils.isEmpty(idNumber)) {
			FormUtils.showRedError(FindPwdFirstStepActivity.this, proveEdit, "请输入身份证明号码！");
			return;
		} if(StringUtils.isEmpty(name)){
			FormUtils.showRedError(FindPwdFirstStepActivity.this, nameEdit, "请输入姓名！");
			return;
		} else {
            // Drops any earlier query so that only the newest reply can open the second step.
            TaskUtils.cancelTask(queryTask);
            queryTask = new QueryForgetPwdTask(this);
            queryTask.setDialogProvider(new PersistentDialogProvider());
            queryTask.execute(idNumber.toUpperCase(),name);
		}
		
	}

}
