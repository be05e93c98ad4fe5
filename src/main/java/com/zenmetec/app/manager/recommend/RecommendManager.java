/*
 * Handles recommendation content: fetching recommendation lists by column number or for the top
 * page, marking a push message read, and reading unread counts and the latest number. The list
 * methods call RecommendService or RecommendTopService against a caller-supplied address or
 * AppConfig.asUrl. They map failures like the other managers, rewrapping each ExecuteException
 * from its cause. The count and default methods build a RecommendService with a null request and
 * BufService.get(), and ask it directly instead of executing a request. Marking a message read
 * goes through PushMsgManager and sends no request from this class.
 */
package com.zenmetec.app.manager.recommend;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.services.impl.RecommendService;
import com.zenmetec.app.services.impl.RecommendTopService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.support.pushmsg.PushMsgManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 推荐信息的业务处理
 */
public class RecommendManager extends BaseUserService {

    /**
     * 通过zdbh获取推荐信息
     *
     * @param zdbh 栏目编号
     * @param asUrl 请求地址，为空时使用默认地址
     * @return HotRecResult
     * @throws com.zenmetec.app.manager.exception.ServiceExecuteException
     * @throws com.zenmetec.app.manager.exception.ServiceResultException
     * @throws com.zenmetec.app.manager.exception.ServiceNetworkFailedException
     */
    public List<HotRecResult> getRecommendList(String zdbh, String asUrl)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // zdbh is the only data field, and a null value is still put into the map.
            params.put("zdbh", zdbh);
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withData(params).build();

            RecommendService service;
            // A null or empty asUrl falls back to AppConfig.asUrl, so callers can pass "" to use
            // the default address.
            if (TextUtils.isEmpty(asUrl)) {
                service = new RecommendService(AppConfig.asUrl, param);
            } else {
                service = new RecommendService(asUrl, param);
            }
            // executeForList is used because the response is a list rather than a single object;
            // the list is returned without a null check.
            ResponseList<HotRecResult> resp = service.executeForList();
            if (resp.isSuccess()) {
                List<HotRecResult> data = resp.getData();
                return data;
            } else {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
        } catch (ExecuteException e) {
            // Only the cause of the ExecuteException is wrapped.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 获取推荐首页
     *
     * @param asUrl 请求地址，为空时使用默认地址
     * @return List<HotRecResult>
     * @throws com.zenmetec.app.manager.exception.ServiceExecuteException
     * @throws com.zenmetec.app.manager.exception.ServiceResultException
     * @throws com.zenmetec.app.manager.exception.ServiceNetworkFailedException
     */
    public List<HotRecResult> getRecommendTop(String asUrl)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).build();
            RecommendTopService service;
            // This uses the same fallback as getRecommendList: an empty or null asUrl means
            // AppConfig.asUrl.
            if (TextUtils.isEmpty(asUrl)) {
                service = new RecommendTopService(AppConfig.asUrl, param);
            } else {
                service = new RecommendTopService(asUrl, param);
            }
            ResponseList<HotRecResult> resp = service.executeForList();
            if (resp.isSuccess()) {
                List<HotRecResult> data = resp.getData();
                return data;
            } else {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 消息已读
     *
     * @param msgId 消息ID
     * @return 是否成功 {@link java.lang.String}
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     */
    public String checkPushStatus(String msgId)
            throws ServiceExecuteException, ServiceResultException {
        // msgId must be a decimal integer string. Integer.valueOf throws NumberFormatException on
        // null or on text such as "abc", and that exception is not one of the declared ones.
        int flag = PushMsgManager.getInstance().updateReadStatus(Integer.valueOf(msgId).intValue(), true);
        // Any flag of 0 or more counts as success and returns the name of C100000. A negative flag
        // becomes ResponseCode.A100004 with its own message.
        if (flag > -1) {
            return ResponseCode.C100000.name();
        } else {
            throw new ServiceResultException(ResponseCode.A100004.name(), ResponseCode.A100004.getMessage());
        }
    }

    /**
     * 同步推荐的已读推荐数量
     *
     * @param lastMaxBh 上次的最大编号
     * @return jrtjCount 新推荐数（未读的推荐），查询失败时为 0
     */
    public int getRecommendCount(long lastMaxBh) {

        // No request parameter is built, and the count comes straight from the service's
        // getUnreadCount.
        RecommendService service = new RecommendService(AppConfig.blank, null, BufService.get());
        int jrtjCount = service.getUnreadCount();
        // Any negative count is normalised to -1 (for example, -5 becomes -1), while 0 and above
        // pass through unchanged.
        if (jrtjCount <= -1) {
            jrtjCount = -1;
        }
        return jrtjCount;
    }

    /**
     * 获取推荐首页红点数量
     * @return 推荐首页红点数量
     * @throws com.zenmetec.app.manager.exception.ServiceExecuteException
     * @throws com.zenmetec.app.manager.exception.ServiceResultException
     */
    public int getTopCount()
            throws ServiceExecuteException, ServiceResultException {
        RecommendService service = new RecommendService(AppConfig.blank, null, BufService.get());
        // The count is returned without the normalisation getRecommendCount applies, so a negative
        // value reaches the caller unchanged.
        return service.getUnreadCount();
    }

    /**
     * 获取默认推荐栏目（默认推荐所需要展示的的栏目）
     * @return  默认推荐所需要展示的的栏目
     */
    public String getDefaultRecommend(){
        AppPreferences preferences = AppPreferences.getInstance();
        // The value read from getProfileImg is used as the city code passed to queryMaxBh.
        String cityCode = preferences.getProfileImg();
        // Without that value the method returns "0" and never builds the service. An empty string
        // is not caught here and goes on to queryMaxBh.
        if(cityCode == null){
            return "0";
        }
        RecommendService service = new RecommendService(AppConfig.blank, null, BufService.get());
        // The result is whatever string queryMaxBh gives for that city code, returned unchanged.
        return service.queryMaxBh(cityCode);
    }
}
