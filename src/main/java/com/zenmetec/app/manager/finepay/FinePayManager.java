/*
 * Client-side entry points for paying fines electronically. They look up pending fine records,
 * list payment slips by decision number, check slips for deferred payment, start a payment,
 * confirm it, and read the online payment result. Every method builds a request with the session
 * key and runs one service object constructed with AppConfig.blank. On success it returns the
 * payload, and otherwise it throws ServiceResultException with the server code. ExecuteException
 * is rewrapped from its cause, and NetworkFialedException is wrapped as a whole. The static token
 * is the only shared state, and gotoFinePay and confirmFinePay send whatever it holds at the
 * moment they are called.
 */
package com.zenmetec.app.manager.finepay;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.finepay.FinePayCashier;
import com.zenmetec.app.services.entity.finepay.FinePayData;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;
import com.zenmetec.app.services.finepay.CheckFinePayService;
import com.zenmetec.app.services.finepay.ConfirmFinePayService;
import com.zenmetec.app.services.finepay.GetFinePayListService;
import com.zenmetec.app.services.finepay.GetFineRecordService;
import com.zenmetec.app.services.finepay.GotoFinePayService;
import com.zenmetec.app.services.violation.SurveilPayOnlineService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 电子交款接口
 */
public class FinePayManager extends BaseUserService {

    /**
     * This field is shared by every instance and is never assigned in this class. gotoFinePay and
     * confirmFinePay send it as the businessTypeFzjg of their requests, while checkFinePay takes
     * that value as an argument instead.
     */
    public static String token;

    /**
     * 获取交易结果信息
     * @param ddh 订单号
     * @return 交易结果 {@link SurveilWcbjkResult}
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public ISurveilWcbjkResult getPayOnlineResult(String ddh) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        // This stays null when no order number is given, so the request then carries no data at
        // all rather than an empty map.
        Map<String, String> params = null;

        // TextUtils.isEmpty treats both null and "" as empty. For example, ddh = "" sends no ddh
        // field.
        if (!TextUtils.isEmpty(ddh)) {
            params = new HashMap<String, String>();
            params.put("ddh", ddh);
        }

        // Function id 3001 and business type 3 are fixed for this query, and any order number
        // travels in the data map.
        IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("3001")
                .withBusinessType("3").withData(params).build();
        SurveilPayOnlineService service = new SurveilPayOnlineService(AppConfig.blank, param);

        try {
            ResponseObject<ISurveilWcbjkResult> resp = service.execute();
            if (resp.isSuccess()) {
                // A success with no payload still counts as an error here. It is reported as
                // ResponseCode.C100008 with that code's own message, so this method never returns
                // null.
                if (null != resp.getData()) {
                    return resp.getData();
                } else {
                    throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
                }
            } else {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
        } catch (ExecuteException e) {
            // Only the cause of the ExecuteException is kept, while the network case wraps the
            // exception itself.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 获取待缴交记录
     * @return 待缴交记录List<SurveilOrderResult<SurveilOrderBean>>
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public List<SurveilOrderResult<SurveilOrderBean>> getFineRecords() throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // Apart from the session key, no filter or paging is sent; the server picks the
            // records from the session.
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).build();
            GetFineRecordService service = new GetFineRecordService(AppConfig.blank, param);
            ResponseList<SurveilOrderResult<SurveilOrderBean>> resp = service.execute();
            if (resp.isSuccess()) {
                // The list is returned as delivered, with no null or empty check, so callers must
                // handle both.
                List<SurveilOrderResult<SurveilOrderBean>> data = resp.getData();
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
     * 点击去交款按钮
     * @param zfqd 需要缴交的罚单信息
     * @return 需要缴交的罚单信息 {@link com.zenmetec.app.services.entity.violation.SurveilWcbjkResult}
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
	public SurveilWcbjkResult gotoFinePay(String zfqd) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
	        // The zfqd string is passed through unchanged as the only data field.
	        Map<String, String> params = new HashMap<String, String>();
            params.put("zfqd", zfqd);
            // The static token supplies the businessTypeFzjg, so a null or outdated token is sent
            // as it is.
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withData(params).withBusinessTypeFzjg(token).build();
            GotoFinePayService service = new GotoFinePayService(AppConfig.blank, param);

            ResponseObject<SurveilWcbjkResult> resp = service.execute();
            if (resp.isSuccess()) {
                return resp.getData();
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
     * 交易成功后调用本接口
     * @return 交易信息 {@link com.zenmetec.app.services.entity.finepay.FinePayCashier}
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
	public FinePayCashier confirmFinePay() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            // Only the session key and the static token are sent here, with no order or slip data.
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withBusinessTypeFzjg(token).build();
            ConfirmFinePayService service = new ConfirmFinePayService(AppConfig.blank, param);

            ResponseObject<FinePayCashier> resp = service.execute();
            if (resp.isSuccess()) {
                return resp.getData();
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
     * 缴款单缓交检测
     * @param xhs 缴款单信息json
     * @param businessTypeFzjg 发征机关
     * @return 缓缴检测结果
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
	public String checkFinePay(String xhs, String businessTypeFzjg) throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
	        Map<String, String> params = new HashMap<String, String>();
            params.put("xhs", xhs);

            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
                    .withBusinessTypeFzjg(businessTypeFzjg)
                    .withData(params).build();
            CheckFinePayService service = new CheckFinePayService(AppConfig.blank, param);

            // A success returns the response code rather than the string payload, so the result is
            // the code the server marked as success.
            ResponseObject<String> resp = service.execute();
            if (resp.isSuccess()) {
                return resp.getCode();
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
     * 获取缴款单列表
     * @param jdsbh 决定书编号
     * @param page 当前页
     * @param size 每页记录数
     * @return 缴款单列表 {@link FinePayData}
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public FinePayData getFinePayList(String jdsbh, int page, int size) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // jdsbh is the only data field, and a null value is still put into the map.
            params.put("jdsbh", jdsbh);

            // The page and size values are passed as given, and nothing checks that they are
            // positive.
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
                    .withData(params).withPage(page).withSize(size).build();
            GetFinePayListService service = new GetFinePayListService(AppConfig.blank, param);

            ResponseObject<FinePayData> resp = service.execute();
            if (resp.isSuccess()) {
                return resp.getData();
            } else {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
