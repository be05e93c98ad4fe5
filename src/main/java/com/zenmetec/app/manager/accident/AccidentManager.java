/*
 * Wraps the server's accident-handling calls as synchronous methods that each build one request,
 * run one service object against AppConfig.imageUrl and unwrap its response. Every method puts its
 * fields into a map or an entity, attaches the session key from getAppSessionKey() and the gnid
 * "4001" through RequestParam's builder, calls execute(), and returns either the response data or
 * the response code on success. A response that is not successful becomes a ServiceResultException
 * with the server's code and a message. ExecuteException and NetworkFialedException are rethrown
 * as ServiceExecuteException and ServiceNetworkFailedException, so callers deal with three
 * exception types. Most methods identify the case by the static accidentNo, which every instance
 * shares, so it has to hold the right case number before they run.
 */
package com.zenmetec.app.manager.accident;

import android.text.TextUtils;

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
import com.zenmetec.app.services.accident.AccidentCheckCodeService;
import com.zenmetec.app.services.accident.AccidentCheckTypeService;
import com.zenmetec.app.services.accident.AccidentDealTypeService;
import com.zenmetec.app.services.accident.AccidentGetCodeService;
import com.zenmetec.app.services.accident.AccidentGetInfoService;
import com.zenmetec.app.services.accident.AccidentRecordListService;
import com.zenmetec.app.services.accident.AccidentSelectSiteService;
import com.zenmetec.app.services.accident.AccidentUploadSceneService;
import com.zenmetec.app.services.accident.ApproveLicensePhotoService;
import com.zenmetec.app.services.accident.ApproveScenePhotoService;
import com.zenmetec.app.services.accident.CheckDamageStatusService;
import com.zenmetec.app.services.accident.CheckInsuranceStatusService;
import com.zenmetec.app.services.accident.ConfirmHumanInfoService;
import com.zenmetec.app.services.accident.GetAccidentDetailInfoService;
import com.zenmetec.app.services.accident.GetAccidentStatusService;
import com.zenmetec.app.services.accident.GetBankListService;
import com.zenmetec.app.services.accident.GetCorpListService;
import com.zenmetec.app.services.accident.GetSelfAgreementService;
import com.zenmetec.app.services.accident.ManualFixService;
import com.zenmetec.app.services.accident.RemoteConclusionService;
import com.zenmetec.app.services.accident.SearchZxbhService;
import com.zenmetec.app.services.accident.SelfConclusionService;
import com.zenmetec.app.services.accident.SendBankcardService;
import com.zenmetec.app.services.accident.SubmitDamagePhotoService;
import com.zenmetec.app.services.accident.SubmitHumanInfoService;
import com.zenmetec.app.services.accident.SubmitInfoService;
import com.zenmetec.app.services.accident.SubmitLicensePhotoService;
import com.zenmetec.app.services.accident.SubmitReuploadPhotoService;
import com.zenmetec.app.services.accident.SubmitScenePhotoService;
import com.zenmetec.app.services.accident.SubmitSignatureService;
import com.zenmetec.app.services.accident.SubmitSingleSignatureService;
import com.zenmetec.app.services.accident.VerifySignatureResultService;
import com.zenmetec.app.services.entity.accident.AccidentDetailInfoResult;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.AccidentRecord;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;
import com.zenmetec.app.services.entity.accident.AccidentStatusResult;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.services.entity.accident.CheckSignatureResult;
import com.zenmetec.app.services.entity.accident.HunmanInfoParam;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;
import com.zenmetec.app.services.entity.accident.InsuranceSendCardParam;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;
import com.zenmetec.app.services.entity.accident.RemoteConclusionResult;
import com.zenmetec.app.services.entity.accident.SavePointResult;
import com.zenmetec.app.services.entity.accident.SearchZxbhResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事故管理
 */
public class AccidentManager extends BaseUserService {

    /**
     * Static, so every instance and every thread sees the same value. Each method that sends
     * "jbbh" reads this field when it builds its request, not when the manager is created. If it
     * is changed midway through a sequence of calls, the later calls go to the other case. Nothing
     * in this class assigns it, so until some caller does, those requests carry its initial empty
     * value.
     */
    public static String accidentNo = "";

