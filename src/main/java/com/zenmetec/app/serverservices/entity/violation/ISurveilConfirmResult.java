/*
 * Generic over a bean type T bound to ISurveilConfirmBean and a cashier type K bound to
 * ISurveilConfirmCashier. Only the list and clsj can be written.
 */
package com.zenmetec.app.serverservices.entity.violation;

import java.util.List;

/**
 * 在线违法——在线办理二次确认查询
 */
public interface ISurveilConfirmResult<T extends ISurveilConfirmBean, K extends ISurveilConfirmCashier> {
	
	/**
	 * 获取查询到的二次确认违法情况列表
	 * @return
	 */
	public List<T> getList();
	
	/**
	 * 设置查询到的二次确认违法情况列表
	 * @param list
	 */
	public void setList(List<T> list);
	
	/**
	 * 获取处理时间
	 * @return
	 */
	public String getClsj();
	
	/**
	 * 设置处理时间
	 * @param clsj
	 */
	public void setClsj(String clsj);
	
	/**
	 * sfktzf, zfqd, sffsdx and the cashiers list have getters only.
	 */
	public String getSfktzf();
	
	public String getZfqd();
	
	public String getSffsdx();
	
	public List<K> getCashiers();
}
