/*
 * Service call for the unlock-temporary-plate path that posts a string map and reads the reply as
 * a CommResponse. The reply type has no generic arguments, so the TypeToken only supplies
 * getResponseType with a Type in the same way as the sibling services.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 接口名称：APP车辆小黄解锁临时号牌
 * 接口地址：/m/appvehxh/unlocktemphphm
 */
public class VehXHUnlockTempHphmService extends TmriServicePacketExecutor<Map<String, String>, CommResponse> {
	private static TypeToken<CommResponse> responseType = new TypeToken<CommResponse>() {
	};
	private static final String path = "/m/appvehxh/unlocktemphphm";
	public VehXHUnlockTempHphmService(String url, IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(url, path), requestParam);
	}
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
