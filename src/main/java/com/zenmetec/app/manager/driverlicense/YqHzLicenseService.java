/*
 * Serves a delay-and-replace flow: a status query, the list of delay reasons, and saving a record
 * after uploading a proof image. Every remote request carries business type "2", gnid "2004", the
 * issuing office from AppUserContext and the session app id. The query builds a
 * CheckStatusResultEntity from the licence info in the response. The reason list delegates to
 * getDelayReasonTypes in DriverBaseManager. Saving builds a YqSaveYqParam from the proof name and
 * id, uploads the image by its path, then sends the save request with yzm.
 */
package com.zenmetec.app.manager.driverlicense;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.entity.driver.DelayReasonTypeEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.license.IYqInitYqResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.license.YqSaveYqParam;
import com.zenmetec.app.services.license.YqInitYqhzService;
import com.zenmetec.app.services.license.YqSaveYqstzmService;
import com.zenmetec.app.manager.upload.ImageUploadManager;

import java.util.List;

/**
 * 延期换证申请及查询service
 *
 */

public class YqHzLicenseService extends DriverBaseManager {



	/**
	 * 查询人员是否可以办理延期换证
	 */
	public CheckStatusResultEntity  queryYqHzStatus(String method)
			throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {

		try {


			IRequestParam  reqParam  =  new RequestParam.RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withBusinessType("2")
					.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
					.withGnid("2004")
					.build();


			ResponseObject<IYqInitYqResult<ILicenseInfoResult>> ro=  (ResponseObject) new YqInitYqhzService(AppConfig.blank,
					reqParam).execute();
			// Only the success flag is tested; null data is allowed through.
			if(! ro.isSuccess()){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			IYqInitYqResult<ILicenseInfoResult> result = ro.getData();
			CheckStatusResultEntity entity = new CheckStatusResultEntity(2);
			// With null data the entity is returned holding only what its constructor set.
			// Otherwise licenseInfo and fzjg both come from getDrv().
			if(result!=null ){
				entity.licenseInfo = result.getDrv();
				entity.fzjg=result.getDrv().getFzjg();
			}
			return entity;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			// Here network failures keep their own type, while saveYqHzRecord maps them to
			// ServiceExecuteException.
			throw new ServiceNetworkFailedException(e);
		}

	}


	/**
	 * 获取延期原因列表
	 *
	 */
	public List<DelayReasonTypeEntity> listDelayReasons() throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {

		// Plain delegation, so the list and any exception come from the inherited
		// getDelayReasonTypes.
		return getDelayReasonTypes();

	}

	/**
	 * 上传图片并保存延期记录
	 */
	public String  saveYqHzRecord(String recordId,String img,String yqzmId,
								  String yqzmmc,String  yzm) throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {


		// The argument order differs from the method's: yqzmmc first, a fixed "0" second, yqzmId
		// third.
		YqSaveYqParam	param = new YqSaveYqParam(yqzmmc, "0", yqzmId);
		IRequestParam reqParam	=  new RequestParam.RequestParamBuilder<>()
				.withYzm(yzm)
				.withData(param)
				.withGnid("2004")
				.withBusinessType("2")
				.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
				.withAppid(getAppSessionKey())
				.build();
		// Created outside the try block, so a failure while constructing the task is not
		// rewrapped.
		YqSaveYqstzmService task = new YqSaveYqstzmService(AppConfig.blank,reqParam);


		try {
			ImageUploadManager  m = new ImageUploadManager();
			// The upload comes first; if it throws, execute() below is never reached and nothing
			// is saved.
			m.uploadImageByPath(img);
			// The result is typed directly here, with no raw cast as in the query.
			ResponseObject<String>  ro=  task.execute();
			if(! ro.isSuccess()){
				throw new ServiceResultException(ro.getCode(),getErrorMessage(ro));
			}
			// Returns the server's string data, which may be null on success.
			return ro.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceExecuteException(e);
		}

	}


}
