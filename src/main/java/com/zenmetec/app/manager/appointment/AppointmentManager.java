/*
 * Wraps the appointment server calls as methods that return typed results. Each method follows the
 * same steps: build an IRequestParam with RequestParam.RequestParamBuilder, give it to a service
 * object along with AppConfig.blank and sometimes a path, call execute, turn a failed response
 * into a ServiceResultException carrying the server code and the getErrorMessage text, and return
 * the data or the code. Errors from the JSON client are rethrown as ServiceExecuteException or
 * ServiceNetworkFailedException, so callers deal only with the three service-layer exception
 * types. Methods that take a boolean ydyy choose between a /m/ydyy/ endpoint and a /m/bdyy/
 * endpoint, and no state is kept between calls.
 */
package com.zenmetec.app.manager.appointment;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.exmination.ExamPeriod;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYKskmBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.Wwlsh;
import com.zenmetec.app.services.entity.YYKcdhParam;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckKskm;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyCityResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyExamModeInfo;
import com.zenmetec.app.services.impl.QxyySaveDrvQxyyService;
import com.zenmetec.app.services.impl.QxyySaveDrvYdQxyyService;
import com.zenmetec.app.services.impl.YYCheckKskmService;
import com.zenmetec.app.services.impl.YYGetComfirmInfo;
import com.zenmetec.app.services.impl.YYGetKcddMapService;
import com.zenmetec.app.services.impl.YYGetKsddOrKsyyService;
import com.zenmetec.app.services.impl.YYGetKskmService;
import com.zenmetec.app.services.impl.YYInitYdyyQueryService;
import com.zenmetec.app.services.impl.YYInitYyCityService;
import com.zenmetec.app.services.impl.YYInitYyQueryService;
import com.zenmetec.app.services.impl.YyInitQxyyQueryService;
import com.zenmetec.app.services.impl.YyInitYdQxyyQueryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 
 * <br>
 * <b>功能：</b>预约管理<br>
 */
