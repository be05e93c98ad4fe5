/*
 * Asks VersionUpdateService at AppConfig.asUrl whether an update exists for a software type and
 * version code, sending the app session key with the request. An unsuccessful response becomes
 * ServiceResultException, and transport failures become ServiceExecuteException or
 * ServiceNetworkFailedException. A successful response without data returns null.
 */
package com.zenmetec.app.manager.service;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.VersionUpdateParam;
import com.zenmetec.app.services.impl.VersionUpdateService;

/**
 * 更新检查相关操作.
 *
 */
public class VersionManager extends BaseUserService {

	/**
	 * 获取更新信息
	 * @param varType 软件标示
	 * @param versionCode 版本号
	 */
	public IVersionUpdateResult getVersionUpdate(int varType, String versionCode) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
		try {
			VersionUpdateParam param = new VersionUpdateParam(varType,versionCode);
			RequestParam.RequestParamBuilder<VersionUpdateParam> builder  = new RequestParam.RequestParamBuilder<VersionUpdateParam>();
			IRequestParam requestParam = builder.withData(param).withAppid(this.getAppSessionKey()).build();
			// Only AppConfig.asUrl is used here; AppConfig.blank is never consulted.
			ResponseObject<IVersionUpdateResult> resposneObject = new VersionUpdateService(AppConfig.asUrl,requestParam).execute();
			IVersionUpdateResult result = null;
			if(!resposneObject.isSuccess()){
				throw new ServiceResultException(resposneObject.getCode(),this.getErrorMessage(resposneObject));
			}
			// When data is null, result stays null, so a successful call can still return null.
			if(resposneObject.getData()!=null){
				result = resposneObject.getData();
			}
			return result;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
}
