/*
 * Runs the status check and the save for a second licence-replacement flow through remote
 * services. Both requests carry business type "2", gnid "2013", the issuing office from
 * AppUserContext and the session app id. The check turns the server result into a
 * CheckStatusResultEntity and takes gbf and the licence fzjg only when gbf is non-blank. The save
 * places gmsfhm in an HZinitSavehzParam according to a flag and sends it with yzm, returning the
 * server's string.
 */
package com.zenmetec.app.manager.driverlicense;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IHZinitDrvBean;
import com.zenmetec.app.serverservices.entity.license.IHZinithzResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.license.HZinitSavehzParam;
import com.zenmetec.app.services.license.HZInitSaveShhzService;
import com.zenmetec.app.services.license.HZInitShhzService;

import org.apache.commons.lang.StringUtils;

/**
 * 换证申请及查询service
 *
 */

public class HzShhzLicenseService extends DriverBaseManager {



	/**
	 * 查询人员是否可以办理换证
	 */
	public CheckStatusResultEntity queryCheckStatus(String method)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {


		try {


			IRequestParam  reqParam  =  new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withBusinessType("2")
					.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
					.withGnid("2013")
					.build();

			ResponseObject<IHZinithzResult<IHZinitDrvBean>> ro=    (ResponseObject) new HZInitShhzService(AppConfig.blank,
					reqParam).execute();
			// A failed response is turned into a ServiceResultException; a successful one with
			// null data is accepted.
			if(! ro.isSuccess()){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}

			CheckStatusResultEntity entity = new CheckStatusResultEntity(1);
			// The result is stored in hZinithz even when it is null.
			IHZinithzResult<IHZinitDrvBean> iniResult	=ro.getData();
			entity.hZinithz = iniResult;
			// For example, a result whose gbf is "   " counts as blank, so gbf and fzjg are left
			// unset.
			if(iniResult!=null && StringUtils.isNotBlank(iniResult.getGbf())){
				entity.gbf = iniResult.getGbf();
				entity.fzjg=iniResult.getDrv().getFzjg();
			}
			return entity;
		} catch (ExecuteException e) {
			// Wraps the ExecuteException itself rather than its cause.
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			// Network errors become ServiceExecuteException here too, not
			// ServiceNetworkFailedException.
			throw new ServiceExecuteException(e);
		}

	}

	/**
	 *保存记录
	 */
	public String  saveShhzRecord(String recordId,String gmsfhm,boolean isSylz
			,String  yzm) throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {

		HZinitSavehzParam   param    ;
		// true puts gmsfhm in the third constructor slot, false puts it in the second; the first
		// is always "0".
		if(isSylz){
			param = new HZinitSavehzParam("0","", gmsfhm,"");
		}else {
			param = new HZinitSavehzParam("0",gmsfhm,"","");
		}

		// Not inside the try, so a failure while building this request propagates without being
		// rewrapped. It is tagged with gnid "2013" like the check.
		IRequestParam  reqParam  =  new RequestParam.RequestParamBuilder<>()
				.withData(param)
				.withBusinessType("2")
				.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
				.withGnid("2013")
				.withAppid(getAppSessionKey())
				.withYzm(yzm)
				.build();

		try {
			ResponseObject<String>  ro=  (ResponseObject) new HZInitSaveShhzService(AppConfig.blank,reqParam).execute();
			if(! ro.isSuccess()){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			// The returned string comes straight from the response and can be null.
			return ro.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceExecuteException(e);
		}

	}


}
