/*
 * Fetches a VehicleInfo list from the vehs path and mirrors it in an optional DataBuffer under the
 * VehicleInfo class. readBuffer returns the buffered list and parseBuffer wraps it into a
 * ResponseList via wrapList, while cacheResponse hands a reply to cacheList. shouldSkipBuffer is
 * true with no buffer or when isExpireBuf reports the list expired.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 处理车辆信息查询列表
 */
public class UserInfoVehsService extends TmriBufablePostServiceClientExecutor {

	private static final String path = "/m/userinfo/vehs";
	private TypeToken<ResponseList<VehicleInfo>> responseType = new TypeToken<ResponseList<VehicleInfo>>() {
	};

	@Override
	protected CommResponse parseBuffer(Object data) {
		return wrapList(data);
	}

	@Override
	protected void cacheResponse(CommResponse response) {
		cacheList((ResponseList<IVehicleInfo>) response);
	}

	public UserInfoVehsService(String host, IRequestParam params) {
		super(AccessServer.append(host, path), params);
	}

	public UserInfoVehsService(String host, IRequestParam params,
			DataBuffer dataBuffer) {
		super(AccessServer.append(host, path), params, dataBuffer);		
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

	@Override
	protected boolean shouldSkipBuffer() {
		return buffer == null ? true : buffer
				.isExpireBuf(VehicleInfo.class);
	}

	protected void cacheList(ResponseList<IVehicleInfo> response) {
		// Unlike the options list, only a reply whose isSuccess is true is stored, so a failed
		// reply leaves the buffered list in place; a null list stores nothing.
		if (!noBuffer && response.isSuccess()) {
			List<IVehicleInfo> list = response.getData();
			if (list != null) {
				// The raw List cast drops the element type so the interface-typed list can be
				// passed with the concrete VehicleInfo key.
				buffer.bufdataes(VehicleInfo.class, (List) list, true);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected ResponseList<IVehicleInfo> wrapList(Object cdata) {
		ResponseList<IVehicleInfo> response = null;
		try {
			// On either reflection exception the trace is printed and null is returned.
			response = (ResponseList<IVehicleInfo>) responseType.getRawType()
					.newInstance();
			response.setData((List<IVehicleInfo>) cdata);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected Object readBuffer() {
		return buffer.bufdataes(VehicleInfo.class);
	}
}
