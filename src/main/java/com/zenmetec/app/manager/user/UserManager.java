/*
 * Wraps the user-account server calls, such as profile reads and edits, account delete and pause,
 * password and phone changes, password recovery, photo upload and licence or vehicle contact
 * updates, in one repeated pattern. Each method builds an IRequestParam with the builder, mostly
 * carrying getAppSessionKey(), hands it to a one-endpoint service object, and executes it. Success
 * returns the response code or data, and a failed response becomes a ServiceResultException.
 * ExecuteException and NetworkFialedException are rethrown as the Service exceptions.
 * Profile-changing calls clear the BufService UserInfo tables and some also null the static
 * AppUserContext.userInfo, so getUserInfo fetches again. Password recovery takes two calls:
 * forgotPassword returns a host, which the caller then passes to submitHostRequest with an SMS
 * code.
 */
package com.zenmetec.app.manager.user;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IForgotPwdHostResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.user.IUserDetailInfo;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;
import com.zenmetec.app.services.entity.CheckSmsCodeParam;
import com.zenmetec.app.services.entity.ForgotPwdQueryParam;
import com.zenmetec.app.services.entity.user.DeleteSelfParam;
import com.zenmetec.app.services.entity.user.DrvLearningCertInfo;
import com.zenmetec.app.services.entity.user.PauseSelfParam;
import com.zenmetec.app.services.entity.user.UpdateUserInfoParam;
import com.zenmetec.app.services.entity.user.UpdateUserPhoneParam;
import com.zenmetec.app.services.entity.user.UpdateUserPwdParam;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;
import com.zenmetec.app.services.impl.CheckSmsCodeService;
import com.zenmetec.app.services.impl.ForgotPwdHostService;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.user.DeleteSelfService;
import com.zenmetec.app.services.user.EnableUserService;
import com.zenmetec.app.services.user.FetchProfileService;
import com.zenmetec.app.services.user.PauseSelfService;
import com.zenmetec.app.services.user.QueryDisableUserService;
import com.zenmetec.app.services.user.SaveProfileService;
import com.zenmetec.app.services.user.UpdateCarLicenseService;
import com.zenmetec.app.services.user.UpdateSingleCarService;
import com.zenmetec.app.services.user.UserInfoBasicService;
import com.zenmetec.app.services.user.UserInfoDetailService;
import com.zenmetec.app.services.user.UserInfoUpdateUserPhoneService;
import com.zenmetec.app.services.user.UserInfoUpdateUserPwdService;
import com.zenmetec.app.services.user.UserInfoUpdateUserService;
import com.zenmetec.app.services.user.UserLearnDriveInfoEWMService;
import com.zenmetec.app.services.user.UserLearnDriveInfoService;
import com.zenmetec.app.support.databuffer.BufService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Declares no fields, so the only state its methods share is the static AppUserContext.userInfo,
 * the BufService singleton and the static PacketEntity.sessionId.
 */
public class UserManager extends BaseUserService {


