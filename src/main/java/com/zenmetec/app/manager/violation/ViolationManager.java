/*
 * Wraps the server calls for traffic-violation work: index monitoring info, a vehicle's violation
 * records and their details, checks before processing, the confirmation data, unpaid-fee lookups,
 * online payment of an order, the handover document and its QR code, bank lists and SMS codes.
 * Each method builds an IRequestParam with the session key from the base class, often with
 * business type "3" and a value sent as the fzjg business field, then runs one service object. A
 * failed reply becomes a ServiceResultException with the server code. Most data queries also
 * reject a null payload with code C100008. Execute and network failures from the communication
 * layer become ServiceExecuteException and ServiceNetworkFailedException.
 */
package com.zenmetec.app.manager.violation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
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
import com.zenmetec.app.serverservices.entity.violation.IJdsDetailResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmCashier;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilDetailResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBeanResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilListResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.serverservices.entity.violation.IXhsParam;
import com.zenmetec.app.services.RequestParam.RequestParamBuilder;
import com.zenmetec.app.services.entity.vehicle.HphmzlParam;
import com.zenmetec.app.services.entity.violation.SurveilGetBankInfoListParam;
import com.zenmetec.app.services.entity.violation.SurveilGetJdsDetailParam;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;
import com.zenmetec.app.services.entity.violation.XhParam;
import com.zenmetec.app.services.entity.violation.XhsParam;
import com.zenmetec.app.services.violation.CheckPlclService;
import com.zenmetec.app.services.violation.CheckSurveilProcessService;
import com.zenmetec.app.services.violation.GetJdsDetailService;
import com.zenmetec.app.services.violation.GetJdsQrCodeService;
import com.zenmetec.app.services.violation.SurveilConfirmService;
import com.zenmetec.app.services.violation.SurveilGetBankInfoListService;
import com.zenmetec.app.services.violation.SurveilGetDetailInfoService;
import com.zenmetec.app.services.violation.SurveilGetIndexInfoListService;
import com.zenmetec.app.services.violation.SurveilGetWfcljlListService;
import com.zenmetec.app.services.violation.SurveilGetYzmService;
import com.zenmetec.app.services.violation.SurveilListService;
import com.zenmetec.app.services.violation.SurveilPayOnlineService;
import com.zenmetec.app.services.violation.SurveilWcbjkService;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 违法业务管理<br>
 * 
 */
public class ViolationManager extends BaseUserService {

