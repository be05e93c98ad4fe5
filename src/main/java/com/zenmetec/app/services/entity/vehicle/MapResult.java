/*
 * Generic holder with five independently typed slots, zero through four. There are no setters and
 * no constructor arguments, so each slot stays null unless it is populated from outside this API,
 * for example by deserialization.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

/**
 * 按办理状态返回的结果：服务端只填写与当前状态对应的一项（zero 至 four）
 */
public class MapResult<Z, O, T, H, F> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Z zero;
	private O one;
	private T two;
	private H three;
	private F four;

	public Z getZero() {
		return zero;
	}

	public O getOne() {
		return one;
	}

	public T getTwo() {
		return two;
	}

	public H getThree() {
		return three;
	}

	public F getFour() {
		return four;
	}
}
