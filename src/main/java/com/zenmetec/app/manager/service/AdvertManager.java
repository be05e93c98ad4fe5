/*
 * Fetches advert data for the given parameter object and saves the platform hint from the reply in
 * app preferences. queryAdvert wraps the parameter in a request and sends it through
 * AdvertService, using the AppConfig.asUrl base and the shared BufService buffer. A failed
 * response becomes ServiceResultException; otherwise the data is returned. Network and execution
 * exceptions from the service reach the caller unwrapped.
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
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.AdvertParam;
import com.zenmetec.app.services.entity.AdvertResult;
import com.zenmetec.app.services.impl.AdvertService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;

public class AdvertManager  extends BaseUserService {
	
	/*
	 * 查询广告
	 */
	public AdvertResult queryAdvert(AdvertParam param) throws ServiceResultException, ServiceExecuteException,
			ServiceNetworkFailedException, ExecuteException, NetworkFialedException {
			
		IRequestParam requestParam = new RequestParam.RequestParamBuilder<AdvertParam>()
			.withData(param)
			.build();
	
		// No app session key is attached to this request; the buffer from BufService.get() is
		// handed to the service with it.
		AdvertService service = new AdvertService(AppConfig.asUrl, requestParam, BufService.get());
		ResponseObject<AdvertResult> obj = (ResponseObject<AdvertResult>) service.fetchResponse();
		if(!obj.isSuccess()){
			throw new ServiceResultException(obj.getCode(), getErrorMessage(obj));
		}
		AdvertResult result = obj.getData();
		// The hint is saved only when data is present, so a null result leaves the stored hint as
		// it was and null is returned.
		if(result != null)
			AppPreferences.getInstance().setPlatformHint(result.platformHint);
		return obj.getData();
		
	}
}
