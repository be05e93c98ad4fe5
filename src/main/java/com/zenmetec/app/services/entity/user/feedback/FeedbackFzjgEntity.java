/*
 * Mutable dictionary entry with fourteen String fields and one boolean selected flag, each with an
 * interface getter and setter. The accessors store and return values unchanged. selected lets a
 * list mark chosen entries alongside the other data.
 */
package com.zenmetec.app.services.entity.user.feedback;

import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackFzjgEntity;

/**
 * 反馈意见发证机关字典项
 */
public class FeedbackFzjgEntity implements IFeedbackFzjgEntity {

	private static final long serialVersionUID = 1L;
	private String xtlb;//字段子ID
	private String dmlb;//字典ID
	private String dmz;//字典关键字
	private String dmsm1;//交管局名称
	private String dmsm2;//短信接收号码
	/**
	 * dmsm3 is a String, not a boolean, so callers must compare its text.
	 */
	private String dmsm3;//是否支持短信接收
	private String dmsm4;//非本人业务代理状态
	/**
	 * dmsx and dmsxStr are independent fields, as are zt and ztStr, so the Str variant is not
	 * derived from its partner and setting one leaves the other untouched.
	 */
	private String dmsx;//对外显示字
	private String dmsxStr;//对外显示字
	private String ywdx;//所属大厅
	private String zt;//有效标记
	private String ztStr;//有效标记
	/**
	 * sxh is a String, so ordering by it is textual: "10" sorts before "2" unless it is parsed to
	 * a number first.
	 */
	private String sxh;//顺序号
	private String csbj;//参数标记
	/**
	 * A primitive boolean, so a newly built entry starts unselected (false) until setSelected or
	 * incoming data changes it.
	 */
	private boolean selected;//是否选中

	@Override
	public String getXtlb() {
		return xtlb;
	}

	@Override
	public void setXtlb(String xtlb) {
		this.xtlb = xtlb;
	}

	@Override
	public String getDmlb() {
		return dmlb;
	}

	@Override
	public void setDmlb(String dmlb) {
		this.dmlb = dmlb;
	}

	@Override
	public String getDmz() {
		return dmz;
	}

	@Override
	public void setDmz(String dmz) {
		this.dmz = dmz;
	}

	@Override
	public String getDmsm1() {
		return dmsm1;
	}

	@Override
	public void setDmsm1(String dmsm1) {
		this.dmsm1 = dmsm1;
	}

	@Override
	public String getDmsm2() {
		return dmsm2;
	}

	@Override
	public void setDmsm2(String dmsm2) {
		this.dmsm2 = dmsm2;
	}

	@Override
	public String getDmsm3() {
		return dmsm3;
	}

	@Override
	public void setDmsm3(String dmsm3) {
		this.dmsm3 = dmsm3;
	}

	@Override
	public String getDmsm4() {
		return dmsm4;
	}

	@Override
	public void setDmsm4(String dmsm4) {
		this.dmsm4 = dmsm4;
	}

	@Override
	public String getDmsx() {
		return dmsx;
	}

	@Override
	public void setDmsx(String dmsx) {
		this.dmsx = dmsx;
	}

	@Override
	public String getDmsxStr() {
		return dmsxStr;
	}

	@Override
	public void setDmsxStr(String dmsxStr) {
		this.dmsxStr = dmsxStr;
	}

	@Override
	public String getYwdx() {
		return ywdx;
	}

	@Override
	public void setYwdx(String ywdx) {
		this.ywdx = ywdx;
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
	public String getZtStr() {
		return ztStr;
	}

	@Override
	public void setZtStr(String ztStr) {
		this.ztStr = ztStr;
	}

	@Override
	public String getSxh() {
		return sxh;
	}

	@Override
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}

	@Override
	public String getCsbj() {
		return csbj;
	}

	@Override
	public void setCsbj(String csbj) {
		this.csbj = csbj;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
