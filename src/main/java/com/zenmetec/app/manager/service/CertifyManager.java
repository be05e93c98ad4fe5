/*
 * Wraps five identity-certification calls to the server, and all of them follow the same pattern.
 * Each puts its inputs into a string map and builds a request with the app session key and the
 * static CHANNEL_CODE as gnid. It then executes the matching certify service and returns the
 * response data. A response that is not successful becomes ServiceResultException with the server
 * code and message. ExecuteException is rewrapped around its cause, and NetworkFialedException is
 * wrapped whole. The methods share no state except CHANNEL_CODE, and the bizNo used by the query
 * and notify calls must come from the caller.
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
import com.zenmetec.app.services.certify.GetCertifyParamsByWebService;
import com.zenmetec.app.services.certify.GetCertifyParamsService;
import com.zenmetec.app.services.certify.NotifyCertifyOverService;
import com.zenmetec.app.services.certify.NotifyScanOverService;
import com.zenmetec.app.services.certify.QueryCertifyResultService;
import com.zenmetec.app.services.entity.certification.CertifyParam;

import java.util.HashMap;
import java.util.Map;

public class CertifyManager extends BaseUserService {

    /**
     * Sent as the gnid of every request in this class. The field is public, static and not final,
     * so assigning it anywhere changes all later calls.
     */
    public static String CHANNEL_CODE = "2999";

    /**
     * Sends the name, certificate number and faceimg argument under the keys xm, yhdh and token.
     * It returns the certification parameters from the reply, which are null when the server sends
     * no data.
     */
    public CertifyParam getCertifyParams(String name, String certNo, String faceimg) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        CertifyParam result = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("xm", name); //姓名
        params.put("yhdh", certNo);
        params.put("token", faceimg);

        IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(
                getAppSessionKey()).withGnid(CHANNEL_CODE).withData(params).build();
        GetCertifyParamsService service = new GetCertifyParamsService(AppConfig.blank, requestParam);
        try {
            // Only ExecuteException and NetworkFialedException are caught below, so a
            // ServiceResultException thrown inside this try reaches the caller unchanged.
            ResponseObject<CertifyParam> response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            result = response.getData();

        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
        // Reached only on success; result stays null only when the response data itself is null.
        return result;
    }
    
    /**
     * Works like getCertifyParams, but the only payload is the authority string under the key
     * token, and GetCertifyParamsByWebService is called instead.
     */
    public CertifyParam getCertifyParamsByWeb(String authority) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
    	
    	CertifyParam result = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", authority);
    	
    	IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(
    			getAppSessionKey()).withGnid(CHANNEL_CODE).withData(params).build();
    	GetCertifyParamsByWebService service = new GetCertifyParamsByWebService(AppConfig.blank, requestParam);
    	try {
    		ResponseObject<CertifyParam> response = service.execute();
    		if (!response.isSuccess()) {
    			throw new ServiceResultException(response.getCode(), getErrorMessage(response));
    		}
    		result = response.getData();
    		
    	} catch (ExecuteException e) {
    		throw new ServiceExecuteException(e.getCause());
    	} catch (NetworkFialedException e) {
    		throw new ServiceNetworkFailedException(e);
    	}
    	return result;
    }

    /**
     * Asks the server for the certification result of one bizNo. It returns the reply's data
     * string as is, or null when the reply carries none.
     */
    public String queryCertifyResult(String bizNo) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        String result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("bizNo", bizNo);

        IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(
                getAppSessionKey()).withGnid(CHANNEL_CODE).withData(params).build();
        QueryCertifyResultService service = new QueryCertifyResultService(AppConfig.blank, requestParam);
        try {
            ResponseObject<String> response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            result = response.getData();

        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
        return result;
    }

    /**
     * Reports the end of certification for bizNo. The request has the same shape as in
     * queryCertifyResult; only the service called is different.
     */
    public String notifyCertifyOver(String bizNo) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        String result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("bizNo", bizNo);

        IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(
                getAppSessionKey()).withGnid(CHANNEL_CODE).withData(params).build();
        // Each method creates its own service instance, so no connection or response state carries
        // over between calls.
        NotifyCertifyOverService service = new NotifyCertifyOverService(AppConfig.blank, requestParam);
        try {
            ResponseObject<String> response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            result = response.getData();

        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
        return result;
    }

    /**
     * 通知后台扫描完成
     * @param token
     * @return
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public String notifyScanOver(String token) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        String result = null;

        // 参数token
        Map<String, String> params = new HashMap<String, String>();
        // The token is sent as given. A null or empty value is not checked here and goes to the
        // server as it is.
        params.put("token", token);

        IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(
                getAppSessionKey()).withGnid(CHANNEL_CODE).withData(params).build();
        NotifyScanOverService service = new NotifyScanOverService(AppConfig.blank, requestParam);
        try {
            ResponseObject<String> response = service.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            result = response.getData();

        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
        return result;
    }
}
