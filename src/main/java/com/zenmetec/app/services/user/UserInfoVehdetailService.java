/*
 * Fetches one vehicle's detail from the vehdetail path and mirrors it in an optional DataBuffer
 * under the VehicleInfo class. cacheResponse passes a reply to cacheVehicleInfo for storing unless
 * noBuffer is set. readBuffer searches the buffered VehicleInfo list for the entry whose hphm
 * equals plateNumber, and parseBuffer wraps that match into a ResponseObject. shouldSkipBuffer is
 * true with no buffer or when isExpireBuf reports the entry expired.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 处理单个车辆信息查询
 */
public class UserInfoVehdetailService extends
		TmriBufablePostServiceClientExecutor {

	private static final String path = "/m/userinfo/vehdetail";
	private static final TypeToken<ResponseObject<VehicleInfo>> responseType = new VehicleInfoResponseTokenTwo();
	/**
	 * Set only by the constructor that takes a DataBuffer; the other constructor leaves it null.
	 */
	private String plateNumber;

	@Override
	protected CommResponse parseBuffer(Object data) {
		return wrapVehicleResponse(data);
	}

	@Override
	protected void cacheResponse(CommResponse response) {
		cacheVehicleInfo((ResponseObject<IVehicleInfo>) response);
	}

	public UserInfoVehdetailService(String host, IRequestParam params) {
		super(AccessServer.append(host, path), params);
	}

	/**
	 * The payload of params must be an IHphmzlParam, or construction throws ClassCastException.
	 */
	public UserInfoVehdetailService(String host, IRequestParam params,
			DataBuffer dataBuffer) {
		super(AccessServer.append(host, path), params, dataBuffer);
		// plate number used to pick the matching vehicle from the buffer
		plateNumber = ((IHphmzlParam) params.getData()).getHphm();
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

	@Override
	protected boolean shouldSkipBuffer() {
		return buffer == null ? true : buffer.isExpireBuf(VehicleInfo.class);
	}

	protected void cacheVehicleInfo(ResponseObject<IVehicleInfo> response) {
		if (!noBuffer) {
			IVehicleInfo o = response.getData();
			// The data must be a VehicleInfo or null; null data stores nothing.
			VehicleInfo vi = (VehicleInfo) o;
			if (vi != null) {
				buffer.bufdata(VehicleInfo.class, vi);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected ResponseObject<IVehicleInfo> wrapVehicleResponse(Object cdata) {
		ResponseObject<IVehicleInfo> response = null;
		try {
			// The raw ResponseObject class is built through its no-argument constructor; on either
			// reflection exception the trace is printed and null is returned.
			response = (ResponseObject<IVehicleInfo>) responseType.getRawType()
					.newInstance();
			response.setData((IVehicleInfo) cdata);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected Object readBuffer() {
		// Example: with buffered plates A and B and plateNumber B, the B entry is returned; with
		// plateNumber C the whole list is walked and null is returned.
		List<VehicleInfo> vehs = buffer.bufdataes(VehicleInfo.class);
		for (VehicleInfo veh : vehs) {
			if (veh.getHphm().equals(this.plateNumber)) {
				return veh;
			}
		}
		return null;
	}
}