    /**
     * 获取首页违法监控信息<br/>
     */
    public List<ISurveilInfoBeanResult> getIndexInfoList() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // Only the session key is sent, so the index list depends entirely on the session's user;
        // the request is built outside the try block.
        IRequestParam reqParam = new RequestParamBuilder<Void>().withAppid(getAppSessionKey()).build();
        SurveilGetIndexInfoListService service = new SurveilGetIndexInfoListService(AppConfig.blank, reqParam);
        try {
            // The list reply is checked twice: first for server success, then for a null list,
            // which is mapped to C100008 and its message.
            ResponseList<ISurveilInfoBeanResult> responseList = service.execute();
            if (!responseList.isSuccess()) {
                throw new ServiceResultException(responseList.getCode(), getErrorMessage(responseList));
            }
            if (responseList.getData() == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return responseList.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }

    /**
     * 获取指定车辆的违法记录<br/>
     */
    public ResponseObject<ISurveilListResult<ISurveilInfoBean>> getSurveilList(HphmzlParam hphmzlParam, String wfclState, int pageNum, int pageSize) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Paging comes straight from the caller, and wfclState rides in the fzjg business field
        // next to business type "3".
        IRequestParam reqParam = new RequestParamBuilder<HphmzlParam>().withData(hphmzlParam).withSize(pageSize).withPage(pageNum).withBusinessType("3")
                .withBusinessTypeFzjg(wfclState).withAppid(getAppSessionKey()).build();
        SurveilListService service = new SurveilListService(AppConfig.blank, reqParam);

        try {
            ResponseObject<ISurveilListResult<ISurveilInfoBean>> responseObject = service.execute();
            if (!responseObject.isSuccess()) {
                throw new ServiceResultException(responseObject.getCode(), getErrorMessage(responseObject));
            }
            if (responseObject.getData() == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            // The whole response object is returned rather than just its data, so callers can
            // still read the reply's code alongside the record list.
            return responseObject;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }

    /**
     * 车辆被监控期间处理结果查询<br/>
     */
    public String checkSurveilProcess(String hphm, String hpzl) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        HphmzlParam hphmzlParam = new HphmzlParam(hphm, hpzl);

        // The process check sends the plate number and type with business type "3", but no fzjg
        // value.
        IRequestParam reqParam = new RequestParamBuilder<HphmzlParam>().withData(hphmzlParam).withBusinessType("3").withAppid(getAppSessionKey()).build();
        CheckSurveilProcessService service = new CheckSurveilProcessService(AppConfig.blank, reqParam);
        try {
            CommResponse responseObj = service.execute();
            if (!responseObj.isSuccess()) {
                throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
            } else {
                // A successful check returns only the server's code string; any failure code comes
                // back as an exception instead.
                return responseObj.getCode();
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    /**
     * @param hphm
     * @param hpzl
     * @param clsbdh
     * @param fdjh
     * @param dcl
     */
    public String checkPlcl(String hphm, String hpzl, String clsbdh, String fdjh,String dcl)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException{
        // XhsParam takes its arguments as plate number, clsbdh, fdjh, then plate type, which is
        // not the order of this method's parameters.
        IXhsParam hphmzlParam = new XhsParam(hphm, clsbdh, fdjh, hpzl);
        // dcl is set after construction, because the XhsParam constructor does not take it.
        hphmzlParam.setDcl(dcl);
        // The plate type is sent twice: inside the XhsParam data and again as the fzjg business
        // field.
        IRequestParam reqParam = new RequestParamBuilder<IXhsParam>().withData(hphmzlParam).withBusinessTypeFzjg(hpzl).withBusinessType("3").withAppid(getAppSessionKey()).build();
        CheckPlclService service = new CheckPlclService(AppConfig.blank, reqParam);
        try {
            CommResponse responseObj = service.execute();
            if (!responseObj.isSuccess()) {
                throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
            } else {
                return responseObj.getCode();
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    /**
     * 查询违法确认信息<br/>
     */
    public ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier> getSurveilConfirm(String hpzl) throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // The confirmation query has no data body, only business type "3" with hpzl as fzjg.
        IRequestParam reqParam = new RequestParamBuilder<Void>().withBusinessType("3")
                .withBusinessTypeFzjg(hpzl).withAppid(getAppSessionKey()).build();
        SurveilConfirmService service = new SurveilConfirmService(AppConfig.blank, reqParam);
        try {
            ResponseObject<ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier>> object = service
                    .execute();
            if (!object.isSuccess()) {
                throw new ServiceResultException(object.getCode(), getErrorMessage(object));
            }
            ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier> surveilConfirmResult = object.getData();
            
            // A successful reply with no confirmation result is treated as an error with code
            // C100008, so callers never receive null from this method.
            if(surveilConfirmResult==null){
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return surveilConfirmResult;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }


    /**
     * 
     * 查询未处理交费记录<br/>
     */
    public ISurveilWcbjkResult getWcbjkInfo(String yzm, String cashierxh,String hpzl) throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {
        // The map stays null when cashierxh is null or empty. For example, "" sends no data, while
        // "A1" sends {"cashierxh":"A1"}.
        Map<String,String> paramsMap=null;
        if (!TextUtils.isEmpty(cashierxh)) {
            paramsMap=new HashMap<String, String>();
            paramsMap.put("cashierxh", cashierxh);
        }
        // The diamond builder sends the map, function id "3001", business type "3", hpzl as fzjg
        // and the caller's yzm.
        IRequestParam reqParam = new RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("3001").withBusinessTypeFzjg(hpzl).withBusinessType("3").withData(paramsMap).withYzm(yzm).build();
        SurveilWcbjkService service = new SurveilWcbjkService(AppConfig.blank, reqParam);
        try {
            ResponseObject<ISurveilWcbjkResult> object = service.execute();
            if (!object.isSuccess()) {
                throw new ServiceResultException(object.getCode(), getErrorMessage(object));
            }
            if (object.getData() == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return object.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    /**
     * 
     * 订单交费<br/>
     * 
     * @param orderId
     */
    public ISurveilWcbjkResult payOnline(String orderId) throws ServiceExecuteException, ServiceResultException,ServiceNetworkFailedException {
        // The order id is sent under the key "ddh". A null or empty id leaves the map null, so the
        // request goes out with no data.
        Map<String,String> paramsMap=null;
        if (!TextUtils.isEmpty(orderId)) {
            paramsMap=new HashMap<String, String>();
            paramsMap.put("ddh", orderId);
        }
        // Payment shares function id "3001" and the result type ISurveilWcbjkResult with the
        // unpaid-fee query, but sends no yzm and no fzjg.
        IRequestParam reqParam = new RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("3001").withBusinessType("3").withData(paramsMap).build();
        SurveilPayOnlineService service = new SurveilPayOnlineService(AppConfig.blank, reqParam);
        try {
            ResponseObject<ISurveilWcbjkResult> object = service.execute();
            if (!object.isSuccess()) {
                throw new ServiceResultException(object.getCode(), getErrorMessage(object));
            }
            if (object.getData() == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return object.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    /**
     * 获取指定记录详细信息<br/>
     * 
     * @param jlbh
     * @param hpzl
     */
    public ISurveilDetailResult getSurveilDetail(String jlbh, String hpzl) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        // The record detail is keyed by jlbh alone, while hpzl goes only into the fzjg business
        // field.
        XhParam xhParam = new XhParam(jlbh);

        IRequestParam reqParam = new RequestParamBuilder<XhParam>().withAppid(getAppSessionKey()).withBusinessType("3").withBusinessTypeFzjg(hpzl)
                .withGnid("3001").withData(xhParam).build();
        SurveilGetDetailInfoService service = new SurveilGetDetailInfoService(AppConfig.blank, reqParam);
        try {
            ResponseObject<ISurveilDetailResult> object = service.execute();
            if (!object.isSuccess()) {
                throw new ServiceResultException(object.getCode(), getErrorMessage(object));
            }
            if (object.getData() == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return object.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    /**
     * 查询记录的交接单详情<br/>
     */
    public IJdsDetailResult getJdsDetail(String daBH,String jldh ) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        // Built from daBH and jldh; getJdsQrCode builds the same parameter type from the same two
        // values.
        SurveilGetJdsDetailParam systemVersionParam=new SurveilGetJdsDetailParam(daBH,jldh);
        // This request sends function id "3001" with no business type and no fzjg.
        IRequestParam reqParam = new RequestParamBuilder<SurveilGetJdsDetailParam>().withAppid(getAppSessionKey()).withGnid("3001").withData(systemVersionParam).build();
        GetJdsDetailService service = new GetJdsDetailService(AppConfig.blank, reqParam);
        try {
            ResponseObject<IJdsDetailResult> object = service.execute();
            if (!object.isSuccess()) {
                throw new ServiceResultException(object.getCode(), getErrorMessage(object));
            }
            if (object.getData() == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }
            return object.getData();
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
    /**
     * 查询车辆违法处理记录<br/>
     */
    public List<SurveilOrderResult<SurveilOrderBean>> getWfcljlList(String hphm, String hpzl) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        HphmzlParam hphmzlParam=new HphmzlParam(hphm,hpzl);
        IRequestParam reqParam = new RequestParamBuilder<HphmzlParam>().withData(hphmzlParam).withAppid(getAppSessionKey()).build();
        SurveilGetWfcljlListService service = new SurveilGetWfcljlListService(AppConfig.blank, reqParam);
        try {
            ResponseList<SurveilOrderResult<SurveilOrderBean>> responseGroup = service.execute();
            if (!responseGroup.isSuccess()) {
                throw new ServiceResultException(responseGroup.getCode(), getErrorMessage(responseGroup));
            }
            List<SurveilOrderResult<SurveilOrderBean>> wfcljlList=responseGroup.getData();
            // A null list is an error, but an empty list is returned as it is.
            if (wfcljlList==null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
            }else {
                return wfcljlList;
            }

        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }



    /**
     * 获取短信验证码<br/>
     */
    public String getVerificationCode(String jkyxqssj) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            // jkyxqssj is sent as the fzjg business field with business type "3"; no data body
            // goes with it.
            IRequestParam reqParam = new RequestParamBuilder<Void>().withAppid(getAppSessionKey()).withBusinessType("3").withBusinessTypeFzjg(jkyxqssj)
                    .build();
            CommResponse object = new SurveilGetYzmService(AppConfig.blank, reqParam).execute();
            if (!object.isSuccess()) {
                throw new ServiceResultException(object.getCode(), getErrorMessage(object));
            } else {
                // The server message is treated as the reply text. When it is null or empty, a
                // fixed success text is returned instead, so callers always get a non-empty string
                // on success.
                String verificationCode = object.getMessage();
                return TextUtils.isEmpty(verificationCode)?"获取验证码成功！":verificationCode;
            }

        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询本指定架构下的银行列表<br/>
     * <p/>
     * @param jgbm
     */
    public List<ISurveilBankInfoListResult> getBankInfoList(String jgbm,String hpzl) throws ServiceResultException, ServiceExecuteException,
            ServiceNetworkFailedException {
        try {
            SurveilGetBankInfoListParam reqParaParam=new SurveilGetBankInfoListParam(jgbm);
            // The bank list is keyed by jgbm in the data and hpzl as fzjg.
            IRequestParam reqParam = new RequestParamBuilder<SurveilGetBankInfoListParam>().withAppid(getAppSessionKey()).withData(reqParaParam).withBusinessTypeFzjg(hpzl).build();
            ResponseList<ISurveilBankInfoListResult> responseObj = new SurveilGetBankInfoListService(AppConfig.blank, reqParam).execute();
            if (!responseObj.isSuccess()) {
                throw new ServiceResultException(responseObj.getCode(), getErrorMessage(responseObj));
            } else {
                // Unlike the other list queries, this one has no null check, so a null list from a
                // successful reply reaches the caller.
                return responseObj.getData();
            }

        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }
    /**
     * 查询指定交接单的交接二维码<br/>
     */
    public Bitmap getJdsQrCode(String daBH,String jldh)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            try {
                SurveilGetJdsDetailParam getJdsQrCodeParam=new SurveilGetJdsDetailParam(daBH,jldh);
                IRequestParam reqParam = new RequestParamBuilder<SurveilGetJdsDetailParam>().withAppid(getAppSessionKey()).withData(getJdsQrCodeParam).build();
                // This service is built without AppConfig.blank, and its execute result is cast to
                // InputStream holding the image bytes.
                InputStream imageStream=(InputStream)new GetJdsQrCodeService(reqParam).execute();
                // Only a missing stream is mapped to C100008; bytes that cannot be decoded make
                // BitmapFactory.decodeStream return null, and that null is returned.
                if(imageStream==null){
                    throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
                }
                Bitmap bitmap= BitmapFactory.decodeStream(imageStream);
                return bitmap;
            } catch (ExecuteException e) {
                // Here the whole ExecuteException is wrapped, not just its cause as in the other
                // methods.
                throw new ServiceExecuteException(e);
            } catch (NetworkFialedException e) {
                throw new ServiceNetworkFailedException(e);
            }
    }


}
