/*
 * Reply envelope that carries a single data value of type T on top of CommResponse's code and
 * message.
 */
package com.zenmetec.app.communication;

/**
 * 返回单个数据对象的结果.
 *
 * @param <T> 数据类型
 */
public class ResponseObject<T> extends CommResponse {

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
