/*
 * Reply envelope that carries a list of T and a total row count on top of CommResponse's code and
 * message; totalCount has a getter but no setter.
 */
package com.zenmetec.app.communication;

import java.util.List;

/**
 * 返回数据列表的结果.
 *
 * @param <T> 列表元素类型
 */
public class ResponseList<T> extends CommResponse {

	private List<T> data;

	/** 分页查询时符合条件的总条数. */
	private int totalCount;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
