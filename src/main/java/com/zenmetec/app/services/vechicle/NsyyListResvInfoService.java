/*
 * Fetches reserved entries from the vehNsyy listResvInfo endpoint and can also keep that list in
 * an optional DataBuffer keyed by NsyyListResvInfoResult.class. The overrides below are hooks for
 * the TmriBufablePostServiceClientExecutor base. shouldSkipBuffer reports whether the buffer can
 * be used. readBuffer returns the stored list, and parseBuffer wraps it back into a ResponseList.
 * cacheResponse writes a fresh reply's data into the buffer.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;
import com.zenmetec.app.services.TmriBufablePostServiceClientExecutor;
import com.zenmetec.app.services.entity.vehicle.NsyyListResvInfoResult;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 *         <h3>Description: 年审查询已预约信息</h3>
 */
public class NsyyListResvInfoService extends TmriBufablePostServiceClientExecutor {

	private static final String listResvInfoPath = "/m/vehNsyy/listResvInfo";

	private static TypeToken<ResponseList<NsyyListResvInfoResult>> responseTypeToken = new TypeToken<ResponseList<NsyyListResvInfoResult>>() {
	};

	public NsyyListResvInfoService(String wtServiceIp, IRequestParam requestParam) {
		super(AccessServer.append(wtServiceIp, listResvInfoPath), requestParam);
	}

	/**
	 * The buffer passed here is the one the hooks read and write. The two-argument constructor
	 * passes none.
	 */
	public NsyyListResvInfoService(String wtServiceIp, IRequestParam requestParam, DataBuffer buffer) {
		super(AccessServer.append(wtServiceIp, listResvInfoPath), requestParam, buffer);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}

	@Override
	protected boolean shouldSkipBuffer() {
		// With no buffer this always returns true; otherwise the buffer's own expiry check for
		// NsyyListResvInfoResult decides.
		return buffer == null ? true : buffer.isExpireBuf(NsyyListResvInfoResult.class);
	}

	@SuppressWarnings("unchecked")
	protected void cacheResponseData(ResponseList<INsyyListResvInfoResult> instance) {
		// When the inherited noBuffer flag is set, nothing is stored. A reply whose data list is
		// null is also not stored, so the buffer is left untouched by this call.
		if (!noBuffer) {
			List<INsyyListResvInfoResult> datas = instance.getData();
			if (datas != null) {
				// The raw List cast lets the interface-typed list be passed to a buffer method
				// keyed by the concrete class.
				buffer.bufdataes(NsyyListResvInfoResult.class, (List) datas, true);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected ResponseList<INsyyListResvInfoResult> toResponseList(Object datas) {
		ResponseList<INsyyListResvInfoResult> ret = null;
		try {
			// getRawType yields the ResponseList class, and newInstance needs it to have an
			// accessible no-argument constructor.
			ret = (ResponseList<INsyyListResvInfoResult>) responseTypeToken.getRawType().newInstance();
			// The unchecked cast assumes the buffered object is a List; any other type throws a
			// ClassCastException, which the catches below do not handle.
			ret.setData((List<INsyyListResvInfoResult>) datas);

		} catch (InstantiationException e) {
			// On either reflective failure the stack trace is printed and ret stays null, so
			// parseBuffer returns null.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected CommResponse parseBuffer(Object o) {
		return toResponseList(o);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void cacheResponse(CommResponse o) {
		// Assumes every response passed here is a ResponseList; any other CommResponse fails this
		// cast.
		cacheResponseData((ResponseList<INsyyListResvInfoResult>) o);
	}

	@Override
	protected Object readBuffer() {
		return buffer.bufdataes(NsyyListResvInfoResult.class);
	}
	
}
