/*
 * Progress query result that returns its entries as a list typed by V.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

/**
 * IGetProcessResult.<br>
 * 
 * 进度查询结果 <br>
 * 
 */
public interface IGetProcessListResult<V extends IGetProcessBean> {
	List<V> getPros();
}
