/*
 * Wraps the server calls for handling a traffic accident. Each public method builds a parameter
 * map, wraps it in a request carrying the app session key and function id "4001", and hands it to
 * a purpose-built service aimed at AppConfig.imageUrl. It then runs execute() once and returns the
 * response data or code. Most calls identify the accident through the shared static
 * accidentNumber, sent as "jbbh". Every method turns a failed response into
 * ServiceResultException, ExecuteException into ServiceExecuteException, and
 * NetworkFialedException into ServiceNetworkFailedException, so callers handle only the three
 * service-level exceptions.
 */
package com.zenmetec.app.manager.accident;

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
import com.zenmetec.app.services.accident.AccidentDealTypeService;
import com.zenmetec.app.services.accident.AccidentSelectSiteService;
import com.zenmetec.app.services.accident.AccidentUploadSceneService;
import com.zenmetec.app.services.accident.CollectRecordListService;
import com.zenmetec.app.services.accident.GetReasonListService;
import com.zenmetec.app.services.accident.SearchAccidentInfoService;
import com.zenmetec.app.services.accident.SearchZxbhService;
import com.zenmetec.app.services.accident.SendAccidentInfoService;
import com.zenmetec.app.services.accident.SubmitConfirmationPhotoService;
import com.zenmetec.app.services.accident.SubmitHumanInfoService;
import com.zenmetec.app.services.accident.SubmitOnlineInfoService;
import com.zenmetec.app.services.accident.SubmitScenePhotoService;
import com.zenmetec.app.services.entity.accident.AccidentConfirmInfoEntity;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.AccidentPerson;
import com.zenmetec.app.services.entity.accident.AccidentReasonEntity;
import com.zenmetec.app.services.entity.accident.CollectRecord;
import com.zenmetec.app.services.entity.accident.SavePointResult;
import com.zenmetec.app.services.entity.accident.SearchZxbhResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits getAppSessionKey, getPacketFileType and getErrorMessage from BaseUserService. They are
 * called unqualified and are not declared here or statically imported. The class keeps no instance
 * state, so any instance behaves the same; the only shared state is the static field below.
 */
public class AccidentManager2 extends BaseUserService {
	
	/**
	 * Static, so one value is shared by every instance and thread with no synchronization. This
	 * class reads it in nine request maps but never assigns it beyond this initializer, so each
	 * call sends whatever a caller last stored.
	 */
	public static String accidentNumber = "";

	/**
	 * 查询采证记录
	 * 
	 * @param sfzmhm
	 *            身份证编号
	 * 
	 * @return 采证记录列表
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public List<CollectRecord> getCollectRecords(String sfzmhm) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

		// Sends only the ID number as "sfzmhm" and does not use accidentNumber, so it works before
		// any accident is selected.
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("sfzmhm", sfzmhm);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			CollectRecordListService collectRecordListService = new CollectRecordListService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseList<CollectRecord> response = collectRecordListService.execute();

			// On success the list comes straight from the response. Otherwise the server's own
			// code and message are carried into ServiceResultException, so callers see the
			// server's error rather than a local one.
			if (response.isSuccess()) {
				return response.getData();
			} else {
				throw new ServiceResultException(response.getCode(), response.getMessage());
			}
		} catch (ExecuteException e) {
			// Only the cause of the ExecuteException is wrapped, so the ExecuteException itself
			// does not appear in the new exception's chain. The two upload methods wrap the
			// exception itself instead.
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 设置处理方式
	 * 
	 * @param clfs
	 *            处理方式
	 * @return 响应代码
	 * @throws ServiceExecuteException
	 * @throws ServiceNetworkFailedException
	 * @throws ServiceResultException
	 */
	public String updateDealType(String clfs) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// The accident is identified only through the shared accidentNumber. If it still holds
			// its initial empty value, that empty value is what gets sent.
			params.put("jbbh", accidentNumber);
			params.put("clfs", clfs);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			AccidentDealTypeService accidentDealTypeService = new AccidentDealTypeService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<String> response = accidentDealTypeService.execute();

