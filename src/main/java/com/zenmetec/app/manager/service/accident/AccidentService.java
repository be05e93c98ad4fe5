/*
 * Sends accident data that police collect on scene: first the basic facts, then the chosen
 * handling. Both requests are keyed on the static AccidentManager2.accidentNumber, so that value
 * must be set before either call. Both also carry function id 4001 and the session key. Both go
 * through the private execute helper, which returns the response code on success and turns every
 * failure into one of the manager's own exceptions.
 */
package com.zenmetec.app.manager.service.accident;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.accident.SubmitAccidentInfoService;
import com.zenmetec.app.services.accident.police.AccidentSelectConfirmationService;

import java.util.HashMap;
import java.util.Map;

/**
 * 民警现场采集：事故基本信息与处理方式确认
 */
public class AccidentService extends BaseUserService {

	/**
	 * 提交事故基本信息
	 * 
	 * @param tq 天气
	 * @param xzqh 行政区划
	 * @param dzzb 地址坐标（经度,纬度）
	 * @param sgfssj 事故发生时间
	 * @return 响应代码
	 */
	public String submitAccidentInfo(String tq, String xzqh, String dzzb, String sgfssj)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		Map<String, String> params = new HashMap<String, String>();
		// Read from shared static state at the moment of the call; if it is still null, the map
		// holds null under jbbh.
		params.put("jbbh", AccidentManager2.accidentNumber);
		params.put("tq", tq);
		params.put("xzqh", xzqh);
		params.put("dzzb", dzzb);
		params.put("sgfssj", sgfssj);
		IRequestParam<Map<String, String>> requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
				.withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();
		return execute(new SubmitAccidentInfoService(AppConfig.imageUrl, requestParam));
	}

	/**
	 * 提交处理方式确认
	 * 
	 * @param clfs 处理方式：4 书面确认，5 放弃确认
	 * @return 响应代码
	 */
	public String submitConfirmation(String clfs)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		Map<String, String> params = new HashMap<String, String>();
		// Uses the same accident number as submitAccidentInfo, which ties the confirmation to the
		// accident submitted earlier.
		params.put("jbbh", AccidentManager2.accidentNumber);
		params.put("clfs", clfs);
		IRequestParam<Map<String, String>> requestParam = new RequestParam.RequestParamBuilder<Map<String, String>>()
				.withAppid(getAppSessionKey()).withGnid("4001").withData(params).build();
		return execute(new AccidentSelectConfirmationService(AppConfig.imageUrl, requestParam));
	}

	@SuppressWarnings("unchecked")
	private String execute(TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> service)
			throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
		try {
			ResponseObject<String> response = service.execute();
			// A response that arrived but reports failure becomes a ServiceResultException with
			// the response's code and message, so the caller can still read the code through
			// getCode.
			if (response.isSuccess()) {
				return response.getCode();
			} else {
				throw new ServiceResultException(response.getCode(), response.getMessage());
			}
		} catch (ExecuteException e) {
			// Only the cause of the ExecuteException is wrapped, so the outer exception's own
			// message is dropped; AddressService wraps the exception itself.
			throw new ServiceExecuteException(e.getCause());
		} catch (NetworkFialedException e) {
			throw new ServiceNetworkFailedException(e);
		}
	}
}
