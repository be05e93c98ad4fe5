/*
 * Handles QR-code tasks with the server: registering a user, reading a scanned code, looking up a
 * certificate by code, and downloading the acceptance-certificate and pre-print images. The three
 * text calls build a request with the session key and run the matching service. A failed response
 * there becomes ServiceResultException carrying the server's own message. The two image calls take
 * jdbh and hdklx and treat the service result as an InputStream. They reject a null stream with
 * C100008 and decode the rest with BitmapFactory. Execution and network errors are rewrapped as
 * the service exception types.
 */
package com.zenmetec.app.manager.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.GetProcessParam;
import com.zenmetec.app.services.entity.ProcessPreaprintParam;
import com.zenmetec.app.services.entity.user.register.NetSysuser;
import com.zenmetec.app.services.impl.AcceptanceCertPicService;
import com.zenmetec.app.services.impl.PreaQCodeService;
import com.zenmetec.app.services.user.QrcodeRegisterService;
import com.zenmetec.app.services.user.QrcodeScanLicenseService;
import com.zenmetec.app.services.user.QrcodeScanService;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class QrcodeManager extends BaseUserService {
	
	/**
	 * 
	 * 向后台注册二维码
	 * @param sysUser 
	 * @return String 返回信息
	 */
	public String registerQrcode(NetSysuser sysUser) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		try {

			// sysUser.getFzjg() is read while the request is built, so a null sysUser fails with
			// NullPointerException before anything is sent.
			IRequestParam requestParam=new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
					.withBusinessTypeFzjg(sysUser.getFzjg())
					.withData(sysUser)
			        .build();
			QrcodeRegisterService service = new QrcodeRegisterService(AppConfig.blank, requestParam);
			ResponseObject<String> response = service.execute();
			if (!response.isSuccess()) {
				// This class passes response.getMessage() directly, rather than the
				// getErrorMessage helper the other managers use.
				throw new ServiceResultException(response.getCode(), response.getMessage());
			}
			
			String signInfo = response.getData();
			// An empty reply still counts as success and is replaced with a fixed confirmation
			// message.
			if(TextUtils.isEmpty(signInfo))
				signInfo = "二维码扫描注册信息上传成功！";
			return signInfo;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 
	 * 扫描二维码
	 * @param ewmxx 
	 * @return Map<String,Object> 扫描结果
	 */
	public Map<String,Object> scanQrcode(String ewmxx) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		try {

			Map<String,String> paramsMap = new HashMap<String,String>();
			// The scanned text is sent under the key ewminfo. The server's map is returned
			// unchanged and may be null.
			paramsMap.put("ewminfo", ewmxx);
			
			IRequestParam requestParams=new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
					.withData(paramsMap)
			        .build();
			QrcodeScanService service = new QrcodeScanService(AppConfig.blank, requestParams);
			ResponseObject<Map<String,Object>> response = service.execute();
			if (!response.isSuccess()) {
				throw new ServiceResultException(response.getCode(), response.getMessage());
			}
			
			return response.getData();
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 
	 * 证件二维码扫描录入
	 * @param ewmxx 二维码信息
	 * @param zjlx  证件类型
	 * @return Map<String,Object>
	 */
	public Map<String,Object> scanLicenseQrcode(String ewmxx, String zjlx) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		try {

			Map<String,String> paramsMap = new HashMap<String,String>();
			// Here the code is sent under the key zxbh, not ewminfo, together with the certificate
			// type.
			paramsMap.put("zxbh", ewmxx);
			paramsMap.put("zjlx", zjlx);
			
			IRequestParam requestParams=new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
					.withData(paramsMap)
			        .build();
			QrcodeScanLicenseService service = new QrcodeScanLicenseService(AppConfig.blank, requestParams);
			ResponseObject<String> response = service.execute();
			if (!response.isSuccess()) {
				throw new ServiceResultException(response.getCode(), response.getMessage());
			}
			
			String result = response.getData();
			// An empty or null result is replaced with a not-found message, so the map's result
			// entry is never empty.
			if(TextUtils.isEmpty(result))
				result = "未查到证件信息";
			
			Map<String,Object> resultMap = new HashMap<String,Object>();
			// The certificate type is echoed back under bz, so the caller can tell which type the
			// result belongs to.
			resultMap.put("bz", zjlx);
			resultMap.put("result", result);
			
			return resultMap;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 
	 * 请求受理证明图片数据
	 * @param jdbh 
	 * @param hdklx 
	 * @return Bitmap 受理证明图片
	 */
	public Bitmap getAcceptanceCertPic(String jdbh, String hdklx) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {


		GetProcessParam param = new GetProcessParam(jdbh, hdklx);
		
		IRequestParam requestParam = new RequestParam.RequestParamBuilder<GetProcessParam>()
		.withData(param).withAppid(getAppSessionKey())
		.build();

		AcceptanceCertPicService service = new AcceptanceCertPicService(AppConfig.blank, requestParam);
		try {
			// The cast assumes this service's execute returns a stream. Only a null stream is
			// treated as missing data.
			InputStream ins = (InputStream) service.execute();
			if (ins == null) {
				throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
			}
			// BitmapFactory.decodeStream returns null instead of throwing when the bytes cannot be
			// decoded, so a caller may get null even on success.
			Bitmap result = BitmapFactory.decodeStream(ins);
			return result;
		} catch (ExecuteException e) {
			// The whole ExecuteException is wrapped here, not just its cause as in the three text
			// calls.
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}

	/**
	 * 请求预打印二维码
	 * @param jdbh 
	 * @param hdklx 
	 * @return Bitmap 成功返回bitmap图片
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 * @throws ServiceNetworkFailedException
	 */
	public Bitmap getPreprintQrcode(String jdbh, String hdklx) throws ServiceExecuteException, ServiceResultException,
	ServiceNetworkFailedException {

		// Follows the same flow as getAcceptanceCertPic, but with a pre-print parameter object and
		// PreaQCodeService.
		ProcessPreaprintParam param = new ProcessPreaprintParam(jdbh, hdklx);
		
		IRequestParam requestParam = new RequestParam.RequestParamBuilder<ProcessPreaprintParam>()
		.withData(param).withAppid(getAppSessionKey())
		.build();
		
		PreaQCodeService service = new PreaQCodeService(AppConfig.blank, requestParam);
		try {
			InputStream ins = (InputStream) service.execute();
			if (ins == null) {
				throw new ServiceResultException(ResponseCode.C100008.toString(), ResponseCode.C100008.getMessage());
			}
			Bitmap result = BitmapFactory.decodeStream(ins);
			return result;
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e);
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
}
