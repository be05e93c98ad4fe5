/*
 * Fetches bound driving license detail from the drvdetail path and mirrors it in an optional
 * DataBuffer under the BoundLicenseInfoResult class. readBuffer and parseBuffer turn a stored
 * object back into a ResponseObject through wrapResponse, and cacheResponse passes a live reply to
 * cacheData for storing unless noBuffer is set. shouldSkipBuffer is true whenever there is no
 * buffer or isExpireBuf reports the entry expired.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;

import java.lang.reflect.Type;

/**
 * 驾驶证详细信息
 */
public class UserInfoDrvdetailService extends TmriBufablePostServiceClientExecutor {

	private static final String path = "/m/userinfo/drvdetail";
	private static final TypeToken<ResponseObject<BoundLicenseInfoResult>> responseType = new BoundLicenseResponseToken();

	@Override
	protected CommResponse parseBuffer(Object data) {
		return wrapResponse(data);
	}

	@Override
	protected void cacheResponse(CommResponse response) {
		cacheData((ResponseObject<IBoundLicenseInfoResult>) response);
	}

	public UserInfoDrvdetailService(String host, IRequestParam params) {
		super(AccessServer.append(host, path), params);
	}

	public UserInfoDrvdetailService(String host, IRequestParam params,
			DataBuffer dataBuffer) {
		super(AccessServer.append(host, path), params, dataBuffer);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

	@Override
	protected boolean shouldSkipBuffer() {
		// The null check comes first, so a service built without a DataBuffer never calls
		// isExpireBuf.
		return buffer == null ? true : buffer
				.isExpireBuf(BoundLicenseInfoResult.class);
	}

	protected void cacheData(ResponseObject<IBoundLicenseInfoResult> response) {
		if (!noBuffer) {
			IBoundLicenseInfoResult o = response.getData();
			// The data must be a BoundLicenseInfoResult or null, since any other
			// IBoundLicenseInfoResult implementation throws ClassCastException here; null data
			// stores nothing.
			BoundLicenseInfoResult r = (BoundLicenseInfoResult) o;
			if (r != null) {
				buffer.bufdata(BoundLicenseInfoResult.class, r);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected ResponseObject<IBoundLicenseInfoResult> wrapResponse(Object cdata) {
		ResponseObject<IBoundLicenseInfoResult> response = null;
		try {
			// The raw ResponseObject class is built through its no-argument constructor; on either
			// reflection exception the trace is printed and null is returned.
			response = (ResponseObject<IBoundLicenseInfoResult>) responseType
					.getRawType().newInstance();
			response.setData((IBoundLicenseInfoResult) cdata);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected Object readBuffer() {
		// Reads by the same class key that cacheData stores under.
		return buffer.bufdata(BoundLicenseInfoResult.class);
	}
}
