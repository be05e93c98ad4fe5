package com.zenmetec.app.services.user;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;
import com.zenmetec.app.support.AppPreferences;

import java.io.InputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;

/**
 * Getting user profile image.
 */
public class FetchProfileService extends TmriServiceReturnSteamExecutor<Void, InputStream> {

	/**
	 * 获取用户头像的访问路径
	 */
	private static final String PATH = "/m/profile/getprofile";

	public FetchProfileService(String baseUrl, IRequestParam<Void> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	/**
	 * Uses AppConfig.blank as the base URL.
	 */
	public FetchProfileService(IRequestParam<Void> req) {
		super(AppConfig.blank + PATH, req);
	}

	public static String getProfileUrl() {
		String profileUrl = AppConfig.blank;
		// The stored profile image address becomes the base only when AppConfig.blank is blank and
		// the stored value is not.
		if (StringUtils.isBlank(profileUrl) && StringUtils.isNotBlank(AppPreferences.getInstance().getProfileImg())) {
			profileUrl = AppPreferences.getInstance().getProfileImg();
		}
		String url = profileUrl + PATH + "?" + AppPreferences.getInstance().getUsername();
		return AccessServer.appendURL(url, "profile://");
	}

	@Override
	protected InputStream parseStream(HttpEntity entity) throws ExecuteException {
		try {
			InputStream is = entity.getContent();
			// Skips five bytes so the caller starts reading after them.
			is.skip(5);
			return is;
		}
		catch (Exception e) {
			// Any failure, including from getContent, reaches the caller as ExecuteException.
			throw new ExecuteException(e);
		}
	}

}
