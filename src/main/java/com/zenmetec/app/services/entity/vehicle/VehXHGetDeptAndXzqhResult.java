/*
 * Result holding one department bean and a list of beans of the same type T, which is bounded by
 * IXuanHaoGlbmBean.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehXHGetDeptAndXzqhResult;
import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoGlbmBean;

import java.util.List;

/**
 * The department and the district entries share the type T, so one concrete bean class must serve
 * for both.
 */
public class VehXHGetDeptAndXzqhResult<T extends IXuanHaoGlbmBean> implements IVehXHGetDeptAndXzqhResult {
	
	private T vehxhDept;
	private List<T> xzqhList;

	@Override
	public T getVehxhDept() {
		return vehxhDept;
	}

	/**
	 * Stores the reference as given; setXzqhList likewise keeps the caller's list rather than a
	 * copy.
	 */
	public void setVehxhDept(T vehxhDept) {
		this.vehxhDept = vehxhDept;
	}

	@Override
	public List<T> getXzqhList() {
		return xzqhList;
	}

	public void setXzqhList(List<T> xzqhList) {
		this.xzqhList = xzqhList;
	}
	
}
