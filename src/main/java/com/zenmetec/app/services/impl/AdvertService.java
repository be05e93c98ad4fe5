/*
 * Queries advertisement info and can answer from a DataBuffer cache instead of the network.
 * shouldSkipBuffer reports true when no buffer was given or when the buffer says the AdvertResult
 * entry has expired. readBuffer fetches that entry by class key, and parseBuffer wraps it in a
 * fresh ResponseObject. cacheResponse narrows a response and stores its data under the same
 * AdvertResult.class key, so reads and writes share one slot.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriBufPostServiceNoEncryptExecutor;
import com.zenmetec.app.services.entity.AdvertResult;

import java.lang.reflect.Type;

/**
 * 广告信息服务调用类.
 * 
 */
public class AdvertService extends TmriBufPostServiceNoEncryptExecutor {
	
    /** 广告信息服务路径 */
    private static final String advertPath = "/m/sysquery/advquery";
    /** 广告信息返回类型 */
	private static final TypeToken<ResponseObject<AdvertResult>> responseType = new AdvertResultToken();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public AdvertService(String url, IRequestParam param){
		super(AccessServer.append(url, advertPath), param);
	}

    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     * @param buffer 缓存对象
     */
	public AdvertService(String url, IRequestParam param,DataBuffer buffer){
		super(AccessServer.append(url, advertPath),param,buffer);
	}
	
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
	
	@Override
	protected boolean shouldSkipBuffer() {
		if(buffer==null){
			return true;
		}
		return buffer.isExpireBuf(AdvertResult.class);
	}
	
	/** 将通用响应转为广告信息响应后缓存 */
	@SuppressWarnings("unchecked")
	@Override
	protected void cacheResponse(CommResponse response) {
		cacheResult((ResponseObject<AdvertResult>) response);
	}
	
	protected void cacheResult(ResponseObject<AdvertResult> result) {
		// noBuffer is inherited state; when it is set, nothing is written even though a response
		// arrived.
		if(noBuffer){
			return ;
		}
		AdvertResult data = result.getData();
		// A response with null data leaves any earlier cached entry in place rather than clearing
		// it.
		if(data!=null){
			buffer.bufdata(AdvertResult.class, data);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected ResponseObject<AdvertResult> parseBuffer(Object data) {
		ResponseObject<AdvertResult> ret= null;
		try {
			// Creates an empty instance of the token's raw class by reflection, which needs that
			// class to have an accessible no-argument constructor.
			ret= (ResponseObject<AdvertResult>) responseType.getRawType().newInstance();
			ret.setData((AdvertResult)data);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}catch (Exception e) {
			// Every failure here, including a ClassCastException when data is not an AdvertResult,
			// is printed and swallowed, so the method can return null.
			e.printStackTrace();
		}
		return ret;
	}
	
	@Override
	protected Object readBuffer() {
		// Uses buffer without a null check and reads the same AdvertResult.class slot that
		// cacheResult writes.
		return buffer.bufdata(AdvertResult.class);
	}


	
}
