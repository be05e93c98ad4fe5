/*
 * Requests verification codes from the server for four flows. The flows are a phone-only request,
 * the same request with business type and issuing authority added, a vehicle-binding request keyed
 * by plate type, plate number and phone, and a driver-binding request that sends sfzmhm under the
 * key "dabh". Each method builds an IRequestParam, runs one service against AppConfig.blank, and
 * turns an unsuccessful response into ServiceResultException. The three CommResponse methods
 * return the server message, or a fixed success text when that message is empty. The
 * driver-binding method returns the response data instead. Transport failures map to
 * ServiceExecuteException and ServiceNetworkFailedException.
 */
package com.zenmetec.app.manager.service;

import android.text.TextUtils;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.GetYzmParam;
import com.zenmetec.app.services.impl.GetBindDrvYzmService;
import com.zenmetec.app.services.impl.GetBingCarYzmService;
import com.zenmetec.app.services.impl.GetYzmService;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码 Manager.
 *
 */
public class YzmManager extends BaseUserService {

	public YzmManager() {
	}

	/**
	 * 获取验证码
	 * @param mobilePhone 手机号码
	 * @param gnid 功能id
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 */
	public String getYzmMessage(String mobilePhone, String gnid) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			try {
			GetYzmParam param = new GetYzmParam(mobilePhone);
			RequestParam.RequestParamBuilder<GetYzmParam> builder  = new RequestParam.RequestParamBuilder<GetYzmParam>();
			// gnid is sent as a request-level field, not inside GetYzmParam, and the session key
			// comes from BaseUserService.
			IRequestParam requestParam = builder.withData(param).withGnid(gnid).withAppid(this.getAppSessionKey()).build();
			GetYzmService service = new GetYzmService(AppConfig.blank,requestParam);
			CommResponse commResponse = service.execute();
			if(!commResponse.isSuccess()){
				throw new ServiceResultException(commResponse.getCode(),this.getErrorMessage(commResponse));
			} else {
				String msg = commResponse.getMessage();
				// TextUtils.isEmpty covers both null and "", so a successful call always returns a
				// non-empty message.
				if(TextUtils.isEmpty(msg)){
					msg = "获取验证码成功！";
				}
				return msg;
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 获取验证码
	 * @param mobilePhone 手机号码
	 * @param gnid 功能id
	 * @param businessType 业务类型
	 * @param businessTypeFzjg 发证机关
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 */
	public String getYzmMessageWithContact(String mobilePhone, String gnid, String businessType, String businessTypeFzjg) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			try {
			GetYzmParam param = new GetYzmParam(mobilePhone);
			RequestParam.RequestParamBuilder<GetYzmParam> builder  = new RequestParam.RequestParamBuilder<GetYzmParam>();
			// Business type and issuing authority are added as separate request fields;
			// GetYzmParam still carries only the phone number.
			IRequestParam requestParam = builder.withData(param).withAppid(this.getAppSessionKey()).withBusinessType(businessType).withBusinessTypeFzjg(businessTypeFzjg).withGnid(gnid).build();
			GetYzmService service = new GetYzmService(AppConfig.blank,requestParam);
			CommResponse commResponse = service.execute();
			if(!commResponse.isSuccess()){
				throw new ServiceResultException(commResponse.getCode(),this.getErrorMessage(commResponse));
			} else {
				String msg = commResponse.getMessage();
				if(TextUtils.isEmpty(msg)){
					msg = "获取验证码成功！";
				}
				return msg;
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
	
	/**
	 * 获取机动车绑定验证码
	 * @param hpzl 号牌种类
	 * @param hphm 号牌号码
	 * @param sjhm 手机号码
	 * @param gnid 功能id
	 * @throws ServiceExecuteException
	 * @throws ServiceResultException
	 */
	public String getBindCarYzmMessage(String hpzl, String hphm, String sjhm, String gnid) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String,String> data = new HashMap<String,String>();
			// The plate type, plate number and phone are sent as a map under the keys "hpzl",
			// "hphm" and "sjhm".
			data.put("hpzl", hpzl);
			data.put("hphm", hphm);
			data.put("sjhm", sjhm);
			RequestParam.RequestParamBuilder<Map<String,String>> builder  = new RequestParam.RequestParamBuilder<Map<String,String>>();
			IRequestParam requestParam = builder.withData(data).withAppid(this.getAppSessionKey()).withGnid(gnid).build();
			// This flow uses GetBingCarYzmService rather than GetYzmService, at the same
			// AppConfig.blank base.
			GetBingCarYzmService service = new GetBingCarYzmService(AppConfig.blank,requestParam);
			CommResponse commResponse = service.execute();
			if(!commResponse.isSuccess()){
				throw new ServiceResultException(commResponse.getCode(),this.getErrorMessage(commResponse));
			} else {
				String msg = commResponse.getMessage();
				// Same fallback as getYzmMessage: an empty or null message becomes the fixed
				// success text.
				if(TextUtils.isEmpty(msg)){
					msg = "获取验证码成功！";
				}
				return msg;
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
		
	}
	
	public String getBindDrvYzmData(String sfzmhm) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			Map<String,String> param = new HashMap<String,String>();
			// The sfzmhm argument is sent under the key "dabh".
			param.put("dabh", sfzmhm);
			RequestParam.RequestParamBuilder<Map<String,String>> builder  = new RequestParam.RequestParamBuilder<Map<String,String>>();
			// No app session key or gnid is attached here, unlike the other three requests.
			IRequestParam requestParam = builder.withData(param).build();
			GetBindDrvYzmService service = new GetBindDrvYzmService(AppConfig.blank,requestParam);
			ResponseObject<String> result = service.execute();
			if(!result.isSuccess()){
				throw new ServiceResultException(result.getCode(),this.getErrorMessage(result));
			} else {
				// Returns the response data string rather than a message, with no default applied.
				return result.getData();
			}
		} catch (ExecuteException e) {
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
}
