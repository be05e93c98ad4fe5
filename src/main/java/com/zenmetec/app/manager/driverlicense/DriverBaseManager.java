/*
 * Holds the driver-service calls that the Clhz, Yshz, Yq and bound-licence managers inherit. These
 * cover reading the bound licence record, process and update-status lookups, updating contact
 * details, building the home-page DrivingEntity, and checking and uploading the driver photo. Each
 * remote method builds an IRequestParam with the app session key, runs one service and turns an
 * unsuccessful response into ServiceResultException, carrying the response code and
 * getErrorMessage's text. getBoundLicenseInfo and getDrivingEntity read through BufService.
 * uploadDrvPhoto chains an upload and then a save-flows request, and closes the file stream after
 * both finish or fail.
 */
package com.zenmetec.app.manager.driverlicense;

import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.LicenseManager;
import com.zenmetec.app.manager.entity.driver.DelayReasonTypeEntity;
import com.zenmetec.app.manager.entity.driver.DriverExtraEntity;
import com.zenmetec.app.manager.entity.driver.DrivingEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IServiceMessage;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResult;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResultFlows;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.CheckDrvUpdateStatusParam;
import com.zenmetec.app.services.entity.GetProcessParam;
import com.zenmetec.app.services.entity.license.UpdateUserBoundLicenseParam;
import com.zenmetec.app.services.impl.CheckDrvPhotoStatusService;
import com.zenmetec.app.services.impl.CheckDrvUpdateStatusService;
import com.zenmetec.app.services.impl.DrvPhotoSaveFlowsService;
import com.zenmetec.app.services.impl.DrvPhotoUploadService;
import com.zenmetec.app.services.impl.GetProcessService;
import com.zenmetec.app.services.user.AppIndexService;
import com.zenmetec.app.services.user.UserInfoDrvdetailService;
import com.zenmetec.app.services.user.UserInfoUpdateDrvService;
import com.zenmetec.app.support.databuffer.BufService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DriverBaseManager extends BaseUserService{

	public DriverBaseManager() {
		super();
	}
	
	/**
	 * 获取绑定证件信息
	 * @param drvzm
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 * @throws ServiceExecuteException
	 */
	public IBoundLicenseInfoResult getBoundLicenseInfo(String drvzm) throws ServiceExecuteException, ServiceResultException,
																	ServiceNetworkFailedException {
		try {
			// 目前该业务使用APPID
			IRequestParam requestParam = new RequestParamBuilder<>()
					.withAppid(getAppSessionKey())
					.build();
			
			// This lookup uses fetchResponse with BufService. The other calls in this class use a plain
			// execute. The request carries only the app id.
			UserInfoDrvdetailService userInfoDrvdetailService = new UserInfoDrvdetailService(AppConfig.blank, requestParam, BufService.get());
			// The cast narrows fetchResponse's return to the licence result type; Java does not
			// check the generic argument at runtime.
			ResponseObject<IBoundLicenseInfoResult> object_UserInfoDrvdetailResult =  (ResponseObject<IBoundLicenseInfoResult>) userInfoDrvdetailService.fetchResponse();
			
			if (!object_UserInfoDrvdetailResult.isSuccess()) {
				throw new ServiceResultException(object_UserInfoDrvdetailResult.getCode(), getErrorMessage(object_UserInfoDrvdetailResult));
			}
			
			// The data is returned as is, with no null check on success.
			return object_UserInfoDrvdetailResult.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceExecuteException(e);
		}
	}
	
	/**
	 * Builds a new list on each call with three reason types, ids 1, 2 and 9, in that order, so a
	 * caller may change its copy without affecting later calls.
	 */
	protected List<DelayReasonTypeEntity> getDelayReasonTypes() {
		List<DelayReasonTypeEntity> types = new ArrayList<>();
		
		DelayReasonTypeEntity service = new DelayReasonTypeEntity();
		service.id = "1";
		service.name = "\u670d\u5175\u5f79";
		types.add(service);
		
		DelayReasonTypeEntity overseas = new DelayReasonTypeEntity();
		overseas.id = "2";
		overseas.name = "\u51fa\u56fd(\u5883)";
		types.add(overseas);
		
		DelayReasonTypeEntity other = new DelayReasonTypeEntity();
		other.id = "9";
		other.name = "\u5176\u4ed6";
		types.add(other);
		
		return types;
	}
	
	/**
	 * 获取业务流水号及业务名称
	 * @param lsh 业务流水号
	 * @param gnid 功能点ID
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 * @throws ServiceExecuteException
	 */
	public DriverExtraEntity getProcessInfo(String lsh, String gnid) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		try {
			// lsh and gnid travel inside the data body rather than as the request-level gnid that
			// other methods set with withGnid.
			GetProcessParam params = new GetProcessParam(lsh, gnid);

			IRequestParam requestParam = new RequestParamBuilder<GetProcessParam>()
					.withData(params)
					.withAppid(getAppSessionKey())
					.build();

			GetProcessService service = new GetProcessService(AppConfig.blank, requestParam);

			ResponseObject<IGetProcessResult> object_GetProcessResult =  service.execute();

			if (!object_GetProcessResult.isSuccess()) {
				throw new ServiceResultException(object_GetProcessResult.getCode(), getErrorMessage(object_GetProcessResult));
			}

			IGetProcessResult result = object_GetProcessResult.getData();

			DriverExtraEntity 		entity = new DriverExtraEntity();
			entity.setOwnerName(result.getPro().getLsh());
			entity.setOwnerPhone(result.getPro().getYwmc());

			return entity;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceExecuteException(e);
		}
	}
	
	/**
	 * 检查驾驶人信息修改状态
	 * 
	 * @throws ServiceExecuteException 
	 * @throws ServiceNetworkFailedException 
	 * @throws ServiceResultException 
	 * 
	 */
	public String checkDrvUpdateStatus(String lsh) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			CheckDrvUpdateStatusParam params = new CheckDrvUpdateStatusParam(lsh);

			IRequestParam requestParam = new RequestParamBuilder<CheckDrvUpdateStatusParam>()
					.withAppid(getAppSessionKey())
					.withData(params)
					.build();

			CheckDrvUpdateStatusService service = new CheckDrvUpdateStatusService(AppConfig.blank, requestParam);

			CommResponse responseObject =  service.execute();

			if (!responseObject.isSuccess()) {
				throw new ServiceResultException(responseObject.getCode(), getErrorMessage(responseObject));
			}
			
			// Returns the response code after a successful check; any response payload is not
			// read.
			return responseObject.getCode();
		} catch (ExecuteException e) {
			// Execute failures wrap only the cause, and network failures keep their own type,
			// unlike getProcessInfo, which folds both into ServiceExecuteException.
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * Sends drvInfo's getDzyx, getSjhm and getLxzsxxdz values, with the fixed string "123456" as
	 * the third field, under function id 2011 and with lsh as yzm. BoundLicenseManager overrides
	 * this method.
	 */
	public String updateBoundLicense(IBoundLicenseInfoResult drvInfo, String lsh, String sjhm) throws ServiceExecuteException, ServiceResultException,
																					ServiceNetworkFailedException {
		try {
			UpdateUserBoundLicenseParam userBoundLicenseParam = new UpdateUserBoundLicenseParam(drvInfo.getDzyx(), drvInfo.getSjhm(),
																						"123456",
																						drvInfo.getLxzsxxdz());

			IRequestParam requestParam = new RequestParamBuilder<>()
					.withData(userBoundLicenseParam)
					.withGnid("2011")
					.withYzm(lsh)
					.withAppid(getAppSessionKey())
					.build();

			UserInfoUpdateDrvService service = new UserInfoUpdateDrvService(AppConfig.blank, requestParam);

			ResponseObject<Boolean> result =  service.execute();

			if (!result.isSuccess()) {
				throw new ServiceResultException(result.getCode(), getErrorMessage(result));
			}

			return result.getCode();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
    /**
     *  【用户信息】APP首页信息
     *    APP首页所需信息汇总
     * @param drvNo
     * @throws ServiceNetworkFailedException 
     * @throws ServiceResultException 
     */
    public  DrivingEntity getDrivingEntity(String drvNo) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
    	// Merges two sources: the buffered home-page result supplies the info result and four
    	// status fields, and the licence violation list supplies the violation count.
    	DrivingEntity entity = new DrivingEntity();
    	// No request parameters are passed. A null result from buildBufferedResponse is handled
    	// below and leaves the defaults in place.
    	AppIndexService appIndexService = new AppIndexService(AppConfig.blank,null,BufService.get());
    	IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios> appIndexDrvsResult = appIndexService.buildBufferedResponse();
    	// Each status starts at "0", so a missing result, missing messages or an unmatched ywlx
    	// still leave a value.
    	entity.setQmhz("0");
    	entity.setClhz("0");
    	entity.setJzsy("0");
    	entity.setSttjzm("0");
    	if(appIndexDrvsResult != null){
    		IAppIndexDrvs appIndexDrvs = appIndexDrvsResult.getDrvs();
    		entity.setInfoResult(appIndexDrvs);
    		if(appIndexDrvs != null){
    			List<IServiceMessage> serviceMessages = appIndexDrvs.getServiceMessages();
    			if(serviceMessages != null){
    				// Messages are matched by ywlx: 2002 sets sttjzm, 2006 jzsy, 2009 qmhz and
    				// 2026 clhz, each to the message's ywzt. When two messages share a ywlx, the
    				// later one wins. For example, messages (2006, "1") then (2006, "3") leave
    				// jzsy at "3".
    				for(IServiceMessage serviceMessage:serviceMessages){
    					if(serviceMessage.getYwlx().equals("2002")){
    						entity.setSttjzm(serviceMessage.getYwzt());
    					}
    					if(serviceMessage.getYwlx().equals("2006")){
    						entity.setJzsy(serviceMessage.getYwzt());
    					}
    					if(serviceMessage.getYwlx().equals("2009")){
    						entity.setQmhz(serviceMessage.getYwzt());
    					}
    					if(serviceMessage.getYwlx().equals("2026")){
    						entity.setClhz(serviceMessage.getYwzt());
    					}
    				}
    			}
    		}
    	}
        // Violations come from a LicenseManager obtained through the Manager.INSTANCE factory and
        // are queried by drvNo.
        LicenseManager licenseManager = Manager.INSTANCE.create(LicenseManager.class);
		List<ILicenseVioResult> iViolationResults = licenseManager.queryLicenseViolations(drvNo);
		if(iViolationResults != null){
			entity.setVioResults(iViolationResults);
			// wfts counts only entries whose jkbj is exactly "0"; any other value, null included,
			// is not counted. For example, jkbj values "0", "1", "0" give 2.
			int wfts=0;
			for(int i=0;i<iViolationResults.size();i++){
				ILicenseVioResult iViolationResult = iViolationResults.get(i);
				if("0".equals(iViolationResult.getJkbj())){
					wfts++;
				}
			}
			entity.setWfts(wfts);
		}else{
			// A null list yields a count of 0 and leaves vioResults unset.
			entity.setWfts(0);
		}
		return entity;
    }
    
    /**
     * Requests the photo check state for business type 2 and the user's issuing office, and
     * returns the data unchanged on success.
     */
    public IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows> checkDrvPhotoStatus() throws ServiceExecuteException, ServiceNetworkFailedException, ServiceResultException {
        try {
            // 目前该业务使用APPID
            IRequestParam requestParam = new RequestParamBuilder<>()
                    .withAppid(getAppSessionKey())
                    .withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
                    .withBusinessType("2")
                    .build();
            
            CheckDrvPhotoStatusService service = new CheckDrvPhotoStatusService(AppConfig.blank, requestParam);
            ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>> object_Result =  service.execute();
            
            if (!object_Result.isSuccess()) {
                throw new ServiceResultException(object_Result.getCode(), getErrorMessage(object_Result));
            }
            
            return object_Result.getData();
            
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    
    public IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows> uploadDrvPhoto(String drvPhotoPath) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
    	
        IRequestParam requestParam = new RequestParamBuilder<>()
                .withAppid(getAppSessionKey())
                .withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
                .withBusinessType("2")
                .build();
        
        File file_uploadDriverImages = new File(drvPhotoPath);
        // 判断文件是否存在
        if (!file_uploadDriverImages.exists()) {
    		throw new ServiceResultException(ResponseCode.A100003.name(), ResponseCode.A100003.getMessage());
        }
        
        if (file_uploadDriverImages == null) {
    		throw new ServiceResultException(ResponseCode.A100003.name(), ResponseCode.A100003.getMessage());
        }
        
        InputStream inputStream_uploadDriverImages;
		try {
			// Opening can still fail after the exists check, for example for a directory; that
			// case maps to code A100002.
			inputStream_uploadDriverImages = new FileInputStream(file_uploadDriverImages);
		} catch (FileNotFoundException e1) {
    		throw new ServiceResultException(ResponseCode.A100002.name(), ResponseCode.A100002.getMessage());
		}
        
		// The stream goes to the upload service together with the type from getPacketFileType and
		// the file's own name. The stream stays owned by this method and is closed in the finally
		// block.
		DrvPhotoUploadService drvPhotoUploadService = new DrvPhotoUploadService(AppConfig.blank, requestParam, 
				inputStream_uploadDriverImages, getPacketFileType(file_uploadDriverImages), file_uploadDriverImages.getName());
		
		try {
			ResponseObject<String> object_CheckDrvUploadImageResult =  drvPhotoUploadService.execute();
			
			if (object_CheckDrvUploadImageResult == null || !object_CheckDrvUploadImageResult.isSuccess()) {
				throw new ServiceResultException(object_CheckDrvUploadImageResult.getCode(), getErrorMessage(object_CheckDrvUploadImageResult));
			}
			
	        // A second request with the same app id, office and business type, but no data, runs
	        // the save-flows service once the upload has succeeded. Its result is what the caller
	        // receives.
	        IRequestParam requestParam1 = new RequestParamBuilder<>()
	                .withAppid(getAppSessionKey())
	                .withBusinessTypeFzjg(AppUserContext.getDriverIssuingOffice())
	                .withBusinessType("2")
	                .build();
	        
	        DrvPhotoSaveFlowsService DrvPhotoSaveFlowsService = new DrvPhotoSaveFlowsService(AppConfig.blank, requestParam1);
		    ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>> object_DrvPhotoSaveFlowsResult =  DrvPhotoSaveFlowsService.execute();
		    
		    if (!object_DrvPhotoSaveFlowsResult.isSuccess()) {
		        throw new ServiceResultException(object_DrvPhotoSaveFlowsResult.getCode(), getErrorMessage(object_DrvPhotoSaveFlowsResult));
		    }
		    
		    return object_DrvPhotoSaveFlowsResult.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		} finally {
			try {
				// Closing here releases the stream after success, a failed response or a client
				// exception; an error while closing is only printed, so it never replaces the
				// method's result or exception.
				inputStream_uploadDriverImages.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
    }
}
