/*
 * Serializable result for ISurveilConfirmResult, parameterised with SurveilConfirmBean and
 * SurveilConfirmCashier, carrying two lists and four Strings. setClsj and setList are marked
 * @Override, so the interface declares them. setCashiers, setSffsdx, setSfktzf and setZfqd carry
 * no such mark.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmResult;

import java.io.Serializable;
import java.util.List;

public class SurveilConfirmResult implements ISurveilConfirmResult<SurveilConfirmBean,SurveilConfirmCashier>,Serializable {
	
	@Override
	public List<SurveilConfirmCashier> getCashiers() {
		return cashiers;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list show through getCashiers.
	 */
	public void setCashiers(List<SurveilConfirmCashier> cashiers) {
		this.cashiers = cashiers;
	}
	@Override
	public String getClsj() {
		return clsj;
	}
	@Override
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}
	/**
	 * The field declarations sit below the accessors; Java allows this, and the order has no
	 * effect.
	 */
	private static final long serialVersionUID = 5602687997122388993L;
	
	private List<SurveilConfirmCashier> cashiers;//支付渠道
	private String clsj;
	private String sffsdx;
	private String sfktzf;
	private String zfqd;
	private List<SurveilConfirmBean> list;
	
	@Override
	public String getSffsdx() {
		return sffsdx;
	}

	@Override
	public String getSfktzf() {
		return sfktzf;
	}

	@Override
	public String getZfqd() {
		return zfqd;
	}

	@Override
	public List<SurveilConfirmBean> getList() {
		return list;
	}
	public void setSffsdx(String sffsdx) {
		this.sffsdx = sffsdx;
	}

	public void setSfktzf(String sfktzf) {
		this.sfktzf = sfktzf;
	}

	public void setZfqd(String zfqd) {
		this.zfqd = zfqd;
	}
	
	@Override
	public void setList(List<SurveilConfirmBean> list) {
		this.list = list;
	}

}
