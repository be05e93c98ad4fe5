/*
 * Ordered named values sent as a multipart/form-data body: File values become binary parts, and
 * any other non-null value becomes a UTF-8 text part. Values keep insertion order, and putting a
 * name twice replaces the value but keeps its first position. TmriHttpClient.postMime calls
 * toEntity to build the request body.
 */
package com.zenmetec.app.communication.http;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * 以multipart/form-data提交的多参数；文件值作为文件部分，其余值经serialize转为文本
 */
public class MimeParams implements Serializable {

	private static final long serialVersionUID = 2265101838226394671L;

	private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

	public MimeParams() {
	}

	public MimeParams(Map<String, String> params) {
		this.params.putAll(params);
	}

	public MimeParams(String name, String value) {
		params.put(name, value);
	}

	/**
	 * 名称与值交替给出：name1, value1, name2, value2 ...
	 */
	public MimeParams(Object... pairs) {
		// Reads name-value pairs, and an odd trailing element has no partner and is dropped, so
		// (a, 1, b) yields only a=1; names pass through String.valueOf, so a null name becomes the
		// text null.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			params.put(String.valueOf(pairs[i]), pairs[i + 1]);
		}
	}

	/**
	 * Subclasses can override this to change how non-file values are written as text.
	 */
	protected String serialize(Object value) {
		return String.valueOf(value);
	}

	HttpEntity toEntity() {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(StandardCharsets.UTF_8);
		ContentType text = ContentType.create("text/plain", StandardCharsets.UTF_8);
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (e.getValue() instanceof File) {
				builder.addBinaryBody(e.getKey(), (File) e.getValue());
			} else if (e.getValue() != null) {
				builder.addTextBody(e.getKey(), serialize(e.getValue()), text);
			}
		}
		return builder.build();
	}
}
