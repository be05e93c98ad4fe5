/*
 * Fetches exam information from the server: detail pages for a site or an exam, paged lists of
 * sites, routes and examiners, and exam-plan and subject-site data for local or 异地 handling. Every
 * method builds an IRequestParam carrying the app session key. It uses the caller's base URL, or
 * AppConfig.blank when that is null or empty, runs the service, and turns a failed response into a
 * ServiceResultException with the server code and the getErrorMessage text. Client errors are
 * rethrown as ServiceExecuteException or ServiceNetworkFailedException. The four list queries
 * return the whole ResponseList rather than only its data, while the two exam-plan methods also
 * reject a successful response that has null data, using code C100008.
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
import com.zenmetec.app.serverservices.entity.IYYKsccBean;
import com.zenmetec.app.serverservices.entity.IYyExamPlanInfoResult;
import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.YyExamPlanParam;
import com.zenmetec.app.services.entity.exam.ExamHtmlInfo;
import com.zenmetec.app.services.entity.exam.ExamSelfRouteInfo;
import com.zenmetec.app.services.entity.exam.ExamSiteInfo;
import com.zenmetec.app.services.entity.exam.ExaminerInfo;
import com.zenmetec.app.services.impl.ExamSelfDetailService;
import com.zenmetec.app.services.impl.ExamSelfRouteListService;
import com.zenmetec.app.services.impl.ExamSiteDetailService;
import com.zenmetec.app.services.impl.ExamSiteListService;
import com.zenmetec.app.services.impl.ExaminerListService;
import com.zenmetec.app.services.impl.YyGetKmKcListService;
import com.zenmetec.app.services.impl.YyGetKsgbListService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <br>
 * <b>功能：</b>考试信息服务<br>
 */
public class ExamInfoManager extends BaseUserService {

