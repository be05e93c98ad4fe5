/*
 * Handles the Yq application under function id 2006 and business type 2 for the user's issuing
 * office. checkYqStatus reads the licence record into a CheckStatusResultEntity, and
 * listDelayReasonTypes returns the inherited fixed reason list. saveYqStzm uploads an image by
 * path first and then submits the application. The check maps network failures to
 * ServiceNetworkFailedException, while the save wraps both client exceptions in
 * ServiceExecuteException.
 */
package com.zenmetec.app.manager.driverlicense;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.entity.driver.DelayReasonTypeEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.upload.ImageUploadManager;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.license.IYqInitYqResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.license.YqSaveYqParam;
import com.zenmetec.app.services.license.YqInitYqStzmService;
import com.zenmetec.app.services.license.YqSaveYqstzmService;

import java.util.List;

/**
 * 业务：只有申请和检查
 * 
 *
 */
public class YqLicenseManager extends DriverBaseManager{
	
	public YqLicenseManager() {
		super();
	}
	
	/**
	 * 检查业务申请状态用来获取后期业务受理用的业务流水号和相关附加参数
	 * @param lsh
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public CheckStatusResultEntity checkYqStatus(String lsh) throws ServiceExecuteException, ServiceResultException,
																	ServiceNetworkFailedException {
		try {
			IRequestParam requestParam = new RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.withBusinessType("2")
					.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
					.withGnid("2006")
					.build();
			
			YqInitYqStzmService yqInitYqstzmService = new YqInitYqStzmService(AppConfig.blank, requestParam);
			// This uses fetchResponse, while the Yshz and Clhz checks use execute.
			ResponseObject<IYqInitYqResult<ILicenseInfoResult>> object_YqInitYqstzmResult =  (ResponseObject) yqInitYqstzmService.fetchResponse();
			
			if (!object_YqInitYqstzmResult.isSuccess()) {
				throw new ServiceResultException(object_YqInitYqstzmResult.getCode(), getErrorMessage(object_YqInitYqstzmResult));
			}
			
			IYqInitYqResult<ILicenseInfoResult> result = object_YqInitYqstzmResult.getData();

			// Status type 2, stored with licenseInfo, matches the value BoundLicenseManager's
			// contact check uses.
			CheckStatusResultEntity entity = new CheckStatusResultEntity(2);
			entity.licenseInfo = result.getDrv();

			if (result != null) {
				// fzjg is taken from the same drv record that is stored in licenseInfo.
				entity.fzjg = result.getDrv().getFzjg();
			}

			return entity;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

    /**
     * 情況說明說明代碼
     * @return
     * @throws ServiceNetworkFailedException 
     * @throws ServiceResultException 
     * @throws ServiceExecuteException 
     */
    public List<DelayReasonTypeEntity> listDelayReasonTypes() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
    	// Delegates to the inherited builder, so the list always has the same three entries: ids
    	// 1, 2 and 9.
    	return getDelayReasonTypes();
    }
	
	/**
	 * 提交申請 
	 * @param qkbz
	 * @param lsh
	 * @return
	 * @throws ServiceResultException 
	 * @throws ServiceNetworkFailedException 
	 * @throws ServiceExecuteException 
	 */
	public String saveYqStzm(String qkbz, String gardId, String lsh, String yzmId, String yzm) throws ServiceExecuteException, ServiceResultException,
																							ServiceNetworkFailedException {
		// yzmId, the fixed string "0" and lsh form the data body, while yzm goes into the request
		// as its own yzm value.
		YqSaveYqParam params = new YqSaveYqParam(yzmId,"0", lsh);

		IRequestParam requestParam = new RequestParamBuilder<YqSaveYqParam>()
				.withBusinessType("2")
				.withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
				.withYzm(yzm)
				.withData(params)
				.withGnid("2006")
				.withAppid(getAppSessionKey())
				.build();

		// The request and service are built outside the try block, so only the upload and execute
		// steps below have their client exceptions rewrapped.
		YqSaveYqstzmService service = new YqSaveYqstzmService(AppConfig.blank, requestParam);

		try {
			// The image at gardId is uploaded first; if that call throws, the application is never
			// submitted.
			ImageUploadManager imageUploadManager = new ImageUploadManager();
			imageUploadManager.uploadImageByPath(gardId);
			
			ResponseObject<String> result =  service.execute();

			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}

			// Returns the response data string on success.
			return result.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			// A network failure reaches the caller as ServiceExecuteException here, unlike in
			// checkYqStatus.
			throw new ServiceExecuteException(e);
		}
	}
}
