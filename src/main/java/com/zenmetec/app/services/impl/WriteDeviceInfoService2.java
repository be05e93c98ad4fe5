/*
 * Registers device information with the server. postDeviceInfo serializes the stored request
 * parameter to JSON, wraps it in a PacketEntity, posts it as an octet-stream body and decodes the
 * reply through that same packet, and execute just runs this path. The reply is read by the
 * inherited parseText first, and by Gson with the CommResponse token only when that yields null.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.DeviceInfoParam;
import com.zenmetec.app.services.packet.PacketEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** 设备注册 */
public class WriteDeviceInfoService2 extends JsonPacketExecutor {

	/**
	 * Used twice: it is appended to the agent address for the base class, and to AppConfig.asUrl
	 * for the post that is actually sent.
	 */
	private static final String DEVICE_INFO_PATH = "/m/deviceInfo/writeDeviceInfo";

	// 结果解析器
	private static final TypeToken<CommResponse> responseType = new CommResponseType();

	private IRequestParam<DeviceInfoParam> requestParam;

	@Override
	public Object execute() throws ExecuteException, NetworkFialedException {
		return postDeviceInfo();
	}

	/**
	 * 设备注册
	 * 
	 * @param agentAddress
	 *            服务器地址
	 * @param param
	 *            请求参数
	 */
	public WriteDeviceInfoService2(String agentAddress, IRequestParam param) {
		super(AccessServer.append(agentAddress, DEVICE_INFO_PATH), param);
		this.requestParam = param;
	}

	@Override
	protected Type getResponseType() {
		return this.responseType.getType();
	}

	public CommResponse postDeviceInfo() throws ExecuteException,
			NetworkFialedException {
		HttpResult result = null;
		PacketEntity packet = null;
		try {

			// The payload is serialized on its own and handed to the builder as a JSON string,
			// then the whole parameter is serialized again, so the payload travels as text inside
			// the outer JSON.
			RequestParam.RequestParamBuilder builder = new RequestParam.RequestParamBuilder<>(
					requestParam);

			if (requestParam.getData() != null) {
				String data = gson().toJson(requestParam.getData());
				builder.withData(data);
			}

			IRequestParam requestParam1 = builder.build();
			String json = gson().toJson(requestParam1);

			Map<String, Object> parameter = new HashMap<String, Object>();
			parameter.put("encodeType", (byte) 3);
			packet = new PacketEntity(json, parameter, null);
			String serviceAddress = AppConfig.asUrl + DEVICE_INFO_PATH;
			result = createClient().post(serviceAddress, sessionHeaders(), packet,
					"application/octet-stream");

		} catch (HttpClientException e) {
			// HttpClientException must be caught before the general handler or the code would not
			// compile; either failure leaves as an ExecuteException.
			throw new ExecuteException("create agent failure.", e);
		} catch (Exception e) {
			throw new ExecuteException("execute post method failure.", e);
		}
		// Reached only after a successful post, because every failure above throws; the packet
		// that encoded the request also decodes the reply entity.
		String responseString = packet.parseEntity(result.getEntity());
		CommResponse response = (CommResponse) parseText(responseString);
		if (response == null) {
			response = this.gson().fromJson(responseString, this.getResponseType());
		}
		return response;
	}
}