    /**
     * <br>
     * <b>功能：</b>考试场地详情页面<br>
     * 
     * @param baseUrl 网络请求的url，为空时使用默认地址
     * @param examId 考试id
     * @param businessTypeFzjg 发证机构代号
     * @return 场地详情页面信息
     */
    public ExamHtmlInfo getExamSiteDetail(String baseUrl, String examId, String businessTypeFzjg) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // The exam id is sent under the key xh together with the office and the app id. The
        // ExamHtmlInfo is returned without a null check, so a success with no body returns null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("xh", examId);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey()).withData(data).withBusinessTypeFzjg(businessTypeFzjg).build();
        ExamSiteDetailService examSiteDetailService;
        // StringUtils.isEmpty treats both null and "" as empty, so either falls back to
        // AppConfig.blank. Any other string, including whitespace only, is used as the base URL.
        if (StringUtils.isEmpty(baseUrl)) {
            examSiteDetailService = new ExamSiteDetailService(AppConfig.blank, requestParam);
        } else {
            examSiteDetailService = new ExamSiteDetailService(baseUrl, requestParam);
        }
        try {
            ResponseObject<ExamHtmlInfo> response = examSiteDetailService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <br>
     * <b>功能：</b>考试详情页面<br>
     * 
     * @param baseUrl 网络请求的url，为空时使用默认地址
     * @param examId 考试id
     * @param businessTypeFzjg 发证机构代号
     * @return html页面信息
     */
    public ExamHtmlInfo getExamSelfDetail(String baseUrl, String examId, String businessTypeFzjg) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // Same request as getExamSiteDetail (id under xh, office and app id), but it runs through
        // ExamSelfDetailService and so reaches that service's endpoint.
        Map<String, String> data = new HashMap<String, String>();
        data.put("xh", examId);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey()).withData(data).withBusinessTypeFzjg(businessTypeFzjg).build();
        ExamSelfDetailService examSelfDetailService;
        if (StringUtils.isEmpty(baseUrl)) {
            examSelfDetailService = new ExamSelfDetailService(AppConfig.blank, requestParam);
        } else {
            examSelfDetailService = new ExamSelfDetailService(baseUrl, requestParam);
        }
        try {
            ResponseObject<ExamHtmlInfo> response = examSelfDetailService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <br>
     * <b>功能：</b>查询考试场地列表<br>
     * 
     * @param baseUrl 网络请求的url，为空时使用默认地址
     * @param gnid 功能号
     * @param page 页数
     * @param size 每页数量
     * @param kskm 考试科目
     * @return 考试场地列表
     */
    public ResponseList<ExamSiteInfo> queryExamSiteList(String baseUrl, String gnid, int page, int size, String kskm) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // page and size go through the builder's paging setters, and the subject filter travels as
        // the kskm key in the data map.
        Map<String, String> data = new HashMap<String, String>();
        data.put("kskm", kskm);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey()).withPage(page).withBusinessTypeFzjg(gnid).withData(data)
                .withSize(size).build();
        ExamSiteListService examSiteListService;
        if (StringUtils.isEmpty(baseUrl)) {
            examSiteListService = new ExamSiteListService(AppConfig.blank, requestParam);
        } else {
            examSiteListService = new ExamSiteListService(baseUrl, requestParam);
        }
        try {
            ResponseList<ExamSiteInfo> response = examSiteListService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // The whole ResponseList is returned, not only its items, and its data is not
            // null-checked here.
            return response;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>考试路线列表 <br>
     * 
     * @param baseurl 网络请求的url，为空时使用默认地址
     * @param businessTypeFzjg 发证机构代号
     * @param page 页数
     * @param size 每页数量
     * @return 考试路线列表
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public ResponseList<ExamSelfRouteInfo> queryExamSelfRouteList(String baseurl, String businessTypeFzjg, int page, int size) throws ServiceResultException,
            ServiceExecuteException, ServiceNetworkFailedException {
        // No data object is attached to this request; only the app id, paging values and office
        // are sent.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey()).withPage(page).withBusinessTypeFzjg(businessTypeFzjg)
                .withSize(size).build();
        ExamSelfRouteListService examSelfRouteListService;
        if (StringUtils.isEmpty(baseurl)) {
            examSelfRouteListService = new ExamSelfRouteListService(AppConfig.blank, requestParam);
        } else {
            examSelfRouteListService = new ExamSelfRouteListService(baseurl, requestParam);
        }
        try {
            ResponseList<ExamSelfRouteInfo> response = examSelfRouteListService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>查询考试员列表 <br>
     * 
     * @param baseUrl 网络请求的url，为空时使用默认地址
     * @param businessTypeFzjg 发证机构代号
     * @param page 页数
     * @param size 每页数量
     * @return 考试员列表
     */
    public ResponseList<ExaminerInfo> queryExaminerList(String baseUrl, String businessTypeFzjg, int page, int size) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // The request is built the same way as in queryExamSelfRouteList; only the service class
        // that executes it differs.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey()).withPage(page).withBusinessTypeFzjg(businessTypeFzjg)
                .withSize(size).build();
        ExaminerListService examinerListService;
        if (StringUtils.isEmpty(baseUrl)) {
            examinerListService = new ExaminerListService(AppConfig.blank, requestParam);
        } else {
            examinerListService = new ExaminerListService(baseUrl, requestParam);
        }

        try {
            ResponseList<ExaminerInfo> response = examinerListService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // As with the other list queries, the whole response is handed back unchanged once
            // isSuccess is true.
            return response;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <br>
     * <b>功能：</b>查询科目考场 <br>
     * 
     * @param yyExamPlanParam 参数集合
     * @param baseUrl 网络请求的url，为空时使用默认地址
     * @param page 页数
     * @param size 每页个数
     * @param isYDbl 是否为异地办理
     * @return 科目考场列表
     */
    public ResponseList<IYyExamPlanInfoResult<IYYKsccBean>> queryKsgbList(YyExamPlanParam yyExamPlanParam, String baseUrl, int page, int size, boolean isYDbl)
            throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        // yyExamPlanParam must be non-null, because its getFzjg supplies the business-type office
        // before any request is made. The same object is also sent as the data.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<YyExamPlanParam>().withData(yyExamPlanParam).withAppid(getAppSessionKey()).withPage(page)
                .withBusinessTypeFzjg(yyExamPlanParam.getFzjg()).withSize(size).build();
        // baseUrl is reassigned locally so that both branches below share one fallback value.
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = AppConfig.blank;
        }
        YyGetKsgbListService yyGetKsgbListService;
        // isYDbl only selects the endpoint path; for example, true gives /m/drvpub/getYdKsgbList.
        // The request itself is identical in both cases.
        if (isYDbl) {
            yyGetKsgbListService = new YyGetKsgbListService(baseUrl, requestParam, "/m/drvpub/getYdKsgbList");
        } else {
            yyGetKsgbListService = new YyGetKsgbListService(baseUrl, requestParam, "/m/drvpub/getKsgbList");
        }
        try {
            ResponseList<IYyExamPlanInfoResult<IYYKsccBean>> response = yyGetKsgbListService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // Unlike the other list queries in this class, a success with null data is rejected as
            // C100008, so a returned response always has data.
            if (response.getData() == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return response;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <br>
     * <b>功能：</b>查询科目考场 <br>
     * 
     * @param fzjg 发证机构代号
     * @param baseUrl 网络请求的url，为空时使用默认地址
     * @param isYDbl 是否为异地办理
     * @return 考试科目及考试地点信息
     */
    public IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>> queryKmKcList(String fzjg, String baseUrl, boolean isYDbl) throws ServiceResultException,
            ServiceExecuteException, ServiceNetworkFailedException {
        // fzjg is sent twice: once as the fzjg key in the data map and once as the business-type
        // office.
        Map<String, String> data = new HashMap<String, String>();
        data.put("fzjg", fzjg);

        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withData(data).withBusinessTypeFzjg(fzjg).withAppid(getAppSessionKey()).build();
        if (StringUtils.isEmpty(baseUrl)) {
            baseUrl = AppConfig.blank;
        }
        YyGetKmKcListService yyGetKmKcListService;
        // The path is chosen as in queryKsgbList: getYdKmKcList for 异地 handling and getKmKcList
        // otherwise.
        if (isYDbl) {
            yyGetKmKcListService = new YyGetKmKcListService(baseUrl, requestParam, "/m/drvpub/getYdKmKcList");
        } else {
            yyGetKmKcListService = new YyGetKmKcListService(baseUrl, requestParam, "/m/drvpub/getKmKcList");
        }
        try {
            ResponseObject<IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>>> response = yyGetKmKcListService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // Only the data is returned, after the same C100008 check, so a successful call never
            // yields null.
            IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>> data2 = response.getData();
            if (data2 == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return data2;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
