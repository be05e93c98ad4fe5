/*
 * Fetches the reservation QR image from the vehNsyy qrCodeResv endpoint as a raw InputStream
 * instead of parsed JSON, through the stream-returning base executor. parseStream returns the
 * response body with its leading bytes skipped.
 */
package com.zenmetec.app.services.vechicle;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IXHParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;

import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * 
 *         <h3>Description: 年审预约二维码</h3>
 */
public class NsyyQrCodeResvService extends TmriServiceReturnSteamExecutor<IXHParam, InputStream> {

	private static final String qrCodeResvPath = "/m/vehNsyy/qrCodeResv";

	public NsyyQrCodeResvService(String wtServiceIp, IRequestParam<IXHParam> requestParam) {
		super(AccessServer.append(wtServiceIp, qrCodeResvPath), requestParam);
	}
	
	/**
	 * This constructor builds the address from String.valueOf(AppConfig.blank) and the path, not
	 * from a caller-given server address.
	 */
	public NsyyQrCodeResvService(IRequestParam<IXHParam> requestParam) {
		super(String.valueOf(AppConfig.blank) + qrCodeResvPath, requestParam);
	}

	/**
	 * A static helper that returns the result of AccessServer.appendURL applied to a fixed host
	 * string and a scheme prefix; it does not depend on any instance.
	 */
	public static String getQrCodeUrl() {
		return AccessServer.appendURL("203.0.113.21:8880/app/m/vehNsyy/qrCodeResv", "profile://");
	}

	@Override
	protected InputStream parseStream(HttpEntity entity) throws ExecuteException {
		try {
			// The body stream is returned unread past the skipped bytes and is left open. Any
			// failure while getting or skipping it is wrapped in an ExecuteException.
			InputStream ret = entity.getContent();
			// skip the 5-byte header before the image data
			ret.skip(5l);
			return ret;
		} catch (Exception e) {
			throw new ExecuteException(e);
		}
	}
}
