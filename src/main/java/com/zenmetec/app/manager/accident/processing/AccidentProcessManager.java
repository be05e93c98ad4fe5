/*
 * Adds accident-processing steps on top of AccidentManager, each forwarding to one inherited call.
 * sendVerifyCode keeps the phone number on the instance and checkVerifyCode reuses it, so both
 * must be called on the same object with the send coming first.
 */
package com.zenmetec.app.manager.accident.processing;

import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;

/**
 * 事故处理：协议简要信息和对方手机号的短信验证，基于 {@link AccidentManager}
 */
public class AccidentProcessManager extends AccidentManager {

	/** 最近一次发送验证码的手机号码，校验验证码时一并提交 */
	private String phone;

	/**
	 * 按处理方式查询协议简要信息
	 */
	public AccidentSimpleInfoResult getSimpleInfo(String clfs) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return getSelfAgreement(clfs);
	}

	/**
	 * 向手机号码发送验证码
	 */
	public String sendVerifyCode(String clfs, String sjhm) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		String code = requestCode(clfs, sjhm);
		// Stored only after requestCode returns, so if it throws, the number sent earlier is kept.
		phone = sjhm;
		return code;
	}

	/**
	 * 校验发到上次那个手机号码的验证码
	 */
	public String checkVerifyCode(String yzm, String clfs) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// Passes null as the number if no code was sent through this instance, and the inherited
		// call takes its arguments in a different order from this method.
		return checkCode(phone, yzm, clfs);
	}

	/**
	 * 查询证件照片是否完整
	 */
	public String checkLicensePhotoStatus() throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return submitLicensePhoto();
	}
}
