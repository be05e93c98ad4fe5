/*
 * Wraps each step of the vehicle number selection flow in one blocking server call: checking
 * vehicle, owner and place, drawing or self-numbering a plate, locking, confirming, unlocking,
 * uploading an invoice and fetching contact, department, configuration and barcode data. Every
 * call builds an IRequestParam with the function code from getServiceCode and the static
 * systemCode. It picks the gateway URL from AppConfig and constructs the matching service, using
 * the constructor with an explicit path whenever isSpecialBusiness holds. A non-success response
 * becomes a ServiceResultException, and the client's ExecuteException and NetworkFialedException
 * are rethrown as their service counterparts. The static businessType and systemCode are read by
 * every request, and the static selfNumberCache keeps the self-number segment string across calls
 * and instances.
 */
package com.zenmetec.app.manager.vehicle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.vehicle.AreaEntity;
import com.zenmetec.app.manager.entity.vehicle.CheckResult;
import com.zenmetec.app.manager.entity.vehicle.DepartmentEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehXHGetDeptAndXzqhResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehXHGetYhpzInfoResult;
import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoGlbmBean;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.vehicle.HphmzlParam;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.VehHDCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckResult;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehLockFormatParam;
import com.zenmetec.app.services.entity.vehicle.VehLockNumberResult;
import com.zenmetec.app.services.entity.vehicle.VehLockRandomParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.VehSelfNumberParam;
import com.zenmetec.app.services.entity.vehicle.VehXHCheckClsdbhParam;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoFourBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.services.vechicle.VehAddChooseService;
import com.zenmetec.app.services.vechicle.VehClppListService;
import com.zenmetec.app.services.vechicle.VehCommitInfoService;
import com.zenmetec.app.services.vechicle.VehGetDefaultContactService;
import com.zenmetec.app.services.vechicle.VehHDCheckService;
import com.zenmetec.app.services.vechicle.VehHphmCheckService;
import com.zenmetec.app.services.vechicle.VehIdentifyCheckService;
import com.zenmetec.app.services.vechicle.VehLockFormatService;
import com.zenmetec.app.services.vechicle.VehLockRandomService;
import com.zenmetec.app.services.vechicle.VehLotteryService;
import com.zenmetec.app.services.vechicle.VehRemoveChooseService;
import com.zenmetec.app.services.vechicle.VehSaveXhSmsService;
import com.zenmetec.app.services.vechicle.VehUploadInvoiceService;
import com.zenmetec.app.services.vechicle.VehXHCheckClsdbhService;
import com.zenmetec.app.services.vechicle.VehXHCheckUserService;
import com.zenmetec.app.services.vechicle.VehXHConfirmHphmService;
import com.zenmetec.app.services.vechicle.VehXHGetDeptAndXzqhService;
import com.zenmetec.app.services.vechicle.VehXHGetYhpzInfoService;
import com.zenmetec.app.services.vechicle.VehXHSelfNumberService;
import com.zenmetec.app.services.vechicle.VehXHUnlockHphmService;
import com.zenmetec.app.services.vechicle.VehxhCreateBarService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 车辆选号Manager
 */
public class XuanHaoManager extends BaseUserService {

    /**
     * Shared by all instances and read on each request through getServiceCode and
     * isSpecialBusiness. The values "1021" and "1022" switch requests to those codes and to the
     * path-taking service constructors. Any other value, null included, falls back to code "1001"
     * and the constructors without a path.
     */
    public static String businessType;
    /**
     * Passed to withBusinessTypeFzjg on every request. Because it is static, a new value applies
     * to all instances at once and to every later call in the flow.
     */
    public static String systemCode;
    /**
     * Holds the segment string the server returns for self numbering. getSelfNumberSegments calls
     * the server only while this is blank, so once it is filled every instance reuses it until
     * something assigns it again.
     */
    public static String selfNumberCache;
    