public class AppointmentManager extends BaseUserService {
    /**
     * 
     * <br>
     * <b>功能：</b>获取预约城市<br>
     * 
     * @return 预约城市信息
     * @throws ServiceExecuteException 业务执行异常
     * @throws ServiceNetworkFailedException 网络异常
     * @throws ServiceResultException 服务返回的结果异常
     */
    public DrvYyCityResult queryCities() throws ServiceExecuteException, ServiceNetworkFailedException, ServiceResultException {
        // Requests the city list with only the app session key set. A failed response becomes a
        // ServiceResultException with the server's code. A successful response with no data also
        // becomes a ServiceResultException, using code C100008, so the method returns only
        // non-null data.
        try {
            // The builder is typed with Void because this request carries no data object, only the
            // app id from getAppSessionKey.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Void>().withAppid(getAppSessionKey()).build();
            YYInitYyCityService yyInitYyCityService = new YYInitYyCityService(AppConfig.blank, requestParam);
            ResponseObject<DrvYyCityResult> response = yyInitYyCityService.execute();
            if (!response.isSuccess()) {
                // The server's response code is passed into the exception unchanged, and the
                // readable text comes from getErrorMessage in BaseUserService.
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            DrvYyCityResult data = response.getData();
            if (data == null) {
                // C100008 is reported for a success without data, so "no data" reaches callers as
                // an exception rather than as a null return.
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return data;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>获取异地预约信息<br>
     * 
     * @param ydFzjg 异地发证机构
     * @param gnid 功能号
     * @return 异地预约信息
     * @throws ServiceExecuteException 异常
     * @throws ServiceNetworkFailedException 异常
     * @throws ServiceResultException 异常
     */
    public DrvYyCheckResult queryYdAppointment(String ydFzjg, String gnid) throws ServiceExecuteException, ServiceNetworkFailedException, ServiceResultException {
        // Sends the 异地 issuing office inside a data map, together with gnid and the app id. As in
        // queryCities, both an unsuccessful response and a successful one with a null body end in
        // ServiceResultException, the second with C100008.
        try {
            Map<String, String> data = new HashMap<String, String>();
            // The office travels under the lowercase key ydfzjg. A null ydFzjg is stored as a null
            // value, because HashMap accepts null values.
            data.put("ydfzjg", ydFzjg);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withGnid(gnid).withAppid(getAppSessionKey()).withData(data).build();
            YYInitYdyyQueryService yyInitYdyyQueryService = new YYInitYdyyQueryService(AppConfig.blank, requestParam);
            ResponseObject<DrvYyCheckResult> response = yyInitYdyyQueryService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            DrvYyCheckResult responseData = response.getData();
            if (responseData == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return responseData;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>获取预约信息<br>
     * 
     * @param businessTypeFzjg 发证机构代号
     * 
     * @param gnid 功能号
     * @return 预约信息
     * @throws ServiceExecuteException 异常
     * @throws ServiceNetworkFailedException 异常
     * @throws ServiceResultException 异常
     */
    public DrvYyCheckResult queryAppointment(String businessTypeFzjg, String gnid) throws ServiceExecuteException, ServiceNetworkFailedException, ServiceResultException {
        // Unlike queryYdAppointment, the office is set through withBusinessTypeFzjg and no data
        // map is attached. The result type and the null-body rule are the same.
        try {
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Void>().withBusinessTypeFzjg(businessTypeFzjg).withGnid(gnid).withAppid(getAppSessionKey()).build();
            YYInitYyQueryService yyInitYyQueryService = new YYInitYyQueryService(AppConfig.blank, requestParam);
            ResponseObject<DrvYyCheckResult> response = yyInitYyQueryService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            DrvYyCheckResult data = response.getData();
            if (data == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return data;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>获取考试预约地区信息<br>
     * 
     * @param ydyy 是否为异地预约
     * @return 考试预约地区信息
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public Map<String, String> getKsyyBranches(boolean ydyy) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        // This request sets no app id, gnid or data, so the only input that varies is the path
        // chosen below.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Void>().build();
        // ydyy=true selects the 异地 endpoint and false the local one; for example, true gives
        // /m/ydyy/ksyybranch.
        String path = ydyy ? "/m/ydyy/ksyybranch" : "/m/bdyy/ksyybranch";
        YYGetComfirmInfo yyGetKsxxService = new YYGetComfirmInfo(AppConfig.blank, requestParam, path);
        try {
            ResponseObject<Map<String, String>> response = yyGetKsxxService.execute();
            // Unlike the query methods above, a success with null data is returned as null, so
            // callers must handle a null map.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>校验考试科目<br>
     * 
     * @param kskm 考试科目
     * @param gnid 功能号
     * @param ydyy 是否为异地预约
     * @return 校验结果
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public DrvYyCheckKskm checkKskm(String kskm, String gnid, boolean ydyy) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // The path is chosen as in getKsyyBranches: true goes to /m/ydyy/checkkskm and false to
        // /m/bdyy/checkkskm.
        String path = ydyy ? "/m/ydyy/checkkskm" : "/m/bdyy/checkkskm";
        Map<String, String> data = new HashMap<String, String>();
        data.put("kskm", kskm);
        // The subject code is sent under the key kskm with the caller's gnid. The app session key
        // is not attached to this request.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withGnid(gnid).withData(data).build();
        YYCheckKskmService yyCheckKskmService = new YYCheckKskmService(AppConfig.blank, requestParam, path);
        try {
            ResponseObject<DrvYyCheckKskm> response = yyCheckKskmService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // A success with no body is replaced by a new DrvYyCheckKskm built from false and the
            // same gnid, so a successful call never returns null here.
            return response.getData() == null ? new DrvYyCheckKskm(false, gnid) : response.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>获取科目列表<br>
     * 
     * @return 考试科目列表
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public List<ExamPeriod> getKskmList() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The gnid is fixed to 2016 in this method rather than passed in, and only the app id goes
        // with it.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Void>().withGnid("2016").withAppid(getAppSessionKey()).build();
        YYGetKskmService yyGetKskmService = new YYGetKskmService(AppConfig.blank, requestParam);
        try {
            ResponseList<IYYKskmBean> response = yyGetKskmService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // The server list is copied into ExamPeriod objects, one per bean and in the same
            // order, so an empty server list gives an empty result list.
            List<IYYKskmBean> kskmbeans = response.getData();
            List<ExamPeriod> periods = new ArrayList<ExamPeriod>();
            for (IYYKskmBean iyykskmbean : kskmbeans) {
                ExamPeriod p = new ExamPeriod();
                // The bean's kskm value is stored in the begin-date field and its description in
                // the finish-date field, and consumers of this list read them back from those two
                // setters' fields.
                p.setBeginDate(iyykskmbean.getKskmValue());
                p.setFinishDate(iyykskmbean.getKskmDesc());
                periods.add(p);
            }
            return periods;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <br>
     * <b>功能：</b>查询取消预约信息<br>
     * 
     * @param businessTypeFzjg 发证机构代号
     * @param wwlsh 委外流水号
     * @return 取消预约信息
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public IYyInitQxyyQueryResult<IYyInitQxyyQueryBean> queryQxyyInfo(String wwlsh, String businessTypeFzjg) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Note the argument order: wwlsh comes first, then the office, which differs from the
        // order in the javadoc. wwlsh goes in the data map, and gnid is fixed to 2015. The data is
        // returned as is, so a success with no body returns null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("wwlsh", wwlsh);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withGnid("2015").withBusinessTypeFzjg(businessTypeFzjg).withData(data).withAppid(getAppSessionKey())
                .build();
        YyInitQxyyQueryService yyInitYyQueryService = new YyInitQxyyQueryService(AppConfig.blank, requestParam);
        try {
            ResponseObject<IYyInitQxyyQueryResult<IYyInitQxyyQueryBean>> response = yyInitYyQueryService.execute();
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
     * <b>功能：</b>查询异地取消预约信息<br>
     * <b>用法：</b>该函数用于异地查询取消预约信息<br>
     * 
     * @param wwlsh 委外流水号
     * @param ydFzjg 异地发证机构
     * @return 取消预约信息
     * @throws ServiceExecuteException 异常
     * @throws ServiceResultException 异常
     * @throws ServiceNetworkFailedException 异常
     */
    public Map<String, String> queryYdQxyyInfo(String wwlsh, String ydFzjg) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The 异地 variant puts both wwlsh and ydfzjg in the data map under the fixed gnid 2022 and
        // sets no business-type office. The untyped string map is returned as is, even when it is
        // null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("wwlsh", wwlsh);
        data.put("ydfzjg", ydFzjg);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withGnid("2022").withData(data).withAppid(getAppSessionKey()).build();
        YyInitYdQxyyQueryService yyInitYdQxyyQueryService = new YyInitYdQxyyQueryService(AppConfig.blank, requestParam);
        try {
            ResponseObject<Map<String, String>> response = yyInitYdQxyyQueryService.execute();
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
     * <b>功能：</b>取消预约<br>
     * 
     * @param wwlsh 委外流水号
     * @param yzm 验证码
     * @return 服务返回的结果码
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public String saveDrvQxyy(String wwlsh, String yzm) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The cancellation is saved under gnid 2015, the same value that queryQxyyInfo sends. The
        // verification code yzm goes through withYzm rather than inside the Wwlsh data object.
        Wwlsh param = new Wwlsh();
        param.setWwlsh(wwlsh);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Wwlsh>().withAppid(getAppSessionKey()).withData(param).withYzm(yzm).withGnid("2015").build();
        QxyySaveDrvQxyyService qxyySaveDrvQxyyService = new QxyySaveDrvQxyyService(AppConfig.blank, requestParam);
        try {
            ResponseObject<String> response = qxyySaveDrvQxyyService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // On success the method returns the response code, not any data. A failed response has
            // already thrown above, so it never reaches this line.
            return response.getCode();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <br>
     * <b>功能：</b>保存异地取消预约信息<br>
     * 
     * @param wwlsh 委外流水号
     * @param yzm 验证码
     * @param ydFzjg 异地发证机构
     * @param fzjg 预约发证机构代号
     * @return 服务返回的结果码
     * @throws ServiceExecuteException
     * @throws ServiceResultException
     * @throws ServiceNetworkFailedException
     */
    public String saveYdQxyy(String wwlsh, String yzm, String ydFzjg, String fzjg) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Sends wwlsh, ydfzjg and fzjg in one map under gnid 2022, the value that queryYdQxyyInfo
        // uses, with yzm set through the builder.
        Map<String, String> data = new HashMap<String, String>();
        data.put("wwlsh", wwlsh);
        data.put("ydfzjg", ydFzjg);
        data.put("fzjg", fzjg);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey()).withGnid("2022").withData(data).withYzm(yzm).build();
        QxyySaveDrvYdQxyyService qxyySaveDrvYdQxyyService = new QxyySaveDrvYdQxyyService(AppConfig.blank, requestParam);
        try {
            // The response is typed Void and carries no usable data, so only its code is returned
            // on success.
            ResponseObject<Void> response = qxyySaveDrvYdQxyyService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            return response.getCode();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * <br>
     * <b>功能：</b>获取考车点地图<br>
     * 
     * @param kcdhCode 考车点代号
     * @param kcdhName 考车点名称
     * @param kcdhAddr 考车点地址
     * @param kcdhType 考车点类型
     * @param gnid 功能号
     * @param businessTypeFzjg 发证机构
     * @return 考车点列表
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public List<ISurveilBankInfoListResult> queryKcddMap(String kcdhCode, String kcdhName, String kcdhAddr, String kcdhType, String gnid, String businessTypeFzjg)
            throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        // 类型 "4" 按 "1" 查询
        kcdhType = TextUtils.isEmpty(kcdhType) ? kcdhType : ("4".endsWith(kcdhType) ? "1" : kcdhType);
        // From the line above: a null or empty kcdhType passes through unchanged. For a non-empty
        // value, "4".endsWith(kcdhType) holds only when the value is exactly "4". For example, "4"
        // becomes "1" while "14" stays "14". The four fields are then packed into one YYKcdhParam
        // sent as data.
        YYKcdhParam param = new YYKcdhParam(kcdhCode, kcdhName, kcdhAddr, kcdhType);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<YYKcdhParam>().withGnid(gnid).withData(param).withBusinessTypeFzjg(businessTypeFzjg).withAppid(getAppSessionKey())
                .build();
        YYGetKcddMapService yyGetKcddMapService = new YYGetKcddMapService(AppConfig.blank, requestParam);
        try {
            ResponseList<ISurveilBankInfoListResult> response = yyGetKcddMapService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // The list is returned as is, with no null check, so a success without data returns
            // null.
            return response.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 
     * <br>
     * <b>功能：</b>获取考试地点或考试预约类型<br>
     * 
     * @param kskm 考试科目
     * @param yyFzjg 预约发证机构，仅异地预约时使用
     * @param gnid 功能号
     * @param ydyy 是否为异地预约
     * @return 考试方式信息
     * @throws ServiceResultException
     * @throws ServiceExecuteException
     * @throws ServiceNetworkFailedException
     */
    public DrvYyExamModeInfo queryKsddOrKsyy(String kskm, String yyFzjg, String gnid, boolean ydyy) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        // The local path is the default. When ydyy is true, the path switches and yyfzjg is added
        // to the map, so yyFzjg is ignored entirely for local appointments.
        String path = "/m/bdyy/getKsddOrKsyy";
        Map<String, String> param = new HashMap<String, String>();
        param.put("kskm", kskm);
        if (ydyy) {
            path = "/m/ydyy/getKsddOrKsyy";
            param.put("yyfzjg", yyFzjg);
        }
        // Like checkKskm, this request carries gnid and data but no app session key.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withGnid(gnid).withData(param).build();
        YYGetKsddOrKsyyService yyGetKsddOrKsyyService = new YYGetKsddOrKsyyService(AppConfig.blank, requestParam, path);
        try {
            ResponseObject<DrvYyExamModeInfo> response = yyGetKsddOrKsyyService.execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
            // The exam mode info is returned without a null check, unlike queryCities and the two
            // appointment queries.
            return response.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

}
