/*
 * Runs a password-recovery flow against the server. getForgetPwdEntity first asks the service at
 * AppConfig.asUrl which host serves the account, then queries the account on that host and returns
 * an entity holding the query data, the result code and that host. sendVerifyCode, checkVerifyCode
 * and resetPassword each send one request to a host given by the caller, such as the one stored in
 * that entity. Each method builds an IRequestParam with the RequestParam builder and turns an
 * unsuccessful response into a ServiceResultException carrying the response code and the base
 * class's error message. ExecuteException and NetworkFialedException are rethrown as the
 * service-layer exception types.
 */
package com.zenmetec.app.manager.user;

import android.text.TextUtils;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.ForgetPwdEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IForgotPwdHostResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.ForgotPwdQueryParam;
import com.zenmetec.app.services.entity.ForgotPwdSaveParam;
import com.zenmetec.app.services.impl.CheckFindPassCodeService;
import com.zenmetec.app.services.impl.FindPassSaveService;
import com.zenmetec.app.services.impl.ForgotPwdHostService;
import com.zenmetec.app.services.impl.GetFindPassCodeService;
import com.zenmetec.app.services.impl.QueryUserService;

public class ForgetPwdManager extends BaseUserService {

    public ForgetPwdEntity getForgetPwdEntity(String sfzmhm, String gnid) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // The same request parameter goes to both the host lookup and the account query, so
            // both requests carry identical sfzmhm and gnid values.
            ForgotPwdQueryParam queryParam = new ForgotPwdQueryParam(sfzmhm, "1", gnid);
            IRequestParam param = new RequestParam.RequestParamBuilder<ForgotPwdQueryParam>().withData(queryParam).build();

            // First resolve the host for this account, then query the account on that host.
            String url = AppConfig.asUrl;
            ForgotPwdHostService service = new ForgotPwdHostService(url, param);
            ResponseObject<IForgotPwdHostResult> hostResponse = service.execute();
            // A failed host lookup throws here, so the account query never runs without a resolved
            // host.
            if (!hostResponse.isSuccess()) {
                throw new ServiceResultException(hostResponse.getCode(), super.getErrorMessage(hostResponse));
            }

            // The resolved host, not AppConfig.asUrl, is the target of the second request and is
            // also kept in the returned entity.
            String host = hostResponse.getData().getHost();

            QueryUserService queryUserService = new QueryUserService(host, param);
            ResponseObject<String> infoResponse = queryUserService.execute();
            if (!infoResponse.isSuccess()) {
                throw new ServiceResultException(infoResponse.getCode(), super.getErrorMessage(infoResponse));
            }

            ForgetPwdEntity entity = new ForgetPwdEntity();
            // The entity's sjhm is the string payload of the account query and its code is that
            // response's code, both read only after isSuccess() passed.
            entity.setSjhm(infoResponse.getData());
            entity.setCode(infoResponse.getCode());
            entity.setHost(host);

            return entity;
        } catch (ExecuteException e) {
            // Only the cause of the ExecuteException is wrapped, while the network exception below
            // is wrapped whole.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    public String sendVerifyCode(String host) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // No data payload is sent; the request carries only the fixed gnid "9021", the same
            // value checkVerifyCode sends.
            IRequestParam param = new RequestParam.RequestParamBuilder<Object>().withData(null).withGnid("9021").build();

            GetFindPassCodeService service = new GetFindPassCodeService(host, param);
            CommResponse response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            String message = response.getMessage();
            // TextUtils.isEmpty is true for both null and empty text, so a successful call returns
            // either the server's non-empty message or the fixed default text.
            if (TextUtils.isEmpty(message)) {
                message = "成功获取验证码！";
            }

            return message;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    public String checkVerifyCode(String host, String username, String yzm) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // The code to check travels as yzm, together with the same gnid "9021" used by
            // sendVerifyCode and no data payload.
            IRequestParam param = new RequestParam.RequestParamBuilder<Object>().withData(null).withYzm(yzm).withGnid("9021").build();

            CheckFindPassCodeService service = new CheckFindPassCodeService(host, param);
            CommResponse response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            // Returns the response code of a successful check; unsuccessful responses never reach
            // this line because they throw above.
            return response.getCode();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    public String resetPassword(String host, String username, String newPwd, String newPwdRepeat) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            // Both password entries go into the request as given; this method does not compare
            // them before sending.
            ForgotPwdSaveParam param1 = new ForgotPwdSaveParam(newPwd, newPwdRepeat);
            IRequestParam param = new RequestParam.RequestParamBuilder<ForgotPwdSaveParam>().withData(param1).build();

            FindPassSaveService service = new FindPassSaveService(host, param);
            CommResponse response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), super.getErrorMessage(response));
            }

            // A successful save returns the response code; any failure leaves through one of the
            // three exceptions.
            return response.getCode();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }
}
