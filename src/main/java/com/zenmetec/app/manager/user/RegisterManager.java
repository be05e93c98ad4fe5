/*
 * Wraps the registration requests sent to the server at AppConfig.apiUrl: identity and
 * certification checks, third-party identity lookup, fetching an html text, user and driver or
 * vehicle checks, sending and checking an SMS code, and submitting a phone number. Before any
 * request is sent, each method throws a ServiceExecuteException with a fixed message when
 * AppConfig.apiUrl is null or empty. It then builds an IRequestParam with the RequestParam
 * builder, runs one request, and turns an unsuccessful response into a ServiceResultException
 * holding the response code and the base class's error message. Methods returning boolean return
 * true only on success, while the others return response data or the server's message.
 * ExecuteException is rewrapped through its cause and NetworkFialedException as a whole.
 */
package com.zenmetec.app.manager.user;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.RegisterEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IRegistCheckuserdrvParam;
import com.zenmetec.app.serverservices.entity.user.IRegistCheckuservehParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.RegisterCertificationParam;
import com.zenmetec.app.services.entity.RegisterCheckIdentityParam;
import com.zenmetec.app.services.entity.user.RegistNewApplyParam;
import com.zenmetec.app.services.entity.user.RegistUserParam;
import com.zenmetec.app.services.user.CheckCodeSaveRequest;
import com.zenmetec.app.services.user.CheckIdCardRequest;
import com.zenmetec.app.services.user.CheckIdentityAccessRequest;
import com.zenmetec.app.services.user.CheckUserDrvRequest;
import com.zenmetec.app.services.user.CheckUserUnbindRequest;
import com.zenmetec.app.services.user.CheckUserVehRequest;
import com.zenmetec.app.services.user.GetErrorMessageRequest;
import com.zenmetec.app.services.user.GetIdentifyingCodeRequest;
import com.zenmetec.app.services.user.ModifyPhoneRequest;
import com.zenmetec.app.services.user.RequestIdentityAccessRequest;
import com.zenmetec.app.services.user.TbAcReqService;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 用户注册管理类.
 */
public class RegisterManager extends BaseUserService {

    /**
     * 校验注册人身份.
     *
     * @param param 验证参数.
     * @return 成功返回 true, 失败时抛出异常.
     */
    public boolean checkIdentity(RegisterCheckIdentityParam param) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // The caller's parameter object is sent as the request data unchanged.
            IRequestParam rp = new RequestParam.RequestParamBuilder<RegisterCheckIdentityParam>().
                    withData(param).build();

