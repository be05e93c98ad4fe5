/*
 * Runs the Clhz application under function id 2002 and business type 2 for the user's issuing
 * office. checkClhzStatus fetches the initial state, and saveClhz submits the application. The
 * check keeps the raw result in a CheckStatusResultEntity and copies out gbf and the issuing
 * office only when gbf is not blank. Both methods turn a failed response into
 * ServiceResultException and wrap both client exceptions, network failure included, in
 * ServiceExecuteException.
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
import com.zenmetec.app.services.license.HZInitClhzService;
import com.zenmetec.app.services.license.HZInitSaveClhzService;

import org.apache.commons.lang.StringUtils;

public class ClhzLicenseManager extends DriverBaseManager{
	
	public ClhzLicenseManager() {
		super();
	}
	
	/**
	 * 检查业务申请状态用来获取后期业务受理用的业务流水号和相关附加参数
	 * @param drvNo
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public CheckStatusResultEntity checkClhzStatus(String drvNo) throws ServiceExecuteException, ServiceResultException,
																	ServiceNetworkFailedException {
		try {
			IRequestParam requestParam = new RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withBusinessType("2")
					.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
					.withGnid("2002")
					.build();
			
			HZInitClhzService hzInitClhzService = new HZInitClhzService(AppConfig.blank, requestParam);
			ResponseObject<IHZinithzResult<IHZinitDrvBean>> objcet_HZInitClhzResult =  hzInitClhzService.execute();
			
			if (!objcet_HZInitClhzResult.isSuccess()) {
				throw new ServiceResultException(objcet_HZInitClhzResult.getCode(), getErrorMessage(objcet_HZInitClhzResult));
			}
			
			// Status type 1 goes with the hZinithz field; YshzLicenseManager uses the same
			// pairing.
			CheckStatusResultEntity entity = new CheckStatusResultEntity(1);
			IHZinithzResult<IHZinitDrvBean> result = objcet_HZInitClhzResult.getData();
			
			// The result, possibly null, is stored before the gbf test, so a null result still
			// yields an entity, just with a null hZinithz.
			entity.hZinithz = result;
			
			// A null or blank gbf leaves gbf and fzjg unset. For example, a result whose gbf is "
			// " yields an entity with only hZinithz filled.
			if (result != null && StringUtils.isNotBlank(result.getGbf())) {
				entity.gbf = result.getGbf();
				entity.fzjg = result.getDrv().getFzjg();
			}

			return entity;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			// A network failure reaches the caller as ServiceExecuteException, not
			// ServiceNetworkFailedException.
			throw new ServiceExecuteException(e);
		}
	}
	
	
	/**
	 * 【申请信息提交保存】
	 * @param rz 
	 * @param keepDrvPhotoId 
	 * @param showRoadCardId 
	 * @param isOwner 
	 * @param plateNo 
	 * @throws ServiceResultException 
	 * @throws ServiceNetworkFailedException 
	 * @throws ServiceExecuteException 
	 */
	public String saveClhz(String rz, String plateNo, boolean isOwner, String keepDrvPhotoId,String showRoadCardId) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		try {
			HZinitSavehzParam params;
			// isOwner decides which slot of HZinitSavehzParam gets plateNo: the third argument for
			// an owner, the second otherwise, with the other slot empty. For example,
			// isOwner=false and plateNo "X" give ("0", "X", "", keepDrvPhotoId).
			if (isOwner) {
				params = new HZinitSavehzParam("0", "", plateNo, keepDrvPhotoId);
			} else {
				params = new HZinitSavehzParam("0", plateNo, "", keepDrvPhotoId);
			}

			// showRoadCardId is sent as the request's yzm value, next to the same business type,
			// office and function id that the status check uses.
			IRequestParam requestParam = new RequestParamBuilder<HZinitSavehzParam>()
					.withData(params)
					.withAppid(getAppSessionKey())
					.withYzm(showRoadCardId)
					.withBusinessType("2")
					.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
					.withGnid("2002")
					.build();

			HZInitSaveClhzService hzInitSaveClhzService = new HZInitSaveClhzService(AppConfig.blank, requestParam);

			ResponseObject<String> objcet_HZInitSaveClhzResult =  hzInitSaveClhzService.execute();

			if (!objcet_HZInitSaveClhzResult.isSuccess()) {
				throw new ServiceResultException(objcet_HZInitSaveClhzResult.getCode(), getErrorMessage(objcet_HZInitSaveClhzResult));
			}

			// Returns the response data string rather than the response code.
			return objcet_HZInitSaveClhzResult.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceExecuteException(e);
		}
	}
}