	 /**
	  * Three outcomes: the in-memory AppUserContext copy, a fresh network fetch, or the buffered
	  * value. A rejected response throws ServiceResultException carrying response.getMessage()
	  * directly, where most other methods pass the response through getErrorMessage.
	  */
	 public IUserInfo getUserInfo(String appSessionKey, String cacheFlag)
	            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
	        IUserInfo userInfo = null;
	        try {
	            // The param is built before the branch but is used only on the network path; the
	            // buffered and in-memory paths ignore it.
	            IRequestParam param = new RequestParam.RequestParamBuilder<HashMap<String, Object>>().withAppid(getAppSessionKey()).build();
	            // A blank cacheFlag, including null, marks the UserInfo buffer expired first. It then
	            // returns AppUserContext.userInfo without any network call when that is already
	            // set, and fetches from the network only when it is null.
	            if (StringUtils.isBlank(cacheFlag)) {//要求更新
	                BufService.get().expireBuf(UserInfo.class, true); //t-标记成过期
	                if (AppUserContext.userInfo != null) {
	                    userInfo = AppUserContext.userInfo;
	                }
	                else {
		                //从网络获取用户信息
		                UserInfoBasicService service = new UserInfoBasicService(AppConfig.blank, param, BufService.get());
		                // The unchecked cast is needed because execute() is typed more loosely
		                // than the IUserInfo payload this endpoint returns.
		                ResponseObject<IUserInfo> response = (ResponseObject<IUserInfo>) service.execute();
		                if (response.isSuccess()) {
		                	userInfo = response.getData();
		                	// This fills the in-memory copy, so later blank-cacheFlag calls return it
		                	// and skip the network.
		                	AppUserContext.userInfo  = response.getData();
		                } else {
		                    throw new ServiceResultException(response.getCode(), response.getMessage());
		                }
	                }
	            } else {//使用缓存
	            	 // A non-blank cacheFlag reads straight from the buffer, with no network call and
	            	 // no check of AppUserContext.
	            	 userInfo = BufService.get().bufdata(UserInfo.class);
	            }
	            return userInfo;
	        } catch (ExecuteException e) {
	            // Only the cause is wrapped, so the ExecuteException itself drops out of the
	            // exception chain; the same applies in every method here except
	            // uploadProfilePhoto, which wraps e whole.
	            throw new ServiceExecuteException(e.getCause());
	        } catch (NetworkFialedException e) {
	            throw new ServiceNetworkFailedException(e);
	        }
	    }

    /**
     * Each call goes to the network; neither AppUserContext nor the UserInfo buffer is read or
     * cleared here. The wildcard bounds let callers read licence and vehicle entries through their
     * interfaces without knowing the concrete classes.
     */
    public IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo> getUserDetail()
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<HashMap<String, Object>>().withAppid(getAppSessionKey()).build();
            UserInfoDetailService service = new UserInfoDetailService(AppConfig.blank, param, BufService.get());
            ResponseObject<IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>> response = (ResponseObject<IUserDetailInfo<? extends ILicenseInfoResult, ? extends IVehicleInfo>>) service
                    .execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                // getErrorMessage, from the base class, supplies the text here, so messages can
                // differ from getUserInfo's raw response.getMessage().
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Only three fields of userInfo, getDzyx, getYjdz and getYzbm, reach the server; any other
     * changes on the object are not sent. A null userInfo throws NullPointerException at the
     * constructor below, which neither catch clause handles.
     */
    public String updateUserInfo(IUserInfo userInfo)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            UpdateUserInfoParam updateParams = new UpdateUserInfoParam(userInfo.getDzyx(), userInfo.getYjdz(),
                    userInfo.getYzbm());
            // The gnid string tags which operation the shared request format carries; the methods
            // here use "9010", "9011", "9012", "9013" and "9202".
            IRequestParam param = new RequestParam.RequestParamBuilder<UpdateUserInfoParam>().withData(updateParams).withGnid("9010")
                    .withAppid(getAppSessionKey()).build();
            UserInfoUpdateUserService service = new UserInfoUpdateUserService(AppConfig.blank, param);
            CommResponse response = service.execute();
            if (response.isSuccess()) {
                // The buffered UserInfo tables and AppUserContext.userInfo are both cleared, so
                // the next blank-cacheFlag getUserInfo call fetches from the network.
                BufService.get().clearTables(UserInfo.class);
                AppUserContext.userInfo = null;
                // Returns the server's response code instead of data, since this endpoint's reply
                // is only checked for success.
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * The optional message fills the yy field only when non-empty, so null or "" leaves it unset.
     * yzm goes into the request through withYzm, the same slot checkSmsCode fills with its
     * smsCode. The userInfo argument is not read.
     */
    public String deleteSelf(IUserInfo userInfo, String yzm, String message)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        DeleteSelfParam deleteSelfParam = new DeleteSelfParam();
        if (!TextUtils.isEmpty(message)) {
            deleteSelfParam.setYy(message);
        }
        // The param and service are built outside the try, so only execute() failures are
        // translated into Service exceptions.
        IRequestParam param = new RequestParam.RequestParamBuilder<DeleteSelfParam>().withData(deleteSelfParam).withYzm(yzm)
                .withGnid("9013").withAppid(getAppSessionKey()).build();
        DeleteSelfService service = new DeleteSelfService(AppConfig.blank, param);
        CommResponse response;
        try {
            response = service.execute();
            if (response.isSuccess()) {
                // Only the buffered UserInfo tables are cleared here. AppUserContext.userInfo
                // keeps its value, so a later blank-cacheFlag getUserInfo can still return the
                // earlier in-memory copy.
                BufService.get().clearTables(UserInfo.class);
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Sends an empty PauseSelfParam under gnid "9202" with yzm attached. On success the cache
     * handling matches deleteSelf: buffered UserInfo tables go, the in-memory copy stays.
     */
    public String pauseSelf(IUserInfo userInfo, String yzm)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        PauseSelfParam deleteSelfParam = new PauseSelfParam();

        IRequestParam param = new RequestParam.RequestParamBuilder<PauseSelfParam>().withData(deleteSelfParam).withYzm(yzm)
                .withGnid("9202").withAppid(getAppSessionKey()).build();
        PauseSelfService service = new PauseSelfService(AppConfig.blank, param);
        CommResponse response;
        try {
            response = service.execute();
            if (response.isSuccess()) {
                BufService.get().clearTables(UserInfo.class);
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Runs two requests in sequence. The first asks AppConfig.asUrl which host serves this
     * account, and the second queries that host with the four arguments. Failure of either throws
     * ServiceResultException with that step's code, and the second request runs only when the
     * first succeeds.
     */
    public Map<String, String> forgotPassword(String yhdh, String xm, String sfzmhm, String yhkl)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // PacketEntity.sessionId is static, so this reset stays in effect after the method
        // returns, whatever the outcome of the requests.
        PacketEntity.sessionId = "";
        ForgotPwdQueryParam param = new ForgotPwdQueryParam(yhdh, "1", xm);
        // The host lookup carries no appid, unlike the second request and the rest of this class.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<ForgotPwdQueryParam>().withData(param).build();
        try {

            ForgotPwdHostService hostService = new ForgotPwdHostService(AppConfig.asUrl, requestParam);

            ResponseObject<IForgotPwdHostResult> hostResponseObject = hostService
                    .execute();
            if (hostResponseObject.isSuccess()) {
                // A successful response with null data throws NullPointerException here, outside
                // both catch clauses.
                String host = hostResponseObject.getData().getHost();
                // The four arguments travel as a plain string map rather than a typed param
                // object.
                Map<String, String> params = new HashMap<String, String>();
                params.put("yhdh", yhdh);
                params.put("xm", xm);
                params.put("sjhm", sfzmhm);
                params.put("password", yhkl);

                IRequestParam queryParam = new RequestParam.RequestParamBuilder<Object>().withData(params).withAppid(getAppSessionKey())
                        .build();
                // This request is addressed to the host from step one, not to AppConfig.blank.
                QueryDisableUserService service = new QueryDisableUserService(host, queryParam);
                ResponseObject<String> queryResponseObject = service.execute();
                if (queryResponseObject.isSuccess()) {
                    // The caller gets two entries, for example {"sjhm": the second response's
                    // data, "host": the looked-up host}. The host value is what submitHostRequest
                    // later needs.
                    Map<String, String> response = new HashMap<String, String>();
                    response.put("sjhm", queryResponseObject.getData());
                    response.put("host", host);
                    return response;
                } else {
                    throw new ServiceResultException(queryResponseObject.getCode(), getErrorMessage(queryResponseObject));
                }
            } else {
                throw new ServiceResultException(hostResponseObject.getCode(), getErrorMessage(hostResponseObject));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Sends only the SMS code and the session key, with no data body, to the host returned by
     * forgotPassword. Calling it with any other host sends the request elsewhere.
     */
    public String submitHostRequest(String host, String smsCode)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        IRequestParam param = new RequestParam.RequestParamBuilder<Object>().withYzm(smsCode).withAppid(getAppSessionKey()).build();
        EnableUserService service = new EnableUserService(host, param);
        CommResponse response;
        try {
            response = service.execute();
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }

    public String uploadProfilePhoto(String appSessionKey, File photofile)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Both file checks throw ServiceResultException before any network call: A100003 for a
        // null file and A100002 when FileInputStream cannot open it.
        if (photofile == null) {
            throw new ServiceResultException(ResponseCode.A100003.name(), ResponseCode.A100003.getMessage());
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(photofile);
        } catch (FileNotFoundException e) {
            throw new ServiceResultException(ResponseCode.A100002.name(), ResponseCode.A100002.getMessage());
        }
        IRequestParam param = new RequestParam.RequestParamBuilder<UpdateUserInfoParam>().withAppid(getAppSessionKey()).build();
        // The open stream and the file's name and packet type, from getPacketFileType, go to
        // SaveProfileService, which reads the upload from the stream.
        SaveProfileService service = new SaveProfileService(AppConfig.blank, param, fis, getPacketFileType(photofile),
                photofile.getName());
        try {
            CommResponse response = service.execute();
            if (response.isSuccess()) {
                // drop the cached old profile picture
                MemoryCacheUtils.removeFromCache(FetchProfileService.getProfileUrl(), ImageLoader.getInstance().getMemoryCache());
                // Both cache layers are cleared: clearing only the memory entry would let
                // ImageLoader reload the old picture from disk under the same profile URL.
                DiskCacheUtils.removeFromCache(FetchProfileService.getProfileUrl(), ImageLoader.getInstance().getDiskCache());
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    public String fetchStub(String itemId) throws ServiceExecuteException, ServiceResultException {
        return null;
    }

    /**
     * Returns the server's DrvLearningCertInfo unchanged; nothing is buffered or cleared. As in
     * getUserInfo, a rejection carries response.getMessage() rather than getErrorMessage.
     */
    public DrvLearningCertInfo getLearnDriveCertInfo()
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
        	IRequestParam param = new RequestParam.RequestParamBuilder<HashMap<String, Object>>().withAppid(getAppSessionKey()).build();
            UserLearnDriveInfoService s = new UserLearnDriveInfoService(AppConfig.blank, param);
            ResponseObject<DrvLearningCertInfo> response = s.execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Same request shape and error handling as getLearnDriveCertInfo, but the payload is a single
     * string returned as the server sent it.
     */
    public String getLearnDriveEwm()
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
        	IRequestParam param = new RequestParam.RequestParamBuilder<HashMap<String, Object>>().withAppid(getAppSessionKey()).build();
            UserLearnDriveInfoEWMService s = new UserLearnDriveInfoEWMService(AppConfig.blank, param);
            ResponseObject<String> response = s.execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * newPassword fills both the second and third arguments of UpdateUserPwdParam, so any check
     * that two typed entries match must happen before this call. The appsessionKey argument is not
     * read; the key comes from getAppSessionKey().
     */
    public String updatePassword(String appsessionKey, String oldPassword, String newPassword) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        UserInfoUpdateUserPwdService service;
        try {
            UpdateUserPwdParam update = new UpdateUserPwdParam(oldPassword, newPassword, newPassword);
            IRequestParam param = new RequestParam.RequestParamBuilder<UpdateUserPwdParam>().withData(update).withAppid(getAppSessionKey()).build();
            service = new UserInfoUpdateUserPwdService(AppConfig.blank, param);
            ResponseObject<Void> response = service.execute();
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * The code travels in the yzm slot under gnid "9011", while the data object is built from a
     * literal constant. A success only returns the response code and changes no cached state.
     */
    public String checkSmsCode(String smsCode)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        CheckSmsCodeService service;
        try {
            CheckSmsCodeParam params = new CheckSmsCodeParam("");

            IRequestParam param = new RequestParam.RequestParamBuilder<CheckSmsCodeParam>().withData(params).withGnid("9011")
                    .withYzm(smsCode).withAppid(getAppSessionKey()).build();
            service = new CheckSmsCodeService(AppConfig.blank, param);
            CommResponse response = service.execute();
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Under gnid "9012" the new mobile goes in the data and the SMS code in yzm. Success clears
     * the buffered UserInfo tables and AppUserContext.userInfo, as updateUserInfo does, so the
     * next blank-cacheFlag getUserInfo fetches the new number.
     */
    public String updatePhone(String mobile, String smsCode)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        UserInfoUpdateUserPhoneService service;
        try {
            UpdateUserPhoneParam params = new UpdateUserPhoneParam(mobile);

            IRequestParam param = new RequestParam.RequestParamBuilder<UpdateUserPhoneParam>().withGnid("9012").withData(params)
                    .withYzm(smsCode).withAppid(getAppSessionKey()).build();
            service = new UserInfoUpdateUserPhoneService(AppConfig.blank, param);
            ResponseObject<Boolean> response = service.execute();
            if (response.isSuccess()) {
                BufService.get().clearTables(UserInfo.class);
                AppUserContext.userInfo = null;
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * user decides the endpoint: "1" uses the service's default constructor, and anything else,
     * null included since TextUtils.equals accepts null, uses the "/m/userinfo/update/alldrv"
     * path. For example "1" takes the first branch and "0" the second.
     */
    public String updateCarLicense(String user) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        UpdateCarLicenseService service;
        try {
            IRequestParam params = new RequestParam.RequestParamBuilder<Object>().withAppid(getAppSessionKey()).build();
            if (TextUtils.equals(user, "1")) {
                service = new UpdateCarLicenseService(AppConfig.blank, params);
            } else {
                service = new UpdateCarLicenseService(AppConfig.blank, params, "/m/userinfo/update/alldrv");
            }
            ResponseObject<String> response = service.execute();
            if (response.isSuccess()) {
                // The buffered licence and vehicles are cleared, so the next read shows the new contact details.
                BufService.get().clearTables(BoundLicenseInfoResult.class, VehicleInfo.class, AppIndexResult.class);
                String info = response.getData();
                // Null or empty data is replaced by a fixed success message, so callers always
                // receive displayable text on success.
                if (TextUtils.isEmpty(info)) {
                    info = "更新联系方式已成功提交";
                }
                return info;
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * The three arguments go as data under the keys flag, gjz1 and gjz2. Unlike updateCarLicense,
     * success clears no buffers, so cached licence and vehicle data are not refreshed by this
     * call.
     */
    public String updateSingleCar(String user, String gjz1, String gjz2) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        UpdateSingleCarService service;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("flag", user);
            params.put("gjz1", gjz1);
            params.put("gjz2", gjz2);
            IRequestParam param = new RequestParam.RequestParamBuilder<Object>().withAppid(getAppSessionKey()).withData(params).build();
            service = new UpdateSingleCarService(AppConfig.blank, param);
            ResponseObject<String> response = service.execute();
            if (response.isSuccess()) {
                String info = response.getData();
                // Same fallback as in updateCarLicense: an empty or null reply becomes the fixed
                // success text.
                if (TextUtils.isEmpty(info)) {
                    info = "更新联系方式已成功提交";
                }
                return info;
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
