/*
 * Lets a user cancel an existing exam appointment after confirming an SMS verification code. The
 * appointment arrives in the launching intent and is shown read-only. isSpecialAppoint picks one
 * of two flows. A gnid of "2022" requests the code with extra parameters and cancels through
 * ConfirmTask and saveYdQxyy. Any other appointment first has its remaining cancel count checked,
 * then requests the plain code and cancels through CancelTask and saveDrvQxyy. Both tasks end in
 * the same non-cancelable success dialog, whose button sends a finish broadcast and closes the
 * screen.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.AppointmentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

public class AppointAutoCancelActivity extends ActionBarActivity {
	
	private TextView nameView;
	private TextView subjectView;
	private TextView examCenterNameView;
	private TextView examCenterCodeView;
	private TextView examClassView;
	/**
	 * Shows the prompt naming the masked phone number that the code is sent to.
	 */
	private TextView mobileNoticeView;
	private EditText verifyCodeEdit;
	/**
	 * Handed to SubmitCodeTask with the activity each time a code is requested.
	 */
	private TextView getVerifyView;
	
	// 提示次数布局
	private LinearLayout noticeLayout;
	private TextView noticeView;
	
	
	/**
	 * The service and the three task fields are kept on the activity so confirm can cancel an
	 * earlier CancelTask and onDestroy can cancel whatever is still held.
	 */
	private AppointmentManager appointService;
	private AppointEntity appointEntity;
	private SubmitCodeTask verifyTask;
	private CancelTask cancelTask;
	private ConfirmTask confirmTask;
	
	/**
	 * Stays null when no appointment arrived in the intent, and getVerifyCode then refuses to
	 * request a code.
	 */
	private String mobile = null;
	/**
	 * Written by confirm before CancelTask starts, because CancelTask reads this field rather than
	 * its execute parameters.
	 */
	private String verifyCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_auto_cancel);
		initViews();
		initData();
	}
	
	private void initViews() {
		nameView = (TextView)findViewById(R.id.tv_xm);
		subjectView = (TextView)findViewById(R.id.tv_kskm);
		examCenterNameView = (TextView)findViewById(R.id.tv_kscdmc);
		examCenterCodeView = (TextView)findViewById(R.id.tv_kscd);
		examClassView = (TextView)findViewById(R.id.tv_kscc);
		mobileNoticeView = (TextView)findViewById(R.id.notice_mobile_tv);
		verifyCodeEdit = (EditText)findViewById(R.id.mobile_verify_et);
		getVerifyView = (TextView)findViewById(R.id.get_verify_tv);
		noticeLayout = (LinearLayout)findViewById(R.id.notice_layout);
		noticeView = (TextView)findViewById(R.id.notice_tv);		
	}

	private void initData() {
		appointService = Manager.INSTANCE.create(AppointmentManager.class);
		// The appointment comes wrapped in a Bean under the "entity" extra; a missing extra leaves
		// appointEntity null.
		Bean b = (Bean)getIntent().getSerializableExtra("entity");
		if(b != null) {
			appointEntity = (AppointEntity)b.getObj();
		}
		// Without an appointment, the labels keep their layout defaults and mobile stays null.
		if(appointEntity != null) {
			nameView.setText(appointEntity.xm);
			subjectView.setText(appointEntity.kskm);
			examCenterNameView.setText(appointEntity.kscdmc);
			examCenterCodeView.setText(appointEntity.kscd);
			examClassView.setText(appointEntity.kscc);	
			
			mobile = AppUserContext.getPhoneNumber();
			// Only the middle of the number is masked for display; the unmasked value stays in
			// mobile for the code request.
			mobileNoticeView.setText("请输入"+StringMasker.maskMiddle(mobile)+"收到的短信验证码");
			
			if (isSpecialAppoint()) {
				// 不显示剩余取消次数
				noticeLayout.setVisibility(View.GONE);
			} else {
				// The count is shown as the raw times string, exactly as it was received.
				noticeLayout.setVisibility(View.VISIBLE);
				noticeView.setText("剩余可取消 "+appointEntity.times + " 次");
			}
		}
	}
	

	private boolean isSpecialAppoint() {
        // The literal comes first in equals, so a null gnid simply gives false.
        return appointEntity != null && "2022".equals(appointEntity.gnid);
    }
	
	public void getVerifyCode(View v) {
		// With no phone number there is nothing to send a code to, so only a toast is shown.
		if(mobile == null) {
			ToastUtils.showToastResource(this, R.string.get_user_mobile_fail);
		} else {
		    if (isSpecialAppoint()) {
		        verifyTask = new SubmitCodeTask(this, getVerifyView);
		        // The special flow passes four values, including ydfzjg; the plain flow below
		        // passes only two.
		        verifyTask.execute(mobile, "2022", "2", appointEntity.ydfzjg);
		        
		    } else {
		        verifyTask = new SubmitCodeTask(this, getVerifyView);
	            verifyTask.execute(mobile, "2015");
		    }
        }
	}

	public void confirm(View v) {
		// Taken from the field on every tap, so a corrected code replaces the previous one.
		verifyCode = verifyCodeEdit.getText().toString();
		// An empty code shows an error on the field itself and starts no request.
		if(StringUtils.isEmpty(verifyCode)) {
			FormUtils.showErrorRes(this, verifyCodeEdit, R.string.input_verify_code);
		} else {
			if (isSpecialAppoint()) {
			    confirmTask = new ConfirmTask(this);
	            confirmTask.setDialogProvider(new PersistentDialogProvider());
	            // The order of these four values must match the parameter indexes that
	            // ConfirmTask.runRequest hands to saveYdQxyy.
	            confirmTask.execute(appointEntity.wwlsh, verifyCode, appointEntity.ydfzjg, appointEntity.fzjg);
			    
			} else {
			    // For example, times "3" passes and the cancel goes ahead, while "0" or "" shows
			    // the no-cancellations toast and returns.
			    String times = appointEntity.times;
	            try {
	                // If times is not a whole number, parseInt throws, the catch swallows it, and
	                // the cancel still proceeds.
	                if (TextUtils.isEmpty(times) || Integer.parseInt(times) < 1) {
	                    ToastUtils.showToast(this, "您已经没有取消预约次数");
	                    return;
	                }
	            } catch (Exception e) {
	            }
	            // The previous CancelTask is cancelled before a new one starts, so repeated taps
	            // keep only one request tracked.
	            TaskUtils.cancelTask(cancelTask);
	            cancelTask = new CancelTask(this);
	            cancelTask.execute();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any of the three fields may still be null here if its flow was never used.
		TaskUtils.cancelTask(verifyTask);
		TaskUtils.cancelTask(cancelTask);
		TaskUtils.cancelTask(confirmTask);
	}
	
	/**
	 * Used by the non-special flow; it ignores its execute parameters.
	 */
	class CancelTask extends BaseAsyncTask<String, Integer, String> {
		public CancelTask(Context context) {
			super(context);
		}
		
		@Override
		protected String runRequest(String... parameters) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// Reads wwlsh and verifyCode from the enclosing activity at run time.
			return appointService.saveDrvQxyy(appointEntity.wwlsh, verifyCode);
		}
		
		@Override
		protected void onSuccess(ResponseObject<String> responseObj) {
			// The dialog cannot be cancelled, so its return button is the only way out after a
			// successful cancel.
			CancelSuccessDialog dialog = new CancelSuccessDialog(AppointAutoCancelActivity.this);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObj) {
			// On failure the server message is shown and the screen stays open, so the user can
			// try again.
			ToastUtils.showToast(AppointAutoCancelActivity.this, responseObj.getMessage());
		}
	}
	
	/**
	 * Used by the special flow; its inputs arrive as execute parameters in the order set by
	 * confirm.
	 */
	class ConfirmTask extends BaseAsyncTask<String, Integer, String> {
        public ConfirmTask(Context context) {
            super(context);
        }
        
        @Override
        protected String runRequest(String... parameters) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // Indexes 0 to 3 are wwlsh, the verification code, ydfzjg and fzjg.
            return appointService.saveYdQxyy(parameters[0],parameters[1],parameters[2],parameters[3]);
        }
        
        @Override
        protected void onSuccess(ResponseObject<String> responseObj) {
            CancelSuccessDialog dialog = new CancelSuccessDialog(AppointAutoCancelActivity.this);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onFailure(ResponseObject<String> responseObj) {
            ToastUtils.showToast(AppointAutoCancelActivity.this, responseObj.getMessage());
        }
    }
	
	/**
	 * Shown by both tasks on success; its content comes from the appoint_cancel layout.
	 */
	private class CancelSuccessDialog extends Dialog implements View.OnClickListener {
		private TextView returnView;

		public CancelSuccessDialog(Context context) {
			super(context, R.style.JustWithOneImgDialogStyle);
		}
			
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.appoint_cancel);
			returnView = (TextView)findViewById(R.id.return_tv);
			returnView.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			// The broadcast goes out before this activity finishes itself.
			ShouldFinishSelfBroadcastReceiver.send(AppointAutoCancelActivity.this);
			AppointAutoCancelActivity.this.finish();
		}
	}
	
	@Override
	public String getTitleText() {
		// Supplies the title-bar text from a string resource.
		return getString(R.string.qxyy);
	}

}
