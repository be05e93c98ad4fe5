/*
 * Wraps the exam appointment calls on the client side: each method packs its arguments into a
 * request parameter, runs one remote service object, and turns the response into a return value or
 * an exception. Requests are built with RequestParamBuilder and carry gnid. Every method except
 * queryExamMode also adds the app session key from BaseUserService, and the two save methods
 * attach yzm as well. Either an isYd flag or a separate Yd method selects the /m/ydyy path or a Yd
 * service class instead of the /m/bdyy path or the non-Yd class. Failures are mapped the same way
 * everywhere: an unsuccessful response becomes ServiceResultException carrying the response code
 * and the getErrorMessage text, ExecuteException becomes ServiceExecuteException, and
 * NetworkFialedException becomes ServiceNetworkFailedException.
 */
package com.zenmetec.app.manager.appointment;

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
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.YYGetzdKsxxParam;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyExamModeInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;
import com.zenmetec.app.services.impl.YYGetKsddOrKsyyService;
import com.zenmetec.app.services.impl.YYGetSortNumService;
import com.zenmetec.app.services.impl.YYGetzdKsxxService;
import com.zenmetec.app.services.impl.YYGetzdYdKsxxService;
import com.zenmetec.app.services.impl.YySaveDrvYdZdYyService;
import com.zenmetec.app.services.impl.YySaveDrvZdYyService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; each method builds a new request and a new service object on
 * every call.
 */
public class ExamAppointmentService extends BaseUserService {
    /**
     * On success the response data is returned as it is, with none of the null check the other
     * query methods apply, so whatever getData holds comes back, null included.
     */
    public DrvYyExamModeInfo queryExamMode(String startTime, String endTime, String yyfzjg, String gnid, boolean isYd)
            throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        String path = "/m/bdyy/getKsddOrKsyy";
        Map<String, String> dataParam = new HashMap<String, String>();
        dataParam.put("startTime", startTime);
        dataParam.put("endTime", endTime);

        // yyfzjg is sent only when isYd is true, together with the /m/ydyy path; otherwise it is
        // ignored.
        if (isYd) {
            // 异地模式
            path = "/m/ydyy/getKsddOrKsyy";
            dataParam.put("yyfzjg", yyfzjg);
        }

        // Unlike the other methods, this request carries no app id.
        IRequestParam param = new RequestParam.RequestParamBuilder<Map<String, String>>().withGnid(gnid)
                .withData(dataParam)
                .build();

        YYGetKsddOrKsyyService getKsddService = new YYGetKsddOrKsyyService(AppConfig.blank, param, path);

