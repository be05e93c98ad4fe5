/*
 * Runs the Yshz application under function id 2003 and business type 2 for the user's issuing
 * office, following the same shape as the Clhz manager. checkYshzStatus loads the initial state
 * into a CheckStatusResultEntity, and saveYshz submits the choice, with gbf placed according to
 * isOwner. Failed responses become ServiceResultException, and both client exceptions, network
 * failure included, become ServiceExecuteException.
 */
package com.zenmetec.app.manager.driverlicense;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IHZinitDrvBean;
import com.zenmetec.app.serverservices.entity.license.IHZinithzResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.license.HZinitSavehzParam;
import com.zenmetec.app.services.license.HZInitSaveYshzService;
import com.zenmetec.app.services.license.HZInitYshzService;

import org.apache.commons.lang.StringUtils;

/**
 * 业务：只有申请和检查
 * 
 *
 */
public class YshzLicenseManager extends DriverBaseManager{
	
	public YshzLicenseManager() {
		super();
	}
	
	/**
	 * 检查业务申请状态用来获取后期业务受理用的业务流水号和相关附加参数
	 * @param drvNo
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public CheckStatusResultEntity checkYshzStatus(String drvNo) throws ServiceExecuteException, ServiceResultException,
																	ServiceNetworkFailedException {
		try {
			IRequestParam requestParam = new RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withBusinessType("2")
					.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
					.withGnid("2003")
					.build();
			
			HZInitYshzService hzInitYshzService = new HZInitYshzService(AppConfig.blank, requestParam);
			ResponseObject<IHZinithzResult<IHZinitDrvBean>> objcet_HZInitHzResult =  hzInitYshzService.execute();
			
			if (!objcet_HZInitHzResult.isSuccess()) {
				throw new ServiceResultException(objcet_HZInitHzResult.getCode(), getErrorMessage(objcet_HZInitHzResult));
			}
			
			// Status type 1 goes with hZinithz, as in the Clhz check.
			CheckStatusResultEntity 	   entity = new CheckStatusResultEntity(1);
			IHZinithzResult<IHZinitDrvBean> result = objcet_HZInitHzResult.getData();
			
			// The result is stored before the gbf test, so a null result still produces an entity,
			// just with a null hZinithz.
			entity.hZinithz = result;
			
			// gbf and fzjg are filled only when gbf has non-whitespace text; an empty or null gbf
			// leaves both unset.
			if (result != null && StringUtils.isNotBlank(result.getGbf())) {
				entity.gbf = result.getGbf();
				entity.fzjg = result.getDrv().getFzjg();
			}

			return entity;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceExecuteException(e);
		}
	}
	
	/**
	 * 确认申请
	 * @param lsh 
	 * @param gbf 
	 * @param isOwner 
	 * @throws ServiceResultException 
	 * @throws ServiceNetworkFailedException 
	 * @throws ServiceExecuteException 
	 */
	public String saveYshz(String lsh, String gbf, boolean isOwner, String keepCardId) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		try {
			HZinitSavehzParam params;
			// isOwner picks the slot for gbf: the third argument for an owner, the second
			// otherwise; the fourth argument is always empty. For example, isOwner=true and gbf
			// "G" give ("0", "", "G", "").
			if (isOwner) {
				params = new HZinitSavehzParam("0", "", gbf, "");
			} else {
				params = new HZinitSavehzParam("0", gbf, "", "");
			}

			// keepCardId is sent as the request's yzm value, alongside the same business type,
			// office and function id that the status check uses.
			IRequestParam requestParam = new RequestParamBuilder<HZinitSavehzParam>()
					.withData(params)
					.withAppid(getAppSessionKey())
					.withYzm(keepCardId)
					.withBusinessType("2")
					.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
					.withGnid("2003")
					.build();

			HZInitSaveYshzService hzInitSaveYshzService = new HZInitSaveYshzService(AppConfig.blank, requestParam);

			ResponseObject<String> object_HZInitSaveYshzService =  hzInitSaveYshzService.execute();

			if (!object_HZInitSaveYshzService.isSuccess()) {
				throw new ServiceResultException(object_HZInitSaveYshzService.getCode(), getErrorMessage(object_HZInitSaveYshzService));
			}

			// Returns the response data string rather than the response code.
			return object_HZInitSaveYshzService.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			// A network failure reaches the caller as ServiceExecuteException, not
			// ServiceNetworkFailedException.
			throw new ServiceExecuteException(e);
		}
	}
}
