package com.zenmetec.app.services.vechicle;

import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;
import com.zenmetec.app.services.entity.XHParam;

import java.io.InputStream;

import org.apache.http.HttpEntity;

public class VehBhlCertGetinsurepicService extends TmriServiceReturnSteamExecutor<XHParam, InputStream> {
	
	private static final String insurePicPath="/m/vehBhl/cert/getinsurepic";
	
	public VehBhlCertGetinsurepicService(String baseUrl,IRequestParam<XHParam> requestParam)
	{
		super(AccessServer.append(baseUrl, insurePicPath), requestParam);
	}
	
	@Override
	protected InputStream parseStream(HttpEntity entity)throws ExecuteException{
		try {
			// Skips five bytes, then returns the stream still open, so the caller owns it and must
			// close it. Any exception from getContent or skip is rethrown wrapped in
			// ExecuteException.
			InputStream input = entity.getContent();
			input.skip(5);
			return input;
		} catch (Exception e) {
			throw new ExecuteException(e);
		}
	}
	
	/**
	 * 这里要使用动态的domain profile
	 */
	public static String buildProfileUrl(String queryString){
		// queryString is joined after '?' exactly as given, with no encoding, so an empty string
		// leaves a trailing '?'.
		return AccessServer.appendURL("10.2.40.21:8880/app/m/vehBhl/cert/getinsurepic?"+queryString, "profile://");
	}
}
