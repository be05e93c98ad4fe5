/*
 * getVehxhDept and each element of getXzqhList share the same bean type T.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.List;

public interface IVehXHGetDeptAndXzqhResult<T extends IXuanHaoGlbmBean> {

	public T getVehxhDept();
	
	public List<T> getXzqhList();
}