            // The URL check comes after the parameter is built but before the request is created,
            // so a missing server address fails without any network call.
            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("服务器异常");
            }

            CheckIdentityAccessRequest service = new CheckIdentityAccessRequest(AppConfig.apiUrl, rp);
            CommResponse response = service.execute();
            // Any unsuccessful response becomes a ServiceResultException, so the caller never sees
            // false from this method.
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            // true is the only value returned; every failure leaves through an exception.
            return true;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 按第三方身份查询信息.
     *
     * @param identityParty 作为 trdidentityParty 提交的值.
     * @return 服务端返回的数据.
     */
    public Map<String, String> getIdentityParty(String identityParty) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            Map<String, String> paramMap = new HashMap<String, String>();
            // The single argument is sent as the only entry of a map, under the key
            // trdidentityParty.
            paramMap.put("trdidentityParty", identityParty);
            IRequestParam rp = new RequestParam.RequestParamBuilder<Object>().
                    withData(paramMap).build();

            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("服务器异常");
            }

            TbAcReqService service = new TbAcReqService(AppConfig.apiUrl, rp);
            ResponseObject<Map<String, String>> response = service.execute();
            // The response is typed as a string map, so a success hands that map back to the
            // caller.
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            // Returns the response's data map directly, without copying or checking its entries.
            return response.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 获取 html 内容.
     *
     * @return 返回数据中的 html.
     */
    public String getRegisterHtml() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // No data is attached; the request carries only what the builder sets by default.
            IRequestParam rp = new RequestParam.RequestParamBuilder<Object>().build();

            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("服务器异常");
            }

            GetErrorMessageRequest service = new GetErrorMessageRequest(AppConfig.apiUrl, rp);
            ResponseObject<Map<String, String>> response = service.execute();
            // A successful response without data is treated as a failure too, so the lookup below
            // never runs on a null map.
            if (!response.isSuccess() || response.getData() == null) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            // Returns the value under the key html, which is null when the map has no such key.
            return response.getData().get("html");
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交实名认证.
     *
     * @return 成功返回 true, 失败时抛出异常.
     */
    public boolean submitCertification(RegisterCertificationParam param) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // The certification parameter is passed through as the request data without any local
            // validation.
            IRequestParam rp = new RequestParam.RequestParamBuilder<RegisterCertificationParam>().
                    withData(param).build();

            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("服务器异常");
            }

            RequestIdentityAccessRequest service = new RequestIdentityAccessRequest(AppConfig.apiUrl, rp);
            CommResponse response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            return true;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 注册用户.
     *
     * @return 成功返回 true, 失败时抛出异常.
     */
    public boolean registerUser(RegisterEntity entity) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // userParam is cast to RegistUserParam, so any other type stored there ends in a
            // ClassCastException, which none of the catch clauses handles.
            RegistUserParam param = (RegistUserParam) entity.userParam;
            IRequestParam rp = new RequestParam.RequestParamBuilder<RegistUserParam>().
                    withData(param).build();

            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("注册服务器异常");
            }

            // The registration data is sent through a CheckIdCardRequest, and only its success
            // flag decides the result.
            CheckIdCardRequest service = new CheckIdCardRequest(AppConfig.apiUrl, rp);
            CommResponse response = service.execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            return true;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 验证账户信息, bdlx 为 "01" 时校验驾驶人, 为 "02" 时校验机动车.
     *
     * @return 成功返回 true, 失败时抛出异常.
     */
    public boolean checkUserOrVehicle(RegisterEntity entity) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        // Declared before the try so that either branch can assign it ahead of the shared success
        // check.
        ResponseObject<String> response = null;
        try {
            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("注册服务器异常");
            }

            // bdlx "01" sends only drvParam to the driver check, and "02" sends only vehParam to
            // the vehicle check; the other entity field is not used.
            if ("01".equals(entity.bdlx)) {
                IRegistCheckuserdrvParam drvParam = entity.drvParam;
                IRequestParam drvParams = new RequestParam.RequestParamBuilder<IRegistCheckuserdrvParam>().
                        withData(drvParam).build();
                CheckUserDrvRequest service = new CheckUserDrvRequest(AppConfig.apiUrl, drvParams);
                response = service.execute();
            } else if ("02".equals(entity.bdlx)) {
                IRegistCheckuservehParam vehParam = entity.vehParam;
                IRequestParam vehParams = new RequestParam.RequestParamBuilder<IRegistCheckuservehParam>().
                        withData(vehParam).build();
                CheckUserVehRequest service = new CheckUserVehRequest(AppConfig.apiUrl, vehParams);
                response = service.execute();
            }

            // Both branches end up here, since each request yields a ResponseObject of String and
            // the result is judged only by isSuccess().
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            return true;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询是否符合新用户注册条件.
     *
     * @return 成功返回 true, 失败时抛出异常.
     */
    public boolean applyNewRegister(String infoJson) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("注册服务器异常");
            }

            // The JSON text is handed to RegistNewApplyParam as is; this method does not parse or
            // check it.
            RegistNewApplyParam param = new RegistNewApplyParam(infoJson);
            IRequestParam rp = new RequestParam.RequestParamBuilder<RegistNewApplyParam>().
                    withData(param).build();
            CheckUserUnbindRequest service = new CheckUserUnbindRequest(AppConfig.apiUrl, rp);
            CommResponse response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            return true;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 向手机号码发送验证码.
     *
     * @return 服务端返回的消息.
     */
    public String sendRegisterSms(String phoneNumber) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("注册服务器异常");
            }

            Map<String, String> requestParamMap = new HashMap<String, String>();
            // The phone number goes under the key sjhm, and the request also carries gnid "9020",
            // the same gnid queryRegisterStatus sends.
            requestParamMap.put("sjhm", phoneNumber);
            IRequestParam rp = new RequestParam.RequestParamBuilder<Object>().
                    withData(requestParamMap).withGnid("9020").build();

            GetIdentifyingCodeRequest service = new GetIdentifyingCodeRequest(AppConfig.apiUrl, rp);
            ResponseObject<String> response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            // The server's message is returned without a default, unlike submitRegisterSms, which
            // substitutes fixed text when it is empty.
            String message = response.getMessage();

            return message;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交验证码.
     *
     * @param username 作为验证码提交的值.
     * @return 服务端返回的消息.
     */
    public String queryRegisterStatus(String username) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("注册服务器异常");
            }

            IRequestParam rp = new RequestParam.RequestParamBuilder<Object>().
                    withYzm(username).withGnid("9020").build();

            CheckCodeSaveRequest service = new CheckCodeSaveRequest(AppConfig.apiUrl, rp);

            ResponseObject<String> response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            // On success the server's message is returned as received.
            return response.getMessage();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交注册信息.
     *
     * @param username    作为验证码提交的值.
     * @param phoneNumber 手机号码.
     * @return 服务端返回的消息, 为空时返回默认提示.
     */
    public String submitRegisterSms(String username, String phoneNumber) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            if (TextUtils.isEmpty(AppConfig.apiUrl)) {
                throw new ServiceExecuteException("注册服务器异常");
            }

            Map<String, String> requestParamMap = new HashMap<String, String>();
            requestParamMap.put("sjhm", phoneNumber);
            // yzm carries the username argument and the data map carries the phone number under
            // sjhm; unlike the SMS-sending methods, no gnid is set.
            IRequestParam rp = new RequestParam.RequestParamBuilder<Object>().
                    withYzm(username).withData(requestParamMap).build();

            ModifyPhoneRequest service = new ModifyPhoneRequest(AppConfig.apiUrl, rp);

            ResponseObject<String> response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            String message = response.getMessage();
            // TextUtils.isEmpty is true for null or empty text, so a successful call returns
            // either the server's non-empty message or the fixed success text.
            if (TextUtils.isEmpty(message)) {
                message = "注册成功！";
            }

            return message;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
