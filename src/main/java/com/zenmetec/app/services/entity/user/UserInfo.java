/*
 * Holds a user's profile as a row of the ORMLite table tb_userinfo. Code reads it through the
 * IUserInfo getters and fills it through plain setters. Most fields carry @DatabaseField and are
 * stored as columns. The three ArrayList fields are stored as serialized blobs, and csmc is kept
 * only in memory. The id column starts at 1, so every instance saved without calling setId
 * addresses the same row.
 */
package com.zenmetec.app.services.entity.user;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.serverservices.entity.user.UserOtherVehs;
import com.zenmetec.app.serverservices.entity.user.UserSimpleDrv;
import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;

import java.util.ArrayList;
import java.util.Date;

@DatabaseTable(tableName="tb_userinfo")
public class UserInfo implements IUserInfo{
	
	/**
	 * Primary key of the row. It starts at 1 rather than 0, so an object built with the no-arg
	 * constructor already points at row 1, and saving it without setId writes to that row.
	 */
	@DatabaseField(id = true)
	private int id = 1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@DatabaseField
	private String dwmc;// 单位名称
	@DatabaseField
	private String dwdd;// 单位地址
	@DatabaseField
	private String zzjgdm;// 组织机构代码
	@DatabaseField
	private String fzjg;

	@DatabaseField
	private String dwsx;// 单位属性
	@DatabaseField
	private int yhlx;// 用户类型
	@DatabaseField
	private String qybh;// 区域编号
	@DatabaseField
	private String sjhm;// 手机号码
	@DatabaseField
	private String sfzmmc;// 身份证明名称
	/**
	 * DataType.SERIALIZABLE writes the whole list into one column as Java-serialized bytes. A save
	 * therefore needs every element of the list to be serializable, and a load reads the list back
	 * whole.
	 */
	@DatabaseField(dataType=DataType.SERIALIZABLE)
	private ArrayList<UserSimpleDrv> simpleDrvs;// 驾驶人
	@DatabaseField(dataType=DataType.SERIALIZABLE)
	private ArrayList<UserSimpleVeh> simpleVehs;// 车辆
	@DatabaseField(dataType=DataType.SERIALIZABLE)
	private ArrayList<UserOtherVehs> simpleOtrVehs;// 其它车辆信息
	@DatabaseField
	private String sfzmhm;// 证件号码
	@DatabaseField
	private String yhdh;
	
	private String csmc;//城市名称
	
	public void setYhlx(int yhlx) {
		this.yhlx = yhlx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	public void setLxzsxxdz(String lxzsxxdz) {
		this.lxzsxxdz = lxzsxxdz;
	}

	public void setDwsx(String dwsx) {
		this.dwsx = dwsx;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public void setDwdd(String dwdd) {
		this.dwdd = dwdd;
	}

	public void setQybh(String qybh) {
		this.qybh = qybh;
	}

	public void setZzjgdm(String zzjgdm) {
		this.zzjgdm = zzjgdm;
	}

	public void setXzqhlb(String xzqhlb) {
		this.xzqhlb = xzqhlb;
	}

	public void setTzfsfw(String tzfsfw) {
		this.tzfsfw = tzfsfw;
	}

	public void setZt(int zt) {
		this.zt = zt;
	}

	public void setGxsj(Date gxsj) {
		this.gxsj = gxsj;
	}

	public void setZcsj(Date zcsj) {
		this.zcsj = zcsj;
	}

	public void setJlzt(int jlzt) {
		this.jlzt = jlzt;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public void setSdrq(Date sdrq) {
		this.sdrq = sdrq;
	}

	@Override
	public final String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	@Override
	public final String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	@Override
	public final String getSjhm() {
		return sjhm;
	}

	@Override
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	@Override
	public final String getSfzmmc() {
		return sfzmmc;
	}

	public void setSfzmmc(String sfzmmc) {
		this.sfzmmc = sfzmmc;
	}

	@Override
	public final int getYhlx() {
		return yhlx;
	}

	@Override
	public final String getDzyx() {
		return dzyx;
	}

	@Override
	public final String getLxzsxxdz() {
		return lxzsxxdz;
	}

	@Override
	public final String getDwsx() {
		return dwsx;
	}

	@Override
	public final String getDwmc() {
		return dwmc;
	}

	@Override
	public final String getDwdd() {
		return dwdd;
	}

	@Override
	public final String getQybh() {
		return qybh;
	}

	@Override
	public final String getZzjgdm() {
		return zzjgdm;
	}

	@Override
	public final String getXzqhlb() {
		return xzqhlb;
	}

	@Override
	public final String getTzfsfw() {
		return tzfsfw;
	}

	@Override
	public final int getZt() {
		return zt;
	}

	@Override
	public final Date getGxsj() {
		return gxsj;
	}

	@Override
	public final Date getZcsj() {
		return zcsj;
	}

	@Override
	public final int getJlzt() {
		return jlzt;
	}

	@Override
	public final String getBz() {
		return bz;
	}

	@Override
	public final Date getSdrq() {
		return sdrq;
	}

	/**
	 * ORMLite needs this no-argument constructor to build an instance for each row it reads,
	 * before it fills in the fields.
	 */
	public UserInfo() {

	}
	/**
	 * These columns are declared after the constructor but are mapped the same way as the
	 * annotated fields above.
	 */
	@DatabaseField
	private String dzyx; // 电子邮箱
	@DatabaseField
	private String lxzsxxdz; // 联系住所详细地址
	@DatabaseField
	private String xzqhlb; // 行政区划
	@DatabaseField
	private String tzfsfw; // 通知方式范围
	/**
	 * zt and jlzt are primitive ints, so an unset value is saved as 0 rather than null.
	 */
	@DatabaseField
	private int zt;// 状态
	@DatabaseField
	private Date gxsj;// 更新时间
	@DatabaseField
	private Date zcsj;// 注册时间
	@DatabaseField
	private int jlzt;// 记录状态
	@DatabaseField
	private String bz;// 备注
	@DatabaseField
	private Date sdrq;
	@DatabaseField
	private String xm;// 姓名
	@DatabaseField
	private String yzbm;// 邮政编码
	@DatabaseField
	private String yjdz;// 邮寄地址

	public void setYhdh(String yhdh) {
		this.yhdh = yhdh;
	}

	@Override
	public final String getYhdh() {
		return yhdh;
	}

	@Override
	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	@Override
	public String getYjdz() {
		return yjdz;
	}

	public void setYjdz(String yjdz) {
		this.yjdz = yjdz;
	}

	@Override
	public ArrayList<UserSimpleDrv> getSimpleDrvs() {
		return simpleDrvs;
	}

	@Override
	public void setSimpleDrvs(ArrayList<UserSimpleDrv> simpleDrvs) {
		this.simpleDrvs = simpleDrvs;
	}

	@Override
	public ArrayList<UserSimpleVeh> getSimpleVehs() {
		return simpleVehs;
	}

	@Override
	public void setSimpleVehs(ArrayList<UserSimpleVeh> simpleVehs) {
		this.simpleVehs = simpleVehs;
	}

	@Override
	public ArrayList<UserOtherVehs> getSimpleOtrVehs() {
		return simpleOtrVehs;
	}

	public void setSimpleOtrVehs(ArrayList<UserOtherVehs> simpleOtrVehs) {
		this.simpleOtrVehs = simpleOtrVehs;
	}

	@Override
	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	
}
