/*
 * Multipart parameter container whose serialize hook writes a value as JSON with the shared Gson,
 * so a String passed through it comes out quoted and a Date in minute format.
 */
package com.zenmetec.app.communication.jsonclient;

import com.zenmetec.app.communication.http.MimeParams;

import java.util.Map;

/**
 * 用于post提交mime格式多参数封装。参数值用json序列化
 */
public class MimeJsonParams extends MimeParams {

	private static final long serialVersionUID = -84318195093066677L;

	public MimeJsonParams() {
		super();
	}

	public MimeJsonParams(Map<String, String> params) {
		super(params);
	}

	public MimeJsonParams(String name, String value) {
		super(name, value);
	}

	public MimeJsonParams(Object... pairs) {
		super(pairs);
	}

	@Override
	protected String serialize(Object value) {
		return GsonFactory.SingleTon.create().toJson(value);
	}

}
