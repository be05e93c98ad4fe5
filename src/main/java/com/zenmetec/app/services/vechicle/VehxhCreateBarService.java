/*
 * Requests a barcode from the createbar endpoint and returns the HTTP body to the caller as an
 * InputStream instead of a parsed object. It extends TmriServiceReturnSteamExecutor and overrides
 * parseStream to position that stream. getResponseType still reports CommResponse from a static
 * CreateBarToken.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;

import java.io.InputStream;
import java.lang.reflect.Type;

import org.apache.http.HttpEntity;

/**
 * 车辆预选号 生成条形码
 * 
 *
 */
public class VehxhCreateBarService extends TmriServiceReturnSteamExecutor<IHphmzlParam, InputStream>{


	public static final String sharedPath = "/m/appshvehxh/createbar";
	private static final String path = "/m/appvehxh/createbar";
	
	private static TypeToken<CommResponse> typeToken = new CreateBarToken();
	
	public VehxhCreateBarService(String serverUrl, IRequestParam<IHphmzlParam> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	public VehxhCreateBarService(String serverUrl, IRequestParam<IHphmzlParam> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	/**
	 * Builds the URL by plain string concatenation of AppConfig.blank and path, not through
	 * AccessServer.append.
	 */
	public VehxhCreateBarService(IRequestParam<IHphmzlParam> param) {
		super(AppConfig.blank + path, param);
	}
	
	/**
	 * 以 profile:// 方式获取条形码图片的地址
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getProfileUrl(){
		return AccessServer.appendURL(AppConfig.blank + path,"profile://");
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
	
	@Override
	protected InputStream parseStream(HttpEntity entity) throws ExecuteException{
		InputStream stream;
		try {
			stream = entity.getContent();
			 // Discards up to five leading bytes so the caller reads from the sixth byte on. The
			 // stream is returned open, and the caller must close it.
			 stream.skip(5);
			return stream;
		} catch (Exception e) {
			// Any exception from getContent or skip reaches the caller wrapped in
			// ExecuteException.
			throw new ExecuteException(e);
		}
	}

}
