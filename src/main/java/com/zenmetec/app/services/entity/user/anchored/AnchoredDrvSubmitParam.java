package com.zenmetec.app.services.entity.user.anchored;

import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredDrvSubmitParam;

/**
 * Holds one driver filing. Every value is a String that the setters store exactly as given, with
 * no trimming, format check or null check, so callers must validate before setting.
 */
public class AnchoredDrvSubmitParam implements IAnchoredDrvSubmitParam {
	
	/**
	 * 记录
	 */
	private String xh;
	/**
	 * 申请机关
	 */
	private String qyfzjg;
	/**
	 * 档案编号
	 */
	private String dabh;
	/**
	 * 企业编号
	 */
	private String qybh;
	/**
	 * 从业许可证编号
	 */
	private String cyzgzh;
	/**
	 * 业务类型
	 */
	private String yylx;
	/**
	 * 发证日期
	 */
	private String fzrq;
	/**
	 * 状态
	 */
	private String jlzt = "1";

	/**
	 * @return the 记录
	 */
	@Override
	public String getXh() {
		return xh;
	}

	/**
	 * @param xh the 记录 to set
	 */
	@Override
	public void setXh(String xh) {
		this.xh = xh;
	}

	/**
	 * @return the 申请机关
	 */
	@Override
	public String getQyfzjg() {
		return qyfzjg;
	}

	/**
	 * @param qyfzjg the 申请机关 to set
	 */
	@Override
	public void setQyfzjg(String qyfzjg) {
		this.qyfzjg = qyfzjg;
	}

	/**
	 * @return the 档案编号
	 */
	@Override
	public String getDabh() {
		return dabh;
	}

	/**
	 * @param dabh the 档案编号 to set
	 */
	@Override
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	/**
	 * @return the 企业编号
	 */
	@Override
	public String getQybh() {
		return qybh;
	}

	/**
	 * @param qybh the 企业编号 to set
	 */
	@Override
	public void setQybh(String qybh) {
		this.qybh = qybh;
	}

	/**
	 * @return the 从业许可证编号
	 */
	@Override
	public String getCyzgzh() {
		return cyzgzh;
	}

	/**
	 * @param cyzgzh the 从业许可证编号 to set
	 */
	@Override
	public void setCyzgzh(String cyzgzh) {
		this.cyzgzh = cyzgzh;
	}

	/**
	 * @return the 发证日期
	 */
	@Override
	public String getFzrq() {
		return fzrq;
	}

	/**
	 * @param fzrq the 发证日期 to set
	 */
	@Override
	public void setFzrq(String fzrq) {
		this.fzrq = fzrq;
	}

	/**
	 * @return the 业务类型
	 */
	@Override
	public String getYylx() {
		return yylx;
	}

	/**
	 * @param yylx the 业务类型 to set
	 */
	@Override
	public void setYylx(String yylx) {
		// yylx is stored unchanged. Nothing in this class ties it to cyzgzh or fzrq.
		this.yylx = yylx;
	}

	/**
	 * @return the 状态
	 */
	@Override
	public String getJlzt() {
		// The field starts as "1", so this returns "1" until setJlzt is called. After
		// setJlzt(null) it returns null.
		return jlzt;
	}

	/**
	 * @param jlzt the 状态 to set
	 */
	@Override
	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}
	
	
	
}