    /**
     * 地点校验接口
     */
    public String checkHd(String hphm, String zxwz, String jdcsyr, String hpzl)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // The try covers building the request and the call, so the two checked client failures
        // raised by execute are translated into the service exceptions this method declares.
        try {
            VehHDCheckParam vehHDCheckParam = new VehHDCheckParam(hphm, zxwz, jdcsyr);
            // hpzl is not a constructor argument of VehHDCheckParam, so it is set on the field
            // after construction and before the object is handed to the builder.
            vehHDCheckParam.hpzl = hpzl;
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(vehHDCheckParam).build();

            // Starts from AppConfig.blank and switches to AppConfig.webUrl only when that is
            // non-empty, so an unset web URL still gives a base value. The same selection is
            // repeated in every call below.
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            // With businessType "1021" or "1022" the service gets the explicit check-place path.
            // With null or any other value the two-argument constructor is used instead.
            VehHDCheckService service = isSpecialBusiness() ? new VehHDCheckService(gatewayUrl,
                    param, "/m/appshvehxh/checkhd") : new VehHDCheckService(gatewayUrl, param);
            ResponseObject<String> baseResponse = (ResponseObject) service.execute();
            // A response that reports failure is turned into a ServiceResultException carrying the
            // server code and the message from getErrorMessage, so a failed response is never
            // returned to the caller.
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // Only the response code is returned and the body is ignored, so callers branch on the
            // code string.
            return baseResponse.getCode();

        } catch (ExecuteException ee) {
            // Each client exception is wrapped one to one, so callers only need to catch the three
            // service exception types.
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * 获取默认联系人信息
     */
    public VehXHDefaultContactResult getDefaultContact()
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // No data object is attached, so the request carries only the function code and
            // systemCode.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehGetDefaultContactService service = isSpecialBusiness() ?
                    new VehGetDefaultContactService(gatewayUrl, param, "/m/appshvehxh/getDefaultContact")
                    : new VehGetDefaultContactService(gatewayUrl, param);
            ResponseObject<VehXHDefaultContactResult> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // Returns the parsed body directly; no defaults are filled in here.
            return baseResponse.getData();

        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * 选号首页车主信息提交
     */
    public Object getIndexInfo()
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehXHCheckUserService service = isSpecialBusiness() ? new VehXHCheckUserService(gatewayUrl,
                    param, "/m/appshvehxh/index") : new VehXHCheckUserService(gatewayUrl, param);
            // The data is a MapResult whose five slots, zero to four, each hold a different bean
            // type. The branches below return at most one of them.
            ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            
            //获取map属性
            MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean> mapResult =baseResponse.getData();

            //状态码 放进公共的实体里面去
            CheckResult con=new CheckResult();
            con.setCode(baseResponse.getCode());
            
            // Slots are tested in the order one, zero, two, three, four, and the first non-null
            // one wins. For example, a response with zero and two filled returns the
            // XuanHaoZeroBean. obj stays null when every slot is empty, so a null return is
            // possible besides the five bean types.
            Object obj = null;
            // 判断状态是那个
            if (mapResult.getOne() != null) {
                obj = mapResult.getOne();
            } else if (mapResult.getZero() != null) {
                obj = mapResult.getZero();
            } else if (mapResult.getTwo() != null) {
                obj = mapResult.getTwo();
            } else if (mapResult.getThree() != null) {
                obj = mapResult.getThree();
            } else if (mapResult.getFour() != null) {
                obj = mapResult.getFour();
            }
            // The declared type is Object, so the runtime type of the returned bean is the only
            // sign of which slot was chosen.
            return obj;
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    /**
     * 摇号
     */
    public VehLotteryResult drawLottery(VehLotteryParam vehLotteryParam)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // The caller's VehLotteryParam is sent unchanged as the request data.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(vehLotteryParam).build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehLotteryService service = isSpecialBusiness() ? new VehLotteryService(gatewayUrl,
                    param, "/m/appshvehxh/getNewRandHphm") : new VehLotteryService(gatewayUrl, param);
            ResponseObject<VehLotteryResult> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // Returns the parsed VehLotteryResult without keeping any of it in this manager.
            return baseResponse.getData();

        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }

    /**
     * 确定摇号结果，进入随机锁定号码界面
     * @param hphm 号牌号码
     */
    public XuanHaoThreeBean getConfirmRandomHphm(String hphm)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // The chosen number is wrapped in VehLockRandomParam and sent as the request data.
            VehLockRandomParam vehLockRandomParam = new VehLockRandomParam(hphm);
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(vehLockRandomParam).build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehLockRandomService service = isSpecialBusiness() ? new VehLockRandomService(gatewayUrl,
                    param, "/m/appshvehxh/confirmRandHphm") : new VehLockRandomService(gatewayUrl, param);
            ResponseObject<Map<String, XuanHaoThreeBean>> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // The data is a map keyed by slot name, and only the "three" entry is read. If that
            // key is absent, Map.get gives null, which is returned rather than thrown.
            return baseResponse.getData().get("three");

        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * 加入已选车牌
     */
    public String addChooseHphm(String hphm)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // A one-entry map produces a request body with the single key hphm, so no separate
            // parameter class is needed.
            Map<String, String> map = new HashMap<String, String>();
            map.put("hphm",hphm);
             
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(map)
                    .build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehAddChooseService service = isSpecialBusiness() ? new VehAddChooseService(gatewayUrl,
                    param, "/m/appshvehxh/addToChooseHphm") : new VehAddChooseService(gatewayUrl, param);
            ResponseObject<String> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
           
            // As in checkHd, success is reported by returning the response code.
            return baseResponse.getCode();

        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }

    /**
     * 删除已选中号码
     */
    public boolean removeChooseHphm()
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            // Besides the function code and systemCode, this request adds getAppSessionKey as the
            // app id and sends no data.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withAppid(getAppSessionKey())
                    .build();
            
            VehRemoveChooseService service = isSpecialBusiness() ? new VehRemoveChooseService(gatewayUrl,
                    param, "/m/appshvehxh/removeChooseHphm") : new VehRemoveChooseService(gatewayUrl, param);
            // A plain CommResponse is enough because no body is read.
            CommResponse baseResponse = (CommResponse) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // Returns true on success and throws otherwise, so false is never returned.
            return true;

        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }

    /**
     * 锁定号码(指定锁定)
     */
    public VehLockNumberResult lockHphm(VehLockFormatParam vehLockFormatParam)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // The prepared VehLockFormatParam goes out as the request data, with no further checks
            // here.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(vehLockFormatParam).build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehLockFormatService service = isSpecialBusiness() ? new VehLockFormatService(gatewayUrl,
                    param, "/m/appshvehxh/lockHphm") : new VehLockFormatService(gatewayUrl, param);
            ResponseObject<VehLockNumberResult> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // Returns the VehLockNumberResult from the body as parsed.
            return baseResponse.getData();
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
   

    
    /**
     * 车辆选号查询车辆信息
     */
    public VehxhAllInfoBean checkIdentify(VehIdentifyCheckParam vehIdentifyCheckParam)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // The verification code from the parameter is sent twice: as its own request field
            // through withYzm and inside the data object.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withYzm(vehIdentifyCheckParam.yzm)
                    .withData(vehIdentifyCheckParam)
                    .build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            // Under the special business types this call uses the same path as checkClsbdhResult,
            // although the two send different data and read different result types.
            VehIdentifyCheckService service = isSpecialBusiness() ? new VehIdentifyCheckService(gatewayUrl,
                    param, "/m/appshvehxh/checkClsbdh") : new VehIdentifyCheckService(gatewayUrl, param);
            
            ResponseObject<VehxhAllInfoBean> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            return baseResponse.getData();
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    /**
     * 查询车型信息
     * @param clpp 车辆品牌
     */
    public List<VehXHDefaultContactResult.VehBrand> getBrandList(String clpp)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // The brand text is wrapped in a map under the key clpp to form the request body.
            Map<String, String> map = new HashMap<String, String>();
            map.put("clpp", clpp);
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(map)
                    .build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehClppListService service = isSpecialBusiness() ? new VehClppListService(gatewayUrl,
                    param, "/m/appshvehxh/getclpplist") : new VehClppListService(gatewayUrl, param);
            // This service yields a ResponseList, so getData returns the list of VehBrand entries
            // directly.
            ResponseList<VehXHDefaultContactResult.VehBrand> baseResponse = (ResponseList) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            return baseResponse.getData();
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    /**
     * 上传发票
     * @param clsbdh 车辆识别代号
     * @param path 图片路径
     */
    public String uploadInvoice(String clsbdh,String path,String fzjg)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // Default result, returned unchanged when path is null; in that case no file is opened and
        // no request is made.
        String resultData = "未获取到发票图片";
        if(path != null){
            Map<String, String> map = new HashMap<String, String>();
            map.put("clsbdh", clsbdh);
            
            // The file is opened before any request is built, so a missing file ends the call with
            // the A100002 code and message rather than a network error.
            File invoiceFile = new File(path);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(invoiceFile);
            } catch (FileNotFoundException e) {
                throw new ServiceResultException(ResponseCode.A100002.name(),
                        ResponseCode.A100002.getMessage());
            }
            
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            // This request also adds the session key, business type "1" and the clsbdh map. It
            // calls withBusinessTypeFzjg a second time, with the fzjg argument, after systemCode.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withData(map)
                    .withBusinessTypeFzjg(fzjg)
                    .build();
            
            // The open stream, the packet type from getPacketFileType and the file name are handed
            // to the service together with the request parameters.
            VehUploadInvoiceService service = isSpecialBusiness() ? 
                    new VehUploadInvoiceService(gatewayUrl,param, fis, getPacketFileType(invoiceFile),
                            invoiceFile.getName(), "/m/appshvehxh/saveInvoice")
                    : new VehUploadInvoiceService(gatewayUrl,param, fis, getPacketFileType(invoiceFile),
                            invoiceFile.getName());
                   
            // Only execute raises the client exceptions, so the try starts here rather than at the
            // top; the earlier file failure is already a ServiceResultException.
            try {
                // On success the server's data is used as the message when it is non-empty;
                // otherwise the fixed success text replaces it. For example, data "" yields the
                // fixed text.
                ResponseObject<String> baseResponse = (ResponseObject) service.execute();
                if (!baseResponse.isSuccess()) {
                    throw new ServiceResultException(baseResponse.getCode(),
                            getErrorMessage(baseResponse));
                }
                
                //提示信息
                resultData = baseResponse.getData() != null && !TextUtils.isEmpty(baseResponse.getData()) 
                        ? baseResponse.getData() : "发票信息保存成功，请耐心等待审核结果";
            } catch (ExecuteException ee) {
                throw new ServiceExecuteException(ee);
            } catch (NetworkFialedException nfe) {
                throw new ServiceNetworkFailedException(nfe);
            }
        }
        // Holds the default text, the server message or the fixed success text, depending on which
        // branch ran.
        return resultData;
    }
    
    /**
     * 提交信息
     */
    public Object commitInfo()
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehCommitInfoService service = isSpecialBusiness() ? new VehCommitInfoService(gatewayUrl,
                    param, "/m/appshvehxh/saveInfo") : new VehCommitInfoService(gatewayUrl, param);
            ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            
            //获取map属性
            MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean> mapResult =baseResponse.getData();
            
            // Uses the same priority as getIndexInfo (one, zero, two, three), but the four slot is
            // never tested. A response holding only a XuanHaoFourBean therefore returns null.
            Object obj = null;
            // 判断状态是那个
            if (mapResult.getOne() != null) {
                obj = mapResult.getOne();
            } else if (mapResult.getZero() != null) {
                obj = mapResult.getZero();
            } else if (mapResult.getTwo() != null) {
                obj = mapResult.getTwo();
            } else if (mapResult.getThree() != null) {
                obj = mapResult.getThree();
            }
            return obj;
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    /**
     * 短信验证
     */
    public boolean saveXhSms(String yzm)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // The SMS code travels only through withYzm; no data object is set.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode).withYzm(yzm)
                    .build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehSaveXhSmsService service = isSpecialBusiness() ? new VehSaveXhSmsService(gatewayUrl,
                    param, "/m/appshvehxh/saveVehxhSms") : new VehSaveXhSmsService(gatewayUrl, param);
            // execute is typed to return CommResponse here, so no cast is needed.
            CommResponse baseResponse = service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // As with removeChooseHphm, the only outcomes are true or an exception.
            return true;
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    /**
     * 4选1号牌验证
     */
    public ResponseObject<VehHphmCheckResult> validConfirmHphm(VehHphmCheckParam vehHphmCheckParam)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(vehHphmCheckParam)
                    .build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehHphmCheckService service = isSpecialBusiness() ? new VehHphmCheckService(gatewayUrl,
                    param, "/m/appshvehxh/validConfirmHphm") : new VehHphmCheckService(gatewayUrl, param);
            
            ResponseObject<VehHphmCheckResult> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            // The whole response is returned instead of its data, so the caller can read both the
            // code and the VehHphmCheckResult.
            return baseResponse;
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * 四选一确定选号完成提交
     */
    public XuanHaoTwoBean confirmHphm(String yzm)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        try {
            // The verification code and the session key both go in, with no data body.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withYzm(yzm).withBusinessTypeFzjg(systemCode)
                    .withAppid(getAppSessionKey()).build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehXHConfirmHphmService service = isSpecialBusiness() ? new VehXHConfirmHphmService(gatewayUrl,
                    param, "/m/appshvehxh/confirmHphm") : new VehXHConfirmHphmService(gatewayUrl, param);
            ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, 
                    XuanHaoFourBean>> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
            
            //获取map属性
            MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean> mapResult =baseResponse.getData();
            
            //状态码 放进公共的实体里面去
            CheckResult con=new CheckResult();
            con.setCode(baseResponse.getCode());
            
            // 判断状态是那个
            if (mapResult.getTwo() != null) {
                // Only the two slot counts as a result. If any other slot is filled, or none is, a
                // ServiceResultException is thrown using this success response's own code and
                // message.
                return mapResult.getTwo();
            } else {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * 自编号
     */
    public List<String> getSelfNumberSegments(String value) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException{
        try {
            // The typed prefix is wrapped for the request, but the request is only sent while the
            // cache is blank. Later calls filter the cached string locally.
            VehSelfNumberParam vehSelfNumberParam = new VehSelfNumberParam(value);
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withData(vehSelfNumberParam).build();

            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            // Blank means null, empty or whitespace only. The server is asked on each call until a
            // non-blank string arrives, and a blank reply leaves the cache blank for the next
            // call.
            if (StringUtils.isBlank(selfNumberCache)) {
                VehXHSelfNumberService service = isSpecialBusiness() ? new VehXHSelfNumberService(gatewayUrl,
                        param, "/m/appshvehxh/getCandidateVehXh") : new VehXHSelfNumberService(gatewayUrl, param);
                ResponseObject<String> baseResponse = (ResponseObject) service.execute();
                if (!baseResponse.isSuccess()) {
                    throw new ServiceResultException(baseResponse.getCode(), getErrorMessage(baseResponse));
                }
                // The whole segment string is cached, not the filtered result, so every later
                // value is matched against it without a request.
                selfNumberCache = baseResponse.getData();
            }
            // Filtering runs on every call against the cache with the current value. For
            // candidates "AB,12,XY" and value "A", this gives ["1", "2"] in set order.
            List<String> candidates = toCharList(selfNumberCache, value);
            if (candidates != null && candidates.size() > 0) {
                return candidates;
            }
            // An empty or null match is reported as a failure. This exception is not one of the
            // caught types, so it leaves the method unchanged, carrying its message.
            throw new ServiceExecuteException("获取自编号段失败!");
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }

    /**
     * 将自编号段转成char列表
     */
    public List<String> toCharList(String candidates, String value) {
        // decodeCandidates returns null for blank candidates and an empty string when no rule
        // matches. Both cases take the empty branch and give null, never an empty list.
        String result = decodeCandidates(candidates, value);
        List<String> chars = new ArrayList<String> ();
        if (!TextUtils.isEmpty(result)) {
            int length = result.length();
            // Each character becomes its own one-character string, in the order decodeCandidates
            // produced them.
            for (int i = 0; i < length; i++) {
                char c = result.charAt(i);
                String cs = String.valueOf(c);
                chars.add(String.valueOf(c));
            }
            return chars;
        }
        return null;
    }

    /**
     * Splits candidates on semicolons into separate rules, decodes each against value and unions
     * the allowed bytes. For "AB,12,XY;C,34" and value "A", the first rule gives "12" and the
     * second gives none, so the result holds 1 and 2. With a blank value each rule's first segment
     * counts, giving A, B and C.
     */
    private String decodeCandidates(String candidates, String value) {
        Set<Byte> results = null;
        String strResult = null;
        if (StringUtils.isNotBlank(candidates)) {
            String[] idx = candidates.split(";");
            if (idx != null) {
                // The HashSet drops duplicates across rules, so a character allowed by two rules
                // appears once. Its iteration order is the set's own, not the order of the
                // segments.
                results = new HashSet<Byte> ();
                for (String str : idx) {
                    byte[] result = decodeSegment(str, value);
                    if (result != null) {
                        for (Byte ch : result) {
                            results.add(ch);
                        }
                    }
                }
            }
        }
        if (results != null) {
            StringBuilder sb = new StringBuilder();
            for (Byte bt : results) {
                // Each byte is widened to a char directly; for single-byte characters such as
                // ASCII letters and digits this gives back the original character.
                char ch = (char) bt.byteValue();
                sb.append(ch);
            }
            strResult = sb.toString();
        }
        return strResult;
    }

    /**
     * 按已输入字符逐段匹配，返回下一段可选字符
     */
    private byte[] decodeSegment(String str, String value) {
        byte[] result = null;
        if (!StringUtils.isBlank(str)) {
            // Within one rule, commas separate positions: segment i lists the characters allowed
            // at position i of the typed value.
            String[] segs = str.split(",");
            if (StringUtils.isBlank(value)) {
                // With nothing typed yet, the choices are the first position's characters; for
                // "AB,12,XY" those are A and B.
                result = segs[0].getBytes();
            } else {
                // Each typed character must appear in the segment for its position, and the first
                // mismatch stops the scan with result null. For "AB,12,XY" and value "A1", A is in
                // AB and 1 is in 12, so at the last typed position the next segment XY becomes the
                // result.
                for (int i = 0; i < value.length() && i < segs.length; i++) {
                    String ch = String.valueOf(value.charAt(i));
                    if (!segs[i].contains(ch)) {
                        break;
                    } else if (i == value.length() - 1 && i + 1 < segs.length) {
                        // When value fills every position, or is longer, there is no next
                        // position and result stays null.
                        result = segs[i + 1].getBytes();
                    }
                }
            }
        }
        return result;
    }
    /**
     * 申编重选
     */
    public Object unlockHphm() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException{
        try {
            // Sends the function code, systemCode and session key, with no data body.
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withAppid(getAppSessionKey()).build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehXHUnlockHphmService service = isSpecialBusiness() ? new VehXHUnlockHphmService(gatewayUrl,
                    param, "/m/appshvehxh/unlockhphm") : new VehXHUnlockHphmService(gatewayUrl, param);
            ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, 
                    XuanHaoFourBean>> baseResponse = (ResponseObject) service.execute();
            if (!baseResponse.isSuccess()) {
                throw new ServiceResultException(baseResponse.getCode(),
                        getErrorMessage(baseResponse));
            }

            //获取map属性
            MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>
                    mapResult =baseResponse.getData();

            //状态码 放进公共的实体里面去
            CheckResult con=new CheckResult();
            con.setCode(baseResponse.getCode());

            // Same slot priority as commitInfo, so the four slot is not considered and an
            // all-empty result returns null.
            Object obj = null;
            // 判断状态是那个
            if (mapResult.getOne() != null) {
                obj = mapResult.getOne();
            } else if (mapResult.getZero() != null) {
                obj = mapResult.getZero();
            } else if (mapResult.getTwo() != null) {
                obj = mapResult.getTwo();
            } else if (mapResult.getThree() != null) {
                obj = mapResult.getThree();
            }
            return obj;
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
       
    }
    
    /**
     * <获取所有车管所及对应的行政区划信息>
     */
    public List<DepartmentEntity> getDeptAndXzqhList() throws ServiceExecuteException,
                    ServiceResultException, ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withAppid(getAppSessionKey()).build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehXHGetDeptAndXzqhService service = isSpecialBusiness() ? new VehXHGetDeptAndXzqhService(gatewayUrl,
                    param, "/m/appshvehxh/getDeptAndXzqh") : new VehXHGetDeptAndXzqhService(gatewayUrl, param);
            // The typed execute returns a ResponseList directly, so no cast is needed.
            ResponseList<IVehXHGetDeptAndXzqhResult<IXuanHaoGlbmBean>> resp =
                            service.execute();
            
            if (!resp.isSuccess()) {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
            
            List<IVehXHGetDeptAndXzqhResult<IXuanHaoGlbmBean>> list = resp.getData();
            // Starts empty, so a success whose data is null returns an empty list rather than
            // null.
            List<DepartmentEntity> departmentEntities = new ArrayList<DepartmentEntity>();
            if (list != null) {
                for (IVehXHGetDeptAndXzqhResult<IXuanHaoGlbmBean> iVehXHGetDeptAndXzqhResult : list) {
                    // Each server entry becomes one DepartmentEntity. The glbm and bmmc of its
                    // department bean give the id and name, and each bean in its xzqh list gives
                    // an AreaEntity built from xzqh and qhmc.
                    DepartmentEntity dept = new DepartmentEntity();
                    List<AreaEntity> arearList = new ArrayList<AreaEntity>();
                    IXuanHaoGlbmBean iXuanHaoGlbmBean = iVehXHGetDeptAndXzqhResult.getVehxhDept();
                    List<IXuanHaoGlbmBean> iXuanHaoGlbmBeanList =
                                    iVehXHGetDeptAndXzqhResult.getXzqhList();
                    dept.setId(iXuanHaoGlbmBean.getGlbm());
                    dept.setName(iXuanHaoGlbmBean.getBmmc());
                    // When the xzqh list is null, setArearList is never called for that
                    // department, so it keeps its class default instead of an empty list.
                    if (iXuanHaoGlbmBeanList != null) {
                        for (IXuanHaoGlbmBean bean : iXuanHaoGlbmBeanList) {
                            AreaEntity area = new AreaEntity();
                            area.setId(bean.getXzqh());
                            area.setName(bean.getQhmc());
                            arearList.add(area);
                        }
                        dept.setArearList(arearList);
                    }
                    departmentEntities.add(dept);
                }
            }
            return departmentEntities;
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * <校验车辆识别代号是否能选号>
     */
    public String checkClsbdhResult(String glbm, String yzm, String jymm, String clsbdh)
                    throws ServiceExecuteException, ServiceResultException,
                    ServiceNetworkFailedException {
        try {
            // This check sends glbm, jymm and clsbdh as data, the verification code through
            // withYzm and the session key as the app id.
            VehXHCheckClsdbhParam param =
                            new VehXHCheckClsdbhParam(glbm, jymm, clsbdh);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<>()
                    .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                    .withYzm(yzm).withData(param).withAppid(getAppSessionKey())
                    .build();
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            
            VehXHCheckClsdbhService service = isSpecialBusiness() ? new VehXHCheckClsdbhService(gatewayUrl,
                    requestParam, "/m/appshvehxh/checkClsbdh") : new VehXHCheckClsdbhService(gatewayUrl, requestParam);
            CommResponse resp = service.execute();
            if (!resp.isSuccess()) {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
            // Returns the response code, as checkHd does, so callers branch on it.
            return resp.getCode();
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * <获取用户配置信息>
     */
    public IVehXHGetYhpzInfoResult getYhpzInfo(String hphm, String hpzl) throws ServiceExecuteException,
                    ServiceResultException, ServiceNetworkFailedException {
        try {
            // hphm and hpzl form the data body; createBarcode builds the same HphmzlParam shape.
            HphmzlParam param = new HphmzlParam(hphm, hpzl);

            IRequestParam requestParam = new RequestParam.RequestParamBuilder<>()
                            .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                            .withData(param).build();
            
            String gatewayUrl = AppConfig.blank;
            if (!TextUtils.isEmpty(AppConfig.webUrl)) {
                gatewayUrl = AppConfig.webUrl;
            }
            VehXHGetYhpzInfoService service = isSpecialBusiness() ? new VehXHGetYhpzInfoService(
                    gatewayUrl, requestParam, "/m/appshvehxh/getYhpzInfo") 
                    : new VehXHGetYhpzInfoService(gatewayUrl, requestParam);
            ResponseObject<IVehXHGetYhpzInfoResult> resp = (ResponseObject) service.execute();
            if (!resp.isSuccess()) {
                throw new ServiceResultException(resp.getCode(), getErrorMessage(resp));
            }
            // Returns the parsed configuration result as given by the server.
            return resp.getData();

        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }
    
    /**
     * <生成条形码图片>
     * @param hphm 号牌号码
     * @param hpzl 号牌种类
     */
    public Bitmap createBarcode(String hphm, String hpzl)
            throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException {
        // The request is built outside the try because only execute throws the client exceptions.
        HphmzlParam param = new HphmzlParam(hphm, hpzl);
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<>()
                .withGnid(getServiceCode()).withBusinessTypeFzjg(systemCode)
                .withData(param).build();
        String gatewayUrl = AppConfig.blank;
        if (!TextUtils.isEmpty(AppConfig.webUrl)) {
            gatewayUrl = AppConfig.webUrl;
        }
        VehxhCreateBarService service = isSpecialBusiness() ? new VehxhCreateBarService(gatewayUrl,requestParam,"/m/appshvehxh/createbar")
                 : new VehxhCreateBarService(gatewayUrl,requestParam);
        
        try {
            // This service's execute yields a stream rather than a parsed response, so there is no
            // isSuccess check and the bytes are decoded directly.
            InputStream is = (InputStream) service.execute();
            if (null != is) {
                // BitmapFactory.decodeStream returns null when the bytes cannot be decoded, so a
                // null Bitmap can come back even when a stream existed.
                return BitmapFactory.decodeStream(is);
            }
            // A null stream is reported with the C100008 code and its message.
            throw new ServiceResultException(ResponseCode.C100008.toString(),ResponseCode.C100008.getMessage());
        } catch (ExecuteException ee) {
            throw new ServiceExecuteException(ee);
        } catch (NetworkFialedException nfe) {
            throw new ServiceNetworkFailedException(nfe);
        }
    }

    /**
     * 获取实际服务编码
     */
    private String getServiceCode() {
        // For example, businessType "1022" yields "1022", while "1023" or null yields "1001";
        // TextUtils.equals accepts null on either side.
        return (TextUtils.equals(businessType, "1021"))
                || (TextUtils.equals(businessType, "1022")) ? businessType
                : "1001";
    }
    
    /**
     * <是否使用带独立路径的服务>
     */
    private boolean isSpecialBusiness() {
        // Uses the same test as getServiceCode, so the path-taking constructors are chosen exactly
        // when the function code is businessType itself rather than "1001".
        return ((TextUtils.equals(businessType, "1021")) || (TextUtils.equals(businessType, "1022")) ) ? true : false;
    }
}
