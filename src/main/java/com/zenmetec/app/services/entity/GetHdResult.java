/*
 * Generic Serializable result holding a count, descriptions, start and end times and two lists of
 * T, exposed through getters only.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 号段投放查询结果：总数、描述、投放号段与弃用号牌
 */
public class GetHdResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * totalCount is a String, not a number, so it has to be parsed before any arithmetic.
	 */
	private String totalCount;//总条数
	private String hdms;//号段描述
	private String qhms;//弃号描述
	private String kssj;//开始时间
	private String jssj;//结束时间
	/**
	 * hds and discardHps share the element type T, and Java serialization of this object succeeds
	 * only when those elements are Serializable too.
	 */
	private List<T> hds;//投放号段
	private List<T> discardHps;//弃用号牌

	public String getTotalCount() {
		return totalCount;
	}

	public String getHdms() {
		return hdms;
	}

	public String getQhms() {
		return qhms;
	}

	public String getKssj() {
		return kssj;
	}

	public String getJssj() {
		return jssj;
	}

	public List<T> getHds() {
		return hds;
	}

	public List<T> getDiscardHps() {
		return discardHps;
	}
}
