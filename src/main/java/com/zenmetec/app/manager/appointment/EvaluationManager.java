/*
 * Wraps two server calls about evaluations: fetching the list of entries to be evaluated, and
 * submitting evaluations. Each method builds a request carrying the session key from
 * BaseUserService and runs one service object. A response that reports failure becomes a
 * ServiceResultException. ExecuteException and NetworkFialedException are mapped to the matching
 * service-layer exceptions. Nothing is kept between calls, so the two methods can be used in any
 * order.
 */
package com.zenmetec.app.manager.appointment;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYCheckPjBean;
import com.zenmetec.app.serverservices.entity.IYYCheckPjResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.YYCommitPjxxParam;
import com.zenmetec.app.services.entity.YYCommitPjxxParamList;
import com.zenmetec.app.services.impl.YyCommitPjxxService;
import com.zenmetec.app.services.impl.YyGetYypjListService;

import java.util.ArrayList;

/**
 * 评价service
 */
public class EvaluationManager extends BaseUserService {
    /**
     * 获取评单接口数据
     *
     * @return 评单结果
     * @throws com.zenmetec.app.manager.exception.ServiceExecuteException
     * @throws com.zenmetec.app.manager.exception.ServiceResultException
     * @throws com.zenmetec.app.manager.exception.ServiceNetworkFailedException
     */
    public IYYCheckPjResult<IYYCheckPjBean> getYypjList() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The request carries nothing but the session key, so which entries come back depends only
        // on that session.
        IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).build();
        YyGetYypjListService service = new YyGetYypjListService(AppConfig.blank, param);
        try {
            ResponseObject<IYYCheckPjResult<IYYCheckPjBean>> resp = service.execute();
            // A response that arrived but reports failure becomes a ServiceResultException
            // carrying the server code and the text getErrorMessage gives for it, which keeps it
            // apart from transport failures.
            if (!resp.isSuccess()) {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
            // The payload is returned as delivered, with no null check, so callers must be ready
            // for null.
            IYYCheckPjResult result = resp.getData();
            return result;
        } catch (ExecuteException e) {
            // The whole ExecuteException is wrapped here, not just its cause.
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交评价接口
     * @param pjList 评价列表
     * @return 提交结果 {@link java.lang.String}
     * @throws com.zenmetec.app.manager.exception.ServiceExecuteException
     * @throws com.zenmetec.app.manager.exception.ServiceResultException
     * @throws com.zenmetec.app.manager.exception.ServiceNetworkFailedException
     */
    public String commitPjxx(ArrayList<YYCommitPjxxParam> pjList) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The list is placed in a YYCommitPjxxParamList holder so it travels as the single data
        // object of the request; a null or empty list is passed on unchanged.
        YYCommitPjxxParamList yyPjList = new YYCommitPjxxParamList();
        yyPjList.setPjList(pjList);
        // The holder goes in as the data and the session key as the appid, in one request built
        // just before the service needs it.
        IRequestParam param = new RequestParam.RequestParamBuilder<>().withData(yyPjList).withAppid(getAppSessionKey()).build();
        YyCommitPjxxService service = new YyCommitPjxxService(AppConfig.blank, param);
        try {
            ResponseObject<String> resp = service.execute();
            if (!resp.isSuccess()) {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
            // On success the server's string payload is the result; it is not checked or parsed
            // here.
            String result = resp.getData();
            return result;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
