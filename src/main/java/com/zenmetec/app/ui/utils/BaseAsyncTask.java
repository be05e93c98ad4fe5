/*
 * Template for request tasks that run runRequest off the main thread and turn its outcome into a
 * ResponseObject with a response code. onPreExecute cancels the task when context is null, or when
 * the network is down and the provider is cancelable; otherwise it can show a progress dialog made
 * by the dialog provider. doRequest maps the result or exception to a code. handleResponse, called
 * from onPostExecute, dismisses the dialog and routes by that code: success goes to onSuccess, an
 * empty code to the shared network dialog, eight session codes to built-in logout handling, and
 * anything else to onFailure. Subclasses supply runRequest, onSuccess and onFailure.
 */
package com.zenmetec.app.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.activity.GestureLockActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.callback.DialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * <b>Class:</b> BaseAsyncTask<br>
 * <b>Description:</b><br>
 * AsyncTask的基类。该子类将在后台线程发送HTTP请求并处理相关的回调。
 * 为了生成方便阅读的代码，强烈建议每个{@code AsyncTask}都由该类继承。
 * <br>默认情况下，进度对话框将在
 * {@link BaseAsyncTask#onPreExecute()}中显示。对话框会被传递到{@link
 * TaskCancelListener} 以便用户可以取消该请求。
 *
 */