        try {
            ResponseObject<DrvYyExamModeInfo> response = getKsddService.execute();
            if (response.isSuccess()) {
                return response.getData();
            }

            // An unsuccessful response keeps the server's code and the text from getErrorMessage.
            throw new ServiceResultException(response.getCode(), getErrorMessage(response));
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    public DrvExamDetailInfo queryExamDetail(String bookingNo, String examSite, String examTime, String gnid)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        // bookingNo, examSite and examTime are sent together in one YYGetzdKsxxParam.
        YYGetzdKsxxParam data = new YYGetzdKsxxParam(bookingNo, examSite, examTime);
        IRequestParam param = new RequestParam.RequestParamBuilder<YYGetzdKsxxParam>().withData(data)
                .withGnid(gnid)
                .withAppid(getAppSessionKey())
                .build();

        YYGetzdKsxxService ksxxService = new YYGetzdKsxxService(AppConfig.blank, param);
        try {
            ResponseObject<DrvExamDetailInfo> response = ksxxService.execute();

            // A successful response whose data is null still counts as a failure and is reported
            // with code C100008 and its message.
            if (response.isSuccess()) {
                if (null == response.getData()) {
                    throw new ServiceResultException(ResponseCode.C100008.toString(),
                            ResponseCode.C100008.getMessage());
                }

                return response.getData();
            }

            throw new ServiceResultException(response.getCode(), getErrorMessage(response));
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Yd counterpart of queryExamDetail: it sends only bookingNo, through the one-argument
     * YYGetzdKsxxParam constructor, to YYGetzdYdKsxxService, and handles the result in the same
     * way.
     */
    public DrvExamDetailInfo queryYdExamDetail(String bookingNo, String gnid)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        YYGetzdKsxxParam data = new YYGetzdKsxxParam(bookingNo);
        IRequestParam param = new RequestParam.RequestParamBuilder<YYGetzdKsxxParam>().withData(data)
                .withGnid(gnid)
                .withAppid(getAppSessionKey())
                .build();

        YYGetzdYdKsxxService ksxxService = new YYGetzdYdKsxxService(AppConfig.blank, param);
        try {
            ResponseObject<DrvExamDetailInfo> response = ksxxService.execute();

            if (response.isSuccess()) {
                if (null == response.getData()) {
                    throw new ServiceResultException(ResponseCode.C100008.toString(),
                            ResponseCode.C100008.getMessage());
                }

                return response.getData();
            }

            throw new ServiceResultException(response.getCode(), getErrorMessage(response));
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * The whole jhxhs list goes under a single key, isYd changes only the path, and the result
     * list is returned as received, with null data reported as C100008.
     */
    public List<DrvYyGetSortNumResult> querySortNums(List<String> jhxhs, String gnid, boolean isYd)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        Map<String, List<String>> params = new HashMap<String, List<String>>();
        params.put("jhxhs", jhxhs);
        String path = "/m/bdyy/getSortNum"; // 非异地
        if (isYd) {
            path = "/m/ydyy/getSortNum";
        }
        IRequestParam param = new RequestParam.RequestParamBuilder<Map<String, List<String>>>()
                .withData(params)
                .withGnid(gnid)
                .withAppid(getAppSessionKey())
                .build();

        YYGetSortNumService sortNumService = new YYGetSortNumService(AppConfig.blank, param, path);
        try {
            ResponseList<DrvYyGetSortNumResult> response = sortNumService.execute();

            if (response.isSuccess()) {
                if (null == response.getData()) {
                    throw new ServiceResultException(ResponseCode.C100008.toString(),
                            ResponseCode.C100008.getMessage());
                }

                return response.getData();
            }

            // ResponseList is checked the same way as ResponseObject in the other methods: the
            // code is passed through unchanged and getErrorMessage supplies the text.
            throw new ServiceResultException(response.getCode(), getErrorMessage(response));
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * The jhxxh argument is sent under the key jhxhs, and the time window goes in the same data
     * map.
     */
    public String saveZdAppointment(String yyfs, String jhxxh, String yzm, String gnid, String startTime, String endTime)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        Map<String, String> dataParam = new HashMap<String, String>();
        dataParam.put("yyfs", yyfs);
        dataParam.put("jhxhs", jhxxh);
        dataParam.put("startTime", startTime);
        dataParam.put("endTime", endTime);

        // yzm is set on the request builder, not put in the data map.
        IRequestParam param = new RequestParam.RequestParamBuilder<Map<String, String>>().withData(dataParam)
                .withGnid(gnid)
                .withYzm(yzm)
                .withAppid(getAppSessionKey())
                .build();

        YySaveDrvZdYyService service = new YySaveDrvZdYyService(AppConfig.blank, param);
        try {
            ResponseObject<String> response = service.execute();
            if (response.isSuccess()) {
                // On success the response code is returned rather than the data.
                return response.getCode();
            }

            throw new ServiceResultException(response.getCode(), getErrorMessage(response));
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Yd version of saveZdAppointment that sends only yyfs and jhxhs, with no time window, through
     * YySaveDrvYdZdYyService; success returns the response code and failures map the same way.
     */
    public String saveYdZdAppointment(String yyfs, String jhxxh, String yzm, String gnid)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        Map<String, String> dataParam = new HashMap<String, String>();
        dataParam.put("yyfs", yyfs);
        dataParam.put("jhxhs", jhxxh);

        IRequestParam param = new RequestParam.RequestParamBuilder<Map<String, String>>().withData(dataParam)
                .withGnid(gnid)
                .withYzm(yzm)
                .withAppid(getAppSessionKey())
                .build();

        YySaveDrvYdZdYyService service = new YySaveDrvYdZdYyService(AppConfig.blank, param);
        try {
            ResponseObject<String> response = service.execute();
            if (response.isSuccess()) {
                return response.getCode();
            }

            throw new ServiceResultException(response.getCode(), getErrorMessage(response));
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
