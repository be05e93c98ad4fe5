/*
 * Serializer whose dates are written as yyyy-MM-dd HH:mm via DateUtils2, dropping seconds; null
 * gives null.
 */
package com.zenmetec.app.communication.jsonclient;

import com.zenmetec.app.communication.http.ParamSerializer;

import java.util.Date;

/**
 * 精度到分钟的 日期-时间 参数构造。
 */
class MinuteDateSerializer extends ParamSerializer {

	@Override
	protected String serializeDate(Date date) {
		return DateUtils2. formatDateTimeMinute(date);
	}

}
