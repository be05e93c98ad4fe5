/*
 * Asks the server for update information about the installed app. runRequest reads the installed
 * version code and name from the package manager and sends both to
 * VersionManager.getVersionUpdate. The result's data or message is then handed to the callback set
 * through setCallback, with 0 as the first argument in both cases.
 */
package com.zenmetec.app.ui.utils.version.task;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.VersionManager;
import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ResultCallback;

/**
 * 获取版本更新的任务
 * 
 */
public class GetVersionUpdateInfoTask extends
		BaseAsyncTask<String, Integer, IVersionUpdateResult> {
	/**
	 * Created for each task instance when it is constructed.
	 */
	private VersionManager service = Manager.INSTANCE.create(VersionManager.class);
	private ResultCallback callback;

	public GetVersionUpdateInfoTask(Context context) {
		super(context);
	}

	@Override
	protected IVersionUpdateResult runRequest(String... params)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// The execute params are not used; both values come from the installed package.
		int oldVersionCode = 0;
		String oldVersionName = "";
		try {
			oldVersionCode = getVersionCode();
			oldVersionName = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceExecuteException();
		}
		
		return service.getVersionUpdate(oldVersionCode, oldVersionName);
	}

	@Override
	protected void onSuccess(ResponseObject<IVersionUpdateResult> result) {
		if (callback != null){
			callback.onDataResult(0, result.getData());
		}
	}

	@Override
	protected void onFailure(ResponseObject<IVersionUpdateResult> result) {
		if (callback != null){
			callback.onMessageResult(0, result.getMessage());
		}
	}
	
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * 获取当前版本名称
	 * 
	 * @return
	 * @throws Exception
	 */
	private String getVersionName() throws Exception {
		return getPackageInfo().versionName;
	}

	/**
	 * 获取当前的版本号
	 * 
	 * @return
	 */
	private int getVersionCode() throws Exception {
		return getPackageInfo().versionCode;
	}
	
	private PackageInfo getPackageInfo() throws Exception{
		// context is the field inherited from BaseAsyncTask; flags 0 requests the basic
		// PackageInfo, which already carries versionCode and versionName.
		Context context = this.context.getApplicationContext();
		return context.getApplicationContext()
				.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0);
	}
}