@SuppressWarnings("unused")
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, ResponseObject<Result>> {
	
	/**
	 * 认证广播的action.
	 */
	private static final String AUTHENTICATE_BROADCAST = "com.zenmetec.app.main.authenticate.broadcast";

	/**
	 * 当发送请求时显示的对话框。对话框可以由子类重写，然后由
	 * {@link TaskCancelListener}执行对请求的取消。
	 */
	protected Dialog progressDialog;

	/**
	 * 请求上下文
	 */
	public Context context;

	/**
	 * Set by the setters below; when it is null at onPreExecute it defaults to a
	 * RequestDialogProvider, whose flags decide the network check and the progress dialog.
	 */
	private DialogProvider dialogProvider;
	
	/**
	 * Static, so every task of every subclass shares one network dialog; it holds that dialog's
	 * handle once showDialog first builds it.
	 */
	private static String dialogHandle = null;
	

	
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public BaseAsyncTask(Context context) {
		this.context = context;
	}


	/** 在后台线程中发送HTTP请求。
	 * @return
	 *       由{@link #doRequest(Object[])}生成的{@link ResponseObject}。
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected ResponseObject<Result> doInBackground(Params... params) {
		return doRequest(params);
	}

	/**
	 * 将请求结果交给{@link #handleResponse(ResponseObject)}处理。
	 */
	@Override
	protected void onPostExecute(ResponseObject<Result> result) {
		handleResponse(result);
	}
	

	/**
	 * 请求期间显示进度对话框。
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A null context cancels at once, so the isCancelled check below skips all dialog work.
		if (context == null) {
			TaskUtils.cancelTask(this);
		}
		if (!isCancelled()){
		   if (dialogProvider == null) {
			  dialogProvider = new RequestDialogProvider();
		   }
			
		   // Only cancelable providers get the offline check: with no connection, the network
		   // dialog opens and the task is cancelled.
		   if (dialogProvider.isCancelable()) {
			  if(!NetworkMonitor.getInstance().isConnected()){ //如果没有网络弹出网络设置界面
				 this.showDialog();
				 TaskUtils.cancelTask(this);
			  }
		   }
			
		   if (dialogProvider.isShown()) {
			 progressDialog = dialogProvider.createDialog(context);
			 progressDialog.setOnCancelListener(new TaskCancelListener(this));
			 // Here the context must be an Activity for the cast to succeed, and a finishing
			 // activity gets no dialog.
			 if (progressDialog != null && !progressDialog.isShowing() && !((Activity) context).isFinishing()) {
				progressDialog.show();
			 }
		   }
		}
	}


	/**
	 * 请求服务器
	 * @param params 参数
	 */
	@SuppressWarnings("unchecked")
    protected ResponseObject<Result> doRequest(Params... params) {
		ResponseObject<Result> entity = null;
		
		// A task cancelled before the background step returns null, which handleResponse treats as
		// a cancelled request.
		if (!this.isCancelled()) {
			entity = new ResponseObject<Result>();
			try {
				Result result = this.runRequest(params);
				// A null result is reported as code C100008 with its message rather than as data.
				if (result == null) {
					throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
				}
				entity.setData(result);
				entity.setCode(ResponseCode.C100000.name());
				entity.setMessage(ResponseCode.C100000.getMessage());
			} catch (ServiceExecuteException e) {
				// Execution errors collapse to the generic E999999 code, result errors keep the
				// server's code and message, and network failures get an empty code, which
				// handleResponse reads as the cue for the network dialog.
				entity.setCode(ResponseCode.E999999.name());
				entity.setMessage(ResponseCode.E999999.getMessage());
			} catch (ServiceResultException e) {
				entity.setCode(e.getCode());
				entity.setMessage(e.getMessage());
			} catch (ServiceNetworkFailedException e) {
				entity.setCode("");
			}
		}
		return entity;
	}

	/**
	 * 在子类中实现，执行请求并返回结果.
	 * @param arg0 参数
	 * @return 返回服务器数据
	 * @throws ServiceExecuteException 
	 * @throws ServiceResultException 
	 * @throws ServiceNetworkFailedException
	 */
	protected abstract Result runRequest(Params... arg0) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException;
	
	/**
	 * 处理服务器返回的数据
	 * @param entity 响应数据
	 */
	@SuppressWarnings("unchecked")
	 protected void handleResponse(ResponseObject<Result> entity){
	
		     super.onPostExecute(entity);

			 if (entity == null) {
				// On null, the toast shows only when the provider shows dialogs, and then the
				// subclass hook onRequestCancelled runs.
				if (this.dialogProvider.isShown()) {
					ToastUtils.showToast(context, "");
				}
				onRequestCancelled();
			 }
				
			 // The progress dialog is closed for every outcome, before any success or failure
			 // callback.
			 if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			 }

			 if (entity != null) {
				if (entity.isSuccess()) {
					onSuccess(entity);
				} else {
					// An empty code is what doRequest sets on network failure; this path opens the
					// network dialog and calls neither onSuccess nor onFailure.
					if("".equals(entity.getCode())){
						
						this.showDialog();
						
					}else if (entity.getCode().equals(ResponseCode.E100302.name()) || 
							entity.getCode().equals(ResponseCode.E100000.name()) ||
							entity.getCode().equals(ResponseCode.E100102.name()) ||
							entity.getCode().equals(ResponseCode.E100103.name()) ||
							entity.getCode().equals(ResponseCode.E100104.name()) ||
							entity.getCode().equals(ResponseCode.E100303.name()) ||
							entity.getCode().equals(ResponseCode.E100301.name()) ||
							entity.getCode().equals(ResponseCode.E100503.name())) {
						
						// E100000 clears the session and reopens the gesture lock screen without a
						// toast. The other seven codes show the server message, clear the same
						// session state, broadcast AUTHENTICATE_BROADCAST and cancel the task.
						// None of these eight codes reaches onFailure.
						if(entity.getCode().equals(ResponseCode.E100000.name())){
							PacketEntity.sessionId = "";
							AppUserContext.userInfo = null;
							AppUserContext.appIndexResult = null;
							AppPreferences.getInstance().setSidEnable(false);
							
							Intent intent = new Intent(context, GestureLockActivity.class);
							intent.putExtra("is_first_setting", false);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							context.startActivity(intent);
						}else{
							
							if(entity.getCode().equals(ResponseCode.E100503.name())){
						       ToastUtils.showPrioritizedToast(context, entity.getMessage(), Toast.LENGTH_LONG);
							}else{
								ToastUtils.showToast(context, entity.getMessage());
							}
							
							PacketEntity.sessionId = "";
							AppUserContext.userInfo = null;
							AppUserContext.appIndexResult = null;
							AppPreferences.getInstance().setSidEnable(false);
							Intent intent1 = new Intent(AUTHENTICATE_BROADCAST);
							context.sendBroadcast(intent1);
							TaskUtils.cancelTask(this);
						}
					} else {
						// Only codes outside success, the empty code and the eight session codes
						// reach the subclass here.
						onFailure(entity);
					}
				}
			}
	}
	


	/**
	 * 当子类解析服务器响应时执行，并在当中传递参数.
	 * @param result 响应结果
	 */
	protected abstract void onSuccess(ResponseObject<Result> result);

	/**
	 * 出错或验证失败等，在子类中实现.
	 * @param entity 当前实体对象
	 */
	protected abstract void onFailure(ResponseObject<Result> entity);

	@Override
	protected void onCancelled() {
		super.onCancelled();
		try {
			// Any Exception from dismissing or from onCancelCleanup is logged and swallowed, so it
			// does not propagate out of onCancelled.
			if (context != null && !((Activity) context).isFinishing() && progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			onCancelCleanup();
		} catch (Exception e) {
			AppConfig.logDebug("BaseAsyncTask.onCancelled():" + e.getMessage());
		}
	}

	/**
	 * 在请求被取消之后，需要重写该方法来执行更多的清理工作.
	 */
	protected void onCancelCleanup() {
	}

	/**
	 * 在运行期间，子类能够在请求被取消时被调用.
	 */
	protected void onRequestCancelled() {
	}

	public DialogProvider getDialogProvider() {
		return dialogProvider;
	}

	/**
	 * Returns this for chaining; the six setters after it all delegate here and differ only in
	 * name.
	 */
	public BaseAsyncTask setDialogProvider(DialogProvider dialogProvider) {
		this.dialogProvider = dialogProvider;
		return this;
	}

	public BaseAsyncTask setRequestParams(DialogProvider dialogProvider) {
		return setDialogProvider(dialogProvider);
	}

	public BaseAsyncTask setParams(DialogProvider dialogProvider) {
		return setDialogProvider(dialogProvider);
	}

	public BaseAsyncTask setProgressHandler(DialogProvider dialogProvider) {
		return setDialogProvider(dialogProvider);
	}

	public BaseAsyncTask setProgressIndicator(DialogProvider dialogProvider) {
		return setDialogProvider(dialogProvider);
	}

	public BaseAsyncTask setHandler(DialogProvider dialogProvider) {
		return setDialogProvider(dialogProvider);
	}

	public BaseAsyncTask setTaskHandler(DialogProvider dialogProvider) {
		return setDialogProvider(dialogProvider);
	}
	
	/**
	 * 网络检测提示框.
	 * @return 当前对象
	 */
	public BaseAsyncTask showDialog(){
		DialogManager dialogManager = DialogManager.getInstance();
		// The first call builds the dialog with this task's context and keeps its handle. Later
		// calls, from any task, only reshow it when it is hidden, so repeated failures do not
		// stack dialogs.
		if(dialogHandle==null){
			dialogHandle = dialogManager.showMessageDialog(context, null, "", "", new WifiSettingsClick(this), "", null);
		}else{
			if(!dialogManager.isDialogShowing(dialogHandle)){
				dialogManager.showDialog(dialogHandle);
			}
		}
		return this;
	}
}
