/*
 * Extends UserInfo with further user detail fields and maps them to the ORMLite table
 * tb_user_detail. Each field marked @DatabaseField becomes a column named after it. drvs and vehs
 * have no annotation, so they are not stored; their lists of LicenseInfoResult and VehicleInfo
 * exist only in memory. The two type arguments given to IUserDetailInfo bind the interface's list
 * getters to those element types. Every value is read through an interface getter and written
 * through a plain setter, with no checks.
 */
package com.zenmetec.app.services.entity.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.user.IUserDetailInfo;
import com.zenmetec.app.services.entity.license.LicenseInfoResult;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "tb_user_detail")
public class UserDetailInfo extends
		UserInfo
		implements
		IUserDetailInfo<LicenseInfoResult, VehicleInfo> {

	/**
	 * 用户名
	 */
	@DatabaseField
	private String username;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * 密码
	 */
	@DatabaseField
	private String mm;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMm() {
		return mm;
	}

	public void setMm(String mm) {
		this.mm = mm;
	}

	@DatabaseField
	private String szzsid;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSzzsid() {
		return szzsid;
	}

	public void setSzzsid(String szzsid) {
		this.szzsid = szzsid;
	}

	@DatabaseField
	private String szzszz;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSzzszz() {
		return szzszz;
	}

	public void setSzzszz(String szzszz) {
		this.szzszz = szzszz;
	}

	@DatabaseField
	private String szzsmy;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSzzsmy() {
		return szzsmy;
	}

	public void setSzzsmy(String szzsmy) {
		this.szzsmy = szzsmy;
	}

	/**
	 * 是否SSO登录
	 */
	@DatabaseField
	private boolean ssoLogin;

	/**
	 * A boolean field starts false, so an object on which setSsoLogin was never called reports
	 * false.
	 */
	@Override
	public boolean isSsoLogin() {
		return ssoLogin;
	}

	public void setSsoLogin(boolean ssoLogin) {
		this.ssoLogin = ssoLogin;
	}

	@DatabaseField
	private String lxzsxzqh;

	@Override
	public String getLxzsxzqh() {
		return lxzsxzqh;
	}

	public void setLxzsxzqh(String lxzsxzqh) {
		this.lxzsxzqh = lxzsxzqh;
	}

	/**
	 * 驾驶证
	 */
	private List<LicenseInfoResult> drvs;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<LicenseInfoResult> getDrvs() {
		return drvs;
	}

	public void setDrvs(List<LicenseInfoResult> drvs) {
		this.drvs = drvs;
	}

	/**
	 * 车辆
	 */
	private List<VehicleInfo> vehs;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<VehicleInfo> getVehs() {
		return vehs;
	}

	/**
	 * Like drvs, vehs is not a column and is kept only in memory, so it is null on a freshly
	 * loaded object.
	 */
	public void setVehs(List<VehicleInfo> vehs) {
		this.vehs = vehs;
	}

	@DatabaseField
	private String modal;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getModal() {
		return modal;
	}

	public void setModal(String modal) {
		this.modal = modal;
	}

	/**
	 * 申请日期
	 */
	@DatabaseField
	private Date sqrq;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Date getSqrq() {
		return sqrq;
	}

	/**
	 * The Date is kept by reference, so changing that Date object after this call also changes the
	 * value this object returns and stores.
	 */
	public void setSqrq(Date sqrq) {
		this.sqrq = sqrq;
	}

	@DatabaseField
	private String czlx;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	@DatabaseField
	private String zclx;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getZclx() {
		return zclx;
	}

	public void setZclx(String zclx) {
		this.zclx = zclx;
	}

	/**
	 * 状态
	 */
	@DatabaseField
	private String ztStr;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getZtStr() {
		return ztStr;
	}

	public void setZtStr(String ztStr) {
		this.ztStr = ztStr;
	}

	@DatabaseField
	private String jlztStr;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getJlztStr() {
		return jlztStr;
	}

	public void setJlztStr(String jlztStr) {
		this.jlztStr = jlztStr;
	}

	/**
	 * 单位属性
	 */
	@DatabaseField
	private String dwsxStr;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDwsxStr() {
		return dwsxStr;
	}

	public void setDwsxStr(String dwsxStr) {
		this.dwsxStr = dwsxStr;
	}

	/**
	 * 用户类型
	 */
	@DatabaseField
	private String yhlxStr;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getYhlxStr() {
		return yhlxStr;
	}

	public void setYhlxStr(String yhlxStr) {
		this.yhlxStr = yhlxStr;
	}

	@DatabaseField
	private String bindtype;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getBindtype() {
		return bindtype;
	}

	public void setBindtype(String bindtype) {
		this.bindtype = bindtype;
	}

	@DatabaseField
	private String glbm;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getGlbm() {
		return glbm;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	
	/**
	 * 是否漫游用户
	 */
	@DatabaseField
	private boolean roaming;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isRoaming() {
		// Like ssoLogin, roaming is false until setRoaming sets it.
		return roaming;
	}

	public void setRoaming(boolean roaming) {
		this.roaming = roaming;
	}
 
}
