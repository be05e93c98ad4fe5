/*
 * Mutable result bean for a flow type T: three String fields plus a List of T, each with an
 * interface getter and setter.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResult;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResultFlows;

import java.util.List;

/**
 * 驾驶人照片审核状态查询结果
 */
public class DrvPhotoCheckResutl<T extends IDrvPhotoCheckResultFlows> implements IDrvPhotoCheckResult<T> {

	private static final long serialVersionUID = 1L;

	/**是否可办理*/
	private String canDo;
	/**姓名*/
	private String xm;
	/**状态*/
	private String zt;
	/**业务流水*/
	private List<T> flows;

	/**
	 * canDo is a String rather than a boolean, so callers compare its text value.
	 */
	@Override
	public String getCanDo() {
		return canDo;
	}

	@Override
	public void setCanDo(String canDo) {
		this.canDo = canDo;
	}

	@Override
	public String getXm() {
		return xm;
	}

	@Override
	public void setXm(String xm) {
		this.xm = xm;
	}

	@Override
	public String getZt() {
		return zt;
	}

	@Override
	public void setZt(String zt) {
		this.zt = zt;
	}

	@Override
	public List<T> getFlows() {
		return flows;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getFlows.
	 */
	@Override
	public void setFlows(List<T> flows) {
		this.flows = flows;
	}
}
