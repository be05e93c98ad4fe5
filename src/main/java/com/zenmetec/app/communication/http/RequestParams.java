/*
 * Ordered name-value form parameters that become either a URL-encoded query string or an
 * application/x-www-form-urlencoded UTF-8 entity for TmriHttpClient.postParams.
 */
package com.zenmetec.app.communication.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 表单参数（名称-值），按加入顺序提交
 */
public class RequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String name, String value) {
		// A pair with a null name or value is dropped silently; repeating a name replaces the
		// value but keeps its first position.
		if (name != null && value != null) {
			params.put(name, value);
		}
	}

	/**
	 * URL编码的查询串，例如 a=1&b=%E4%B8%AD
	 */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder uses form encoding, so a space becomes + rather than %20.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException ignore) {
		}
		// An empty parameter set gives an empty string.
		return sb.toString();
	}

	HttpEntity toEntity() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		// Uses the same order and UTF-8 encoding as getParamString.
		return new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8);
	}

	@Override
	public String toString() {
		return getParamString();
	}
}
