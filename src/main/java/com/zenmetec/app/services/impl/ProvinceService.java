/*
 * Fetches a list of ProvinceLevel entries through a buffer-aware base executor whose hooks are
 * overridden here. shouldSkipBuffer checks the cache, readBuffer and parseBuffer rebuild a
 * ResponseList from the cached list, and cacheResponse stores a fresh list.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriBufPostServiceNoEncryptExecutor;
import com.zenmetec.app.services.entity.AdvertResult;
import com.zenmetec.app.services.entity.ProvinceLevel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 省市区数据
 * 
 *
 */
public class ProvinceService extends TmriBufPostServiceNoEncryptExecutor {

	private static final String servicePath = "/m/user/getprocity";

	private static final TypeToken<ResponseList<ProvinceLevel>> responseType = new ProvinceLevelListToken();

	/**
	 * 省市区数据
	 * 
	 * @param path
	 * @param param
	 */
	public ProvinceService(String path, IRequestParam param) {
		super(AccessServer.append(path, servicePath), param);
	}

	public ProvinceService(String path, IRequestParam param, DataBuffer buf) {
		super(AccessServer.append(path, servicePath), param, buf);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

	@Override
	protected CommResponse parseBuffer(Object obj) {
		// The cached object must be a List of ProvinceLevel; the unchecked cast in toResponseList
		// does not verify element types.
		return toResponseList(obj);
	}

	@Override
	protected void cacheResponse(CommResponse response) {
		cacheList((ResponseList<ProvinceLevel>) response);
	}

	@Override
	protected boolean shouldSkipBuffer() {
		if (buffer == null)
			return true;
		return buffer.isExpireBuf(ProvinceLevel.class);
	}

	protected void cacheList(ResponseList<ProvinceLevel> respon) {
		if (!noBuffer) {
			List<ProvinceLevel> list = respon.getData();
			// Any non-null list is stored, even an empty one, without checking the reply's success
			// flag. A null list leaves the existing entry untouched, whereas
			// ProcessGetProcessListService expires its entry in that case.
			if (list != null) {
				buffer.bufdataes(ProvinceLevel.class, list, true);
			}
		}
	}

	protected ResponseList<ProvinceLevel> toResponseList(Object obj) {
		ResponseList response = null;
		try {
			// Creates the list wrapper by reflection from the token's raw type. Any exception, not
			// only the reflective ones, is printed and leaves the result null.
			response = (ResponseList) responseType.getRawType().newInstance();
			response.setData((List<ProvinceLevel>) obj);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected Object readBuffer() {
		return buffer.bufdataes(ProvinceLevel.class);
	}

}