    /**
     * Fetches the accident records for one identity number, sent as "sfzmhm". It does not read
     * accidentNo, so it does not depend on a case being set. On success it returns the response's
     * data list as received. Any other result is thrown as ServiceResultException with the
     * server's code and message, which is the same success-or-throw shape every method below
     * follows.
     */
    public List<AccidentRecord> loadAccidentRecords(String userIdNumber) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Only ExecuteException and NetworkFialedException are caught and translated. Any other
        // runtime exception, including one from the cast below, passes to the caller unchanged.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("sfzmhm", userIdNumber);
            // The session key is read again on every call, so a key renewed between calls is
            // picked up by the next request without recreating the manager.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey())
                    .withGnid("4001").withData(data).build();
            // The result of execute() is cast to a raw ResponseList. The element type is therefore
            // not checked here, and a response of another class would fail with ClassCastException
            // at this line.
            ResponseList<AccidentRecord> response = (ResponseList) new AccidentRecordListService(AppConfig.imageUrl, requestParam)
                    .execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            // Only the cause of the ExecuteException is passed to ServiceExecuteException, so the
            // outer exception and its stack trace are not kept in the chain.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            // The network exception itself, not its cause, becomes the cause of the rethrown
            // exception, so the full chain is kept.
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Sends six caller-supplied strings under "sgdd", "dzzb", "yhdh", "yhlx", "sfgj" and "type",
     * without reading accidentNo. On success it returns the SavePointResult data. None of the
     * values is checked, so a null argument travels as a null entry in the map.
     */
    public SavePointResult selectSite(String siteName, String point, String userNumber, String userType,
                                      String isHw, String type) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // A HashMap accepts null values, so missing arguments are not rejected here. How such
            // entries are serialised depends on the request layer.
            Map<String, String> data = new HashMap<String, String>();
            data.put("sgdd", siteName);
            data.put("dzzb", point);
            data.put("yhdh", userNumber);
            data.put("yhlx", userType);
            data.put("sfgj", isHw);
            data.put("type", type);
            // The request shape is the same as in every other method: session key, gnid "4001" and
            // the map as data.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withAppid(getAppSessionKey())
                    .withGnid("4001").withData(data).build();
            // Cast to a raw ResponseObject, so the SavePointResult type of the data is assumed
            // rather than checked at this point.
            ResponseObject<SavePointResult> response = (ResponseObject) new AccidentSelectSiteService(AppConfig.imageUrl,
                    requestParam).execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 上传图片文件，路径为空时返回空串
     */
    public String uploadScenePhoto(String path, String type) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // A null path returns "" at once, without opening a file or sending a request, so callers
        // can skip an optional photo. An empty path is not caught by this check. It reaches the
        // file open below and fails there.
        if (path == null) {
            return "";
        }
        // The File object only names the path; whether the file exists is found out when the
        // stream is opened.
        File photoFile = new File(path);
        FileInputStream fis;
        try {
            // The file is opened before the request is built. A missing or unreadable file
            // therefore fails early as a ServiceResultException with the A100002 code and that
            // enum's message, and no network call is made.
            fis = new FileInputStream(photoFile);
        } catch (FileNotFoundException e) {
            throw new ServiceResultException(ResponseCode.A100002.name(), ResponseCode.A100002.getMessage());
        }
        // The upload carries the current case number from accidentNo and the caller's photo type
        // under "tplx". An unset accidentNo sends the photo with the field's initial value.
        Map<String, String> data = new HashMap<String, String>();
        data.put("jbbh", accidentNo);
        data.put("tplx", type);
        // This builder chain sets gnid before appid, unlike the other methods. The request ends up
        // with the same three fields.
        IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>().withGnid("4001")
                .withAppid(getAppSessionKey()).withData(data).build();
        // The open stream, a file type worked out by getPacketFileType from the file, and the bare
        // file name are handed to the service, which reads the stream while executing.
        AccidentUploadSceneService service = new AccidentUploadSceneService(AppConfig.imageUrl, requestParam,
                fis, getPacketFileType(photoFile), photoFile.getName());
        // Unlike the methods below, only the execute step sits inside this try. Errors from
        // opening the file or building the request are handled above or propagate on their own.
        try {
            ResponseObject<String> response = (ResponseObject) service.execute();
            if (response.isSuccess()) {
                // Success returns the response code, not data, so callers see only the server's
                // result code for the upload.
                return response.getCode();
            } else {
                // The failure message comes from getErrorMessage(response) rather than
                // response.getMessage(), which is the only place in this class that does so.
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            // Here the ExecuteException itself is wrapped, whereas the other methods wrap only its
            // cause, so this path keeps the outer exception in the chain.
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询照片是否完整
     */
    public String submitScenePhoto() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Sends only the current case number, as "jbbh", for the scene-photo check.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new SubmitScenePhotoService(AppConfig.imageUrl,
                    requestParam).execute();
            // Success returns the response code and ignores any data, so the caller learns only
            // that the server accepted the check.
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            // Same cause-only wrapping as the other non-upload methods.
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 现场照片审核
     */
    public ApprovePhotoResult approveScenePhoto() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The scene-photo review request sends nothing but accidentNo, so it reflects whichever
        // case that field holds at the moment of the call.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<ApprovePhotoResult> response = (ResponseObject) new ApproveScenePhotoService(AppConfig.imageUrl,
                    requestParam).execute();
            // On success the ApprovePhotoResult data is returned as received from the response.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询证件照片是否完整
     */
    public String submitLicensePhoto() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The license-photo check sends the same single "jbbh" field as submitScenePhoto.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new SubmitLicensePhotoService(AppConfig.imageUrl,
                    requestParam).execute();
            // Unlike submitScenePhoto, this returns the response data, not the code, so callers
            // must read the string result rather than a result code.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询损失照片是否完整
     */
    public String submitDamagePhoto() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The damage-photo check also sends only "jbbh".
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new SubmitDamagePhotoService(AppConfig.imageUrl,
                    requestParam).execute();
            // Like submitLicensePhoto, success returns the data string rather than the code.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 证件照片审核
     */
    public ApprovePhotoResult approveLicensePhoto() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The license-photo review sends only accidentNo and expects an ApprovePhotoResult back,
        // matching approveScenePhoto apart from the service class.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<ApprovePhotoResult> response = (ResponseObject) new ApproveLicensePhotoService(AppConfig.imageUrl,
                    requestParam).execute();
            // The result is returned as received from the response, with no checks added here.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交处理方式
     */
    public String dealType(String type) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Records the chosen handling type for the current case under "clfs". The same key appears
        // in requestCode, checkCode, getSelfAgreement, submitSelfConclusion and submitSignature,
        // so those calls send their own type argument under it.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new AccidentDealTypeService(AppConfig.imageUrl,
                    requestParam).execute();
            if (response.isSuccess()) {
                // Returns only the response code on success.
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交验证方式
     */
    public String checkType(String type) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The verification type travels under "yzfs", a key that no other method in this class
        // uses.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("yzfs", type);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new AccidentCheckTypeService(AppConfig.imageUrl,
                    requestParam).execute();
            if (response.isSuccess()) {
                // Returns the response code; any data in the response is dropped.
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 获取事故信息
     */
    public AccidentInfoEntity getAccidentInfo() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Fetches the case information for accidentNo as an AccidentInfoEntity, the same type that
        // submitInfoToZxxs and submitInfoToYcrd take as input.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<AccidentInfoEntity> response = (ResponseObject) new AccidentGetInfoService(AppConfig.imageUrl,
                    requestParam).execute();
            // The entity is returned as received.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 更新事故信息并发送(sendZxxs)
     */
    public String submitInfoToZxxs(AccidentInfoEntity entity) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The caller's entity is used as the request data as it stands. Nothing here adds
        // accidentNo, so the entity must already carry whatever case fields the server needs.
        try {
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<AccidentInfoEntity>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(entity).build();
            // SubmitInfoService is given the explicit path "/m/processing/save/sendZxxs".
            // submitInfoToYcrd uses the same service class with a different path, and the path is
            // the only difference between the two requests.
            ResponseObject<String> response = (ResponseObject) new SubmitInfoService(AppConfig.imageUrl,
                    "/m/processing/save/sendZxxs", requestParam).execute();
            if (response.isSuccess()) {
                // Returns the response code only.
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 更新事故信息并发送(sendYcrd)，无数据时返回结果码
     */
    public String submitInfoToYcrd(AccidentInfoEntity entity) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // The request is built exactly as in submitInfoToZxxs, with the caller's entity as
            // data.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<AccidentInfoEntity>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(entity).build();
            // Same service class as submitInfoToZxxs, pointed at "/m/processing/save/sendYcrd".
            ResponseObject<String> response = (ResponseObject) new SubmitInfoService(AppConfig.imageUrl,
                    "/m/processing/save/sendYcrd", requestParam).execute();
            if (response.isSuccess()) {
                // TextUtils.isEmpty is true for null or a zero-length string. With data null or
                // "", the method returns the response code. With data "A1", it returns "A1".
                // Callers therefore receive one string that may be either kind of value.
                return TextUtils.isEmpty(response.getData()) ? response.getCode() : response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 申请验证码
     */
    public String requestCode(String type, String phone1) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Requests a code for one phone. It sends the case number, the handling type under "clfs"
        // and the phone under "sjhm1".
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            data.put("sjhm1", phone1);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            // This is the same AccidentGetCodeService that the two-phone variant uses. The only
            // difference between the two requests is whether "sjhm2" is present.
            ResponseObject<String> response = (ResponseObject) new AccidentGetCodeService(AppConfig.imageUrl, requestParam).execute();
            // Success returns the response code, not any code value sent back as data.
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 申请验证码(双方手机)
     */
    public String requestCodeForTwoPhones(String type, String phone1, String phone2) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The two-phone variant adds the second phone under "sjhm2". The keys for the first phone
        // match requestCode, so the server sees a superset of that request.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            data.put("sjhm1", phone1);
            data.put("sjhm2", phone2);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            // Same service and response handling as requestCode.
            ResponseObject<String> response = (ResponseObject) new AccidentGetCodeService(AppConfig.imageUrl, requestParam).execute();
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 验证随机码
     */
    public String checkCode(String phone1, String code1, String type) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Checks one phone's code. It sends the case number, the type, the phone under "sjhm1" and
        // the code under "yzm1". The argument order here (phone, code, type) differs from the
        // order of the map keys.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            data.put("sjhm1", phone1);
            data.put("yzm1", code1);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            // AccidentCheckCodeService is shared with checkCodeForTwoPhones, and each request
            // differs only in the second-phone fields.
            ResponseObject<String> response = (ResponseObject) new AccidentCheckCodeService(AppConfig.imageUrl,
                    requestParam).execute();
            // A wrong code surfaces as ServiceResultException with the server's code, not as a
            // returned value.
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 验证随机码(双方手机)
     */
    public String checkCodeForTwoPhones(String phone1, String code1, String type,
                                        String phone2, String code2) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Sends both phone-and-code pairs, with "sjhm1" and "yzm1" for the first party and "sjhm2"
        // and "yzm2" for the second. Swapping the arguments would pair a phone with the other
        // party's code.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            data.put("sjhm1", phone1);
            data.put("yzm1", code1);
            data.put("sjhm2", phone2);
            data.put("yzm2", code2);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            // Same service as the single-phone check.
            ResponseObject<String> response = (ResponseObject) new AccidentCheckCodeService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns only the response code, as checkCode does.
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 获取协议
     */
    public AccidentSimpleInfoResult getSelfAgreement(String type) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Fetches the agreement for the current case and the given handling type, sent under
        // "clfs".
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<AccidentSimpleInfoResult> response = (ResponseObject) new GetSelfAgreementService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns the AccidentSimpleInfoResult data as received.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 快速自助(人工定损)
     */
    public String manualFix() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Sends only the case number and returns the response code.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new ManualFixService(AppConfig.imageUrl,
                    requestParam).execute();
            // No data is returned to the caller, only the code.
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 用户自行结论 及协议回执
     */
    public String submitSelfConclusion(String type, String agreement) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Sends the case number, the handling type under "clfs" and the caller's agreement value
        // under "sfyl". The value is passed through untouched.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            data.put("sfyl", agreement);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new SelfConclusionService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns the response data rather than the code, unlike most of the submit-style
            // calls in this class.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 远程定损结论
     */
    public RemoteConclusionResult getRemoteConclusion() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Fetches the remote conclusion for accidentNo as a RemoteConclusionResult.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<RemoteConclusionResult> response = (ResponseObject) new RemoteConclusionService(AppConfig.imageUrl,
                    requestParam).execute();
            // The result object is returned as received.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询事故电子签章核对结果
     */
    public CheckSignatureResult getSignatureResult() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The request sends only accidentNo, but it goes through VerifySignatureResultService to
        // obtain a CheckSignatureResult.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<CheckSignatureResult> response = (ResponseObject) new VerifySignatureResultService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns the CheckSignatureResult data.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询事故状态
     */
    public AccidentStatusResult getAccidentStatus(String userNumber, String userType, String accidentNo)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        // The accidentNo parameter hides the static field of the same name, so "jbbh" here is the
        // caller's argument and the shared field is neither read nor changed.
        try {
            Map<String, String> data = new HashMap<String, String>();
            // This method works for any case number passed in, independent of the manager's
            // current case.
            data.put("jbbh", accidentNo);
            // The user number and type go under "yhdh" and "yhlx", the same keys selectSite uses.
            data.put("yhdh", userNumber);
            data.put("yhlx", userType);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<AccidentStatusResult> response = (ResponseObject) new GetAccidentStatusService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns the AccidentStatusResult data.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询事故信息
     */
    public AccidentDetailInfoResult getAccidentDetail() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // Fetches the detail record for accidentNo through GetAccidentDetailInfoService.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<AccidentDetailInfoResult> response = (ResponseObject) new GetAccidentDetailInfoService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns the AccidentDetailInfoResult as received.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询保险公司列表
     */
    public List<InsuranceCorporationEntity> getInsuranceCorps() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        // The insurer list request is keyed by the current case number, so the list it returns is
        // tied to the case held in accidentNo.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            // The raw ResponseList cast assumes InsuranceCorporationEntity elements, the same
            // element type getBankList uses.
            ResponseList<InsuranceCorporationEntity> response = (ResponseList) new GetCorpListService(AppConfig.imageUrl,
                    requestParam).execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询银行列表
     */
    public List<InsuranceCorporationEntity> getBankList() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // No withData call is made, so this request carries only the session key and gnid and
            // does not depend on accidentNo.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .build();
            // The bank list is read into InsuranceCorporationEntity elements, the same type as the
            // insurer list.
            ResponseList<InsuranceCorporationEntity> response = (ResponseList) new GetBankListService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns the list as received.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交人员信息
     */
    public String submitHumanInfo(List<HunmanInfoParam> personList) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // The map holds Object values so that the list of HunmanInfoParam entries can sit
            // under "ryxx" next to the case number string.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("jbbh", accidentNo);
            data.put("ryxx", personList);
            // The builder's type parameter is Map<String, Object> to match. Turning the list into
            // the request body is left to the request layer.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, Object>>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .withData(data).build();
            ResponseObject<String> response = (ResponseObject) new SubmitHumanInfoService(AppConfig.imageUrl, requestParam).execute();
            // Returns only the response code.
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 人员信息核对
     */
    public String confirmHumanInfo(String uuid, String phone) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // Confirms one person of the current case. The caller's identifier goes under "rybh"
            // and the phone under "sjhm", a key distinct from the "sjhm1" and "sjhm2" used for
            // codes.
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("rybh", uuid);
            data.put("sjhm", phone);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .withData(data).build();
            // Success returns the response code.
            ResponseObject<String> response = (ResponseObject) new ConfirmHumanInfoService(AppConfig.imageUrl, requestParam).execute();
            if (response.isSuccess()) {
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 理赔编号查询
     */
    public SearchZxbhResult searchZxbh(String type, String zxbh) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // Searches by the caller's type under "zxbhlx" and the value under "zxbh", without the
            // case number, so it does not depend on accidentNo.
            Map<String, String> data = new HashMap<String, String>();
            data.put("zxbhlx", type);
            data.put("zxbh", zxbh);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .withData(data).build();
            ResponseObject<SearchZxbhResult> response = (ResponseObject) new SearchZxbhService(AppConfig.imageUrl,
                    requestParam).execute();
            // Returns the SearchZxbhResult data as received.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 需双方鉴别界面的下一步接口
     */
    public String submitSignature(String type) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // Sends the case number and the handling type under "clfs".
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("clfs", type);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .withData(data).build();
            ResponseObject<String> response = (ResponseObject) new SubmitSignatureService(AppConfig.imageUrl, requestParam).execute();
            // Returns the response data rather than the code, while submitSingleSignature below
            // returns the code.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 无需双方鉴别界面的步接口
     */
    public String submitSingleSignature() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // Sends only the case number, with no handling type, unlike submitSignature.
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            ResponseObject<String> response = (ResponseObject) new SubmitSingleSignatureService(AppConfig.imageUrl, requestParam).execute();
            if (response.isSuccess()) {
                // Returns the response code only.
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 定损核查
     */
    public Map<String, String> checkDamageStatus() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // The damage check is keyed only by accidentNo.
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .withData(data).build();
            // The data is cast to a raw ResponseObject and handed back as a string map. Its keys
            // are whatever the server returns, and this class does not check them.
            ResponseObject<Map<String, String>> response = (ResponseObject) new CheckDamageStatusService(AppConfig.imageUrl, requestParam).execute();
            if (response.isSuccess()) {
                // The map is returned as received.
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 查询该理赔信息是否存在
     */
    public InsuranceStatusResult checkInsuranceStatus(String idNumber)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            // Sends the case number together with the caller's identity number under "sfzmhm", the
            // same key loadAccidentRecords uses.
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            data.put("sfzmhm", idNumber);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .withData(data).build();
            ResponseObject<InsuranceStatusResult> response = (ResponseObject) new CheckInsuranceStatusService(AppConfig.imageUrl, requestParam).execute();
            // Returns the InsuranceStatusResult data.
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 提交银行信息
     */
    public InsuranceStatusResult sendBankcard(InsuranceSendCardParam sendCardParam) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // The caller's InsuranceSendCardParam is sent as the data unchanged. Nothing here adds
            // accidentNo, so any case fields must already be in the parameter object.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<InsuranceSendCardParam>()
                    .withAppid(getAppSessionKey()).withGnid("4001")
                    .withData(sendCardParam).build();
            // The response is read as an InsuranceStatusResult, the same type checkInsuranceStatus
            // returns.
            ResponseObject<InsuranceStatusResult> response = (ResponseObject) new SendBankcardService(AppConfig.imageUrl, requestParam).execute();
            if (response.isSuccess()) {
                // Returns the result data as received.
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * 重新上传照片
     */
    public String submitReuploadPhoto() throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
        try {
            // Sends only the case number for the re-upload step.
            Map<String, String> data = new HashMap<String, String>();
            data.put("jbbh", accidentNo);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
                    .withAppid(getAppSessionKey()).withGnid("4001").withData(data).build();
            // The service executes with the same session key and gnid as every other call.
            ResponseObject<String> response = (ResponseObject) new SubmitReuploadPhotoService(AppConfig.imageUrl, requestParam).execute();
            if (response.isSuccess()) {
                // Returns only the response code.
                return response.getCode();
            } else {
                throw new ServiceResultException(response.getCode(), response.getMessage());
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e.getCause());
        } catch (NetworkFialedException e) {
            // Network failures are rethrown with the original exception as cause, as in every
            // method above.
            throw new ServiceNetworkFailedException(e);
        }
    }
}
