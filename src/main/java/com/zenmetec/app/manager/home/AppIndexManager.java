/*
 * Supplies home-page data and resolves a map position to a code. getAppIndex either fetches the
 * home-page result from the server or reads it from the BufService cache, depending on whether a
 * buffer version was given. The AppIndexService is handed the same BufService instance, and the
 * cache entry is keyed by AppIndexResult.class. getLocationInfo sends the coordinates to a service
 * constructed with AppConfig.asUrl. Failures map to ServiceResultException,
 * ServiceExecuteException and ServiceNetworkFailedException, with each ExecuteException wrapped
 * whole.
 */
package com.zenmetec.app.manager.home;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.impl.CxServiceQuery;
import com.zenmetec.app.services.user.AppIndexService;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 首页业务 Manager
 */
public class AppIndexManager extends BaseUserService {
    /**
     * 查询首页信息
     *
     * @param lsVersion  未使用
     * @param bufVersion 为空时清除缓存并直接请求，否则从缓存中读取
     * @return 首页信息 {@link com.zenmetec.app.services.entity.AppIndexResult}
     * @throws com.zenmetec.app.manager.exception.ServiceExecuteException
     * @throws com.zenmetec.app.manager.exception.ServiceResultException
     * @throws com.zenmetec.app.manager.exception.ServiceNetworkFailedException
     */
    public IAppIndexResult getAppIndex(String lsVersion, String bufVersion)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).build();
            // The service is built in both branches, but it only executes when bufVersion is
            // blank.
            AppIndexService service = new AppIndexService(AppConfig.blank, param, BufService.get());
            IAppIndexResult result;
            // isBlank is true for null, "" and whitespace such as "  ", so any of these forces a
            // server request.
            if (StringUtils.isBlank(bufVersion)) {
                // The AppIndexResult cache entry is expired before the request is sent, so this
                // happens even when the request then fails.
                BufService.get().expireBuf(AppIndexResult.class, true);
                // The execute() result is cast to the three-parameter result type, and the
                // compiler cannot check that cast.
                ResponseObject<IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>> resp = (ResponseObject<IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>>) service.execute();
                if (resp.isSuccess()) {
                    result = resp.getData();
                } else {
                    throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
                }
            } else {
                // The double cast through Object lets the cached value be assigned to the generic
                // interface type. No server call is made in this branch, and whatever the cache
                // holds is returned, including null.
                result = (IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>) (Object) BufService.get()
                        .bufdata(AppIndexResult.class);
            }
            return result;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 通过地图经纬度 返回code
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param type 定位类型
     * @return 查询结果
     * @throws com.zenmetec.app.manager.exception.ServiceExecuteException
     * @throws com.zenmetec.app.manager.exception.ServiceResultException
     * @throws com.zenmetec.app.manager.exception.ServiceNetworkFailedException
     */
    public String getLocationInfo(String longitude, String latitude,String type)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // All three values are sent as strings exactly as given, with no range or format
            // check.
            params.put("type", type);
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withData(params).build();
            // Unlike getAppIndex, this call goes to AppConfig.asUrl rather than AppConfig.blank.
            CxServiceQuery service = new CxServiceQuery(AppConfig.asUrl, param);
            ResponseObject<String> resp = service.execute();
            String result = null;
            if (resp.isSuccess()) {
                // The string payload is returned as the code, with no null check.
                result = resp.getData();
                return result;
            } else {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }
}
