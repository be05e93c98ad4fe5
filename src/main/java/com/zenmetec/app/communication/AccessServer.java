/*
 * Builds request URLs by prefixing a path with either AppConfig.asUrl or a given base. The
 * one-argument append reuses a per-thread buffer that always starts with asUrl, and trims it back
 * after each call.
 */
package com.zenmetec.app.communication;

import com.zenmetec.app.common.utils.AppConfig;

/**
 * 访问网络请求工具类
 * 
 */
public class AccessServer {
	/** 应用程序集成 http */
	public static final String HTTP = "http://";
	public static final String TMRI_SCHEME = "sec://";
	public static final String TMRI_FEEDBACK = "feedback://";
	public static final String TMRI_PREA_QCode = "prea_qcode://";
	public static final String TMRI_FEEDBACK_split = "feed_back_split://";
	public static final String TMRI_PROFILE = "profile://";
	private static ThreadLocal<StringBuffer> tlsb = new ThreadLocal<StringBuffer>();
	
	/**
	 * The length of asUrl is read once, when the class is initialized, and marks where each
	 * per-thread buffer is cut back to.
	 */
	private static final int pos = AppConfig.asUrl.length();

	private AccessServer(){}
	
	public static final String append(String url) {
		// Each thread gets its own buffer, created and seeded with asUrl on that thread's first
		// call.
		if(tlsb.get()==null){
			tlsb.set(new StringBuffer(AppConfig.asUrl));
		}
		
		try {
			return tlsb.get().append(url).toString();
		} finally {
			// The return value is built before this runs, so trimming back to pos leaves only the
			// base in the buffer for the next call.
			tlsb.get().delete(pos, tlsb.get().length());
		}
	}
	
	public static final String append(String baseUrl,String url) {
		// A blank base means the access server itself.
		if (baseUrl == null || baseUrl.length() == 0) {
			return append(url);
		}
		return new StringBuffer(baseUrl).append(url).toString();
	}
	
	public static final String appendURL(String url,String baseUrl) {
		// String.valueOf turns a null base into the text "null".
		return new StringBuilder(String.valueOf(baseUrl)).append(url).toString();
	}
	
	public static final String cropURL(String url,String baseUrl) {
		// Drops as many leading characters as baseUrl has, without checking that url actually
		// starts with it.
		return url.substring(baseUrl.length());
	}
}