			if (response.isSuccess()) {
				// Returns the response code, not the String payload, which this method ignores.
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
	 * 事故现场照片上传
	 * 
	 * @param involvedFilePath
	 *            相关照片的本地文件路径
	 * @param photoType
	 *            影像类型
	 * @return 响应代码，路径为空时返回空字符串
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String uploadScenePhoto(String involvedFilePath, String photoType) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// 非空性检查
		if (involvedFilePath == null) {
			// 参数异常
			return "";
		}
		// The null check above returns "" for a null path, but an empty path gets through. new
		// File("") cannot be opened, so it falls into the FileNotFoundException branch below.
		File involvedFile = new File(involvedFilePath);

		FileInputStream involvedImage = null;
		try {
			// A missing file, a directory, or an unreadable file all throw FileNotFoundException
			// here. That is reported as ServiceResultException with code A100002 before any
			// request is built, so no network call is made.
			involvedImage = new FileInputStream(involvedFile);
		} catch (FileNotFoundException e) {
			throw new ServiceResultException(ResponseCode.A100002.name(), ResponseCode.A100002.getMessage());
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// The photo is tied to the current accident by accidentNumber and classified by "tplx". A
		// null photoType is stored as a null map value, since HashMap allows it.
		params.put("jbbh", accidentNumber);
		params.put("tplx", photoType);

		// Unlike the other methods, gnid is set before appid. The builder collects both before
		// build(), so the order of these calls does not change the request.
		IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withGnid("4001").withAppid(getAppSessionKey()).withData(params).build();

		// The open stream, the packet type derived from the file, and the bare file name (without
		// directories) are handed to the upload service. This method does not read the stream
		// itself.
		AccidentUploadSceneService uploadImageService = new AccidentUploadSceneService(AppConfig.imageUrl, // 请求网关地址
				requestParam, // 请求参数
				involvedImage, // 相关照片输入流对象
				getPacketFileType(involvedFile), // 包类型
				involvedFile.getName()); // 相关照片文件名

		try {
			ResponseObject<String> response = uploadImageService.execute();
			if (!response.isSuccess()) {
				// The error text comes from getErrorMessage(response) rather than
				// response.getMessage(), which the non-upload methods use.
				throw new ServiceResultException(response.getCode(), getErrorMessage(response));
			}
			return response.getCode();
		} catch (ExecuteException e) {
			// Wraps the ExecuteException itself, not its cause, so its stack trace stays in the
			// chain.
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 现场照片上传完成后提交
	 * 
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String submitScenePhotos() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Sends only the accident number, with no file content. The photos reach the server
		// through the separate upload calls.
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("jbbh", accidentNumber);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			SubmitScenePhotoService submitScenePhotoService = new SubmitScenePhotoService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<String> response = submitScenePhotoService.execute();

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
	 * 事故现场照片上传
	 * 
	 * @param involvedFilePath
	 *            相关照片的本地文件路径
	 * @param photoType
	 *            影像类型
	 * @return true 成功 false 路径为空
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public boolean uploadScenePhotoResult(String involvedFilePath, String photoType) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// 非空性检查
		if (involvedFilePath == null) {
			// 参数异常
			return false;
		}
		// Same flow as uploadScenePhoto. It returns false only for a null path; every server or
		// file failure throws instead. So a false result never means the upload was rejected.
		File involvedFile = new File(involvedFilePath);

		FileInputStream involvedImage = null;
		try {
			// A missing or unreadable file becomes A100002 here, as in uploadScenePhoto, before
			// any request is sent.
			involvedImage = new FileInputStream(involvedFile);
		} catch (FileNotFoundException e) {
			throw new ServiceResultException(ResponseCode.A100002.name(), ResponseCode.A100002.getMessage());
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jbbh", accidentNumber);
		params.put("tplx", photoType);

		IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withGnid("4001").withAppid(getAppSessionKey()).withData(params).build();

		AccidentUploadSceneService uploadImageService = new AccidentUploadSceneService(AppConfig.imageUrl, // 请求网关地址
				requestParam, // 请求参数
				involvedImage, // 相关照片输入流对象
				getPacketFileType(involvedFile), // 包类型
				involvedFile.getName()); // 相关照片文件名

		try {
			ResponseObject<String> response = uploadImageService.execute();
			if (response.isSuccess()) {
				// The response code is dropped; success is reduced to true.
				return true;
			}else{
				throw new ServiceResultException(response.getCode(), getErrorMessage(response));
			}			
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 提交当事人电子确认照片
	 * 
	 * @return 响应代码
	 * @throws ServiceExecuteException
	 * @throws ServiceNetworkFailedException
	 * @throws ServiceResultException
	 */
	public String submitConfirmationPhotos() throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Carries only "jbbh"; the confirmation photos are not part of this request.
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("jbbh", accidentNumber);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			SubmitConfirmationPhotoService submitConfirmationPhotoService = new SubmitConfirmationPhotoService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<String> response = submitConfirmationPhotoService.execute();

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
	 * 选择事故地点
	 * 
	 * @param tq 天气
	 * @param sgdd 事故地点
	 * @param dzzb 地形坐标
	 * @param sgfssj 事故发生时间
	 * @param type 类型
	 * @param yhdh 用户代号
	 * @param yhlx 用户类型
	 * 
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public SavePointResult selectAccidentSite(String tq, String sgdd, String dzzb,
			String sgfssj, String type, String yhdh, String yhlx) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Does not read or write accidentNumber. The accident number is not included, and the
		// server's answer comes back as a SavePointResult object rather than a code.
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// Each argument is stored under its own short key. A null argument is sent as a null
			// value rather than being left out.
			params.put("tq", tq);
			params.put("sgdd", sgdd);
			params.put("dzzb", dzzb);
			params.put("sgfssj", sgfssj);
			params.put("type", type);
			params.put("yhdh", yhdh);
			params.put("yhlx", yhlx);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			AccidentSelectSiteService accidentSelectSiteService = new AccidentSelectSiteService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<SavePointResult> response = accidentSelectSiteService.execute();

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
	 * 根据编号类型和编号查询
	 * 
	 * @param zxbhlx 编号类型
	 * @param zxbh 编号
	 * 
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public SearchZxbhResult searchZxbh(String zxbhlx, String zxbh)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// Does not use accidentNumber; the lookup is driven only by the type and number passed in.
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("zxbhlx", zxbhlx);
			params.put("zxbh", zxbh);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			SearchZxbhService searchZxbhService = new SearchZxbhService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<SearchZxbhResult> response = searchZxbhService.execute();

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
	 * 提交当事人信息
	 * 
	 * @param zrxxList 当事人信息
	 * 
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String submitHumanInfo(List<AccidentPerson> zrxxList) 
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// The person list is stored as-is under "ryxx" next to the accident number. How it is
			// encoded is left to the request and service classes.
			params.put("jbbh", accidentNumber);
			// An empty list is sent as an empty list and a null list as a null value. Neither case
			// is checked here.
			params.put("ryxx", zrxxList);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			SubmitHumanInfoService service = new SubmitHumanInfoService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<String> response = service.execute();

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
	 * 获取违法行为/违法停靠列表
	 * @param type 2 为违法停靠列表，其他为违法行为列表
	 * 
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public List<AccidentReasonEntity> getReasonList(int type)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			String url = null;
			// Exactly 2 selects the wftkList path; any other value, for example 0, 1 or -3,
			// selects wfxwList. This matches the method's own doc, where 2 means the stopping
			// list.
			if (type == 2) {
				url = "/m/processing/search/wftkList";
			} else {
				url = "/m/processing/search/wfxwList";
			}

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").build();

			// 构建请求服务-初始化服务所需的动作对象
			GetReasonListService service = new GetReasonListService(AppConfig.imageUrl, url, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseList<AccidentReasonEntity> response = service.execute();

			// On success the list from the response is returned as is.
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
	 * 提交处理结果
	 * @param accidentInfoEntity 处理结果信息
	 * 
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public String  submitOnlineInfo(AccidentInfoEntity accidentInfoEntity)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		// The entity itself is passed to withData instead of a map. accidentNumber is not added
		// here, so the request carries only what accidentInfoEntity contains.
		try {
			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(accidentInfoEntity).build();

			// 构建请求服务-初始化服务所需的动作对象
			SubmitOnlineInfoService service = new SubmitOnlineInfoService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<String> response = service.execute();

			if (response.isSuccess()) {
				// Returns the response code; any String payload is discarded.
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
	 * 事故信息查询
	 */
	public AccidentConfirmInfoEntity searchAccidentInfo()
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// Looks up the accident named by the shared accidentNumber. The response body is
			// parsed into an AccidentConfirmInfoEntity, which is returned on success.
			params.put("jbbh", accidentNumber);

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			SearchAccidentInfoService service = new SearchAccidentInfoService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<AccidentConfirmInfoEntity> response = service.execute();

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
	 * 发送事故信息
	 */
	public String sendAccidentInfo(AccidentConfirmInfoEntity accidentConfirmInfo)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("jbbh", accidentNumber);
			// With a null argument only "jbbh" is sent. Otherwise "sgss" and "zrtjjg" are copied
			// from it, and either may be stored as null if the getter returns null.
			if (accidentConfirmInfo != null) {
				params.put("sgss", accidentConfirmInfo.getSgss());
				params.put("zrtjjg", accidentConfirmInfo.getZrtjjg());
			}

			// 构建请求参数
			IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();

			// 构建请求服务-初始化服务所需的动作对象
			SendAccidentInfoService service = new SendAccidentInfoService(AppConfig.imageUrl, requestParam);
			// 执行请求服务，并获取响应JSON对象
			ResponseObject<String> response = service.execute();

			// Returns the response code on success; the String payload is not used.
			if (response.isSuccess()) {
				return response.getCode();
			} else {
				// Failure keeps the server's code and message, as in every other method here.
				throw new ServiceResultException(response.getCode(), response.getMessage());
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
}
