/*
 * Wraps three remote calls that share one pattern: build a RequestParam with the builder, replace
 * a blank page with AppConfig.blank, run a service object, and turn a response whose isSuccess()
 * is false into a ServiceResultException carrying the server code and the text from
 * getErrorMessage. queryXhDeptList and queryString wrap ExecuteException and
 * NetworkFialedException in the service-layer exceptions. queryHdData declares those exceptions
 * and lets them propagate unchanged. Only queryHdData sends paging values, and the class declares
 * no fields of its own.
 */
package com.zenmetec.app.manager.hdquery;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.GetHDRequest;
import com.zenmetec.app.services.entity.GetHdEntity;
import com.zenmetec.app.services.entity.GetHdResult;
import com.zenmetec.app.services.entity.GetXhDeptRequest;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.services.impl.GetHdService;
import com.zenmetec.app.services.impl.GetXhDeptService;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * <p>
 * Description: 号牌查询
 * </p>
 */
public class HdQueryManager extends BaseUserService {

    /**
     * <p>
     * 查询号牌数据，page 为空时使用默认地址
     * </p>
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException 
     */
    public GetHdResult<GetHdEntity> queryHdData(String page, GetHDRequest request, int index, int pagesize) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException, ExecuteException, NetworkFialedException {
        // index and pagesize become the request's page and size as given, with no range check
        // here, so zero or negative values reach the server unchanged.
        IRequestParam params = new RequestParam.RequestParamBuilder<>().withPage(index).withSize(pagesize)
                .withData(request).build();
        // TextUtils.isBlank is true for null, empty and whitespace-only strings, so a page of " "
        // also falls back to AppConfig.blank.
        if(TextUtils.isBlank(page)){
            page = AppConfig.blank;
        }
        ResponseObject<GetHdResult<GetHdEntity>> responseObject = new GetHdService(page, params).execute();
        // Reaching the return means the server reported success, but getData() is not checked, so
        // a successful response without data returns null.
        if (!responseObject.isSuccess()) {
            throw new ServiceResultException(responseObject.getCode(), getErrorMessage(responseObject));
        }
        return responseObject.getData();
    }

    /**
     * <p>
     * 查询部门列表，page 为空时使用默认地址
     * </p>
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public List<VehXHIndexResult> queryXhDeptList(String page, GetXhDeptRequest request) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        IRequestParam params;
        try {
            // This request carries only the data object, with no page or size set, unlike
            // queryHdData.
            params = new RequestParam.RequestParamBuilder<>().withData(request).build();
            if(TextUtils.isBlank(page)){
                page = AppConfig.blank;
            }
            ResponseList<VehXHIndexResult> response = new GetXhDeptService(page,
                    params).execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                return response.getData();
            }
        }catch (ExecuteException e) {
            // The wrapper is built from the cause of the ExecuteException rather than from the
            // exception itself.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        } 
    }

    /**
     * <p>
     * 按服务地址检索字符串结果，jsonString 为请求数据，page 为空时使用默认地址
     * </p>
     */
    public String queryString(String page, String jsonString) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        if (TextUtils.isBlank(page)) {
            page = AppConfig.blank;
        }
        // JsonParser.parseString turns jsonString into a Gson JsonElement, so the data goes out as
        // a JSON tree rather than a quoted string. Malformed JSON throws Gson's
        // JsonSyntaxException here, before the try block, so it reaches the caller without being
        // wrapped.
        IRequestParam params = new RequestParam.RequestParamBuilder<>().withData(JsonParser.parseString(jsonString)).build();
        try {
            // An anonymous JsonPacketExecutor subclass stands in for the named service classes the
            // other two methods use, and it must say what type to read the response into.
            ResponseObject<String> response = new JsonPacketExecutor<Object, ResponseObject<String>>(page, params) {
                @Override
                protected Type getResponseType() {
                    // The empty TypeToken subclass keeps the full generic type
                    // ResponseObject<String>, which a plain class literal would lose to erasure.
                    return new TypeToken<ResponseObject<String>>() { }.getType();
                }
            }.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
