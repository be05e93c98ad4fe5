/*
 * Holds a user's supplementary account details as plain mutable strings, exposed only through
 * matching getters and setters that do no validation or conversion.
 */
package com.zenmetec.app.services.entity.user.register;

public class NetSysUserInfo {
	private static final  long serialVersionUID =-5730671924835272408L;
	/**
	 * 用户代号
	 */
  private String yhdh="";
  
  /**
   * 用户类型
   */
  private String yhlx="";
  /**
   * 密码
   */
  private String mm="";
  /**
   * 手机号码
   */
  private String sjhm="";
  /**
   * 备注
   */
  private String bz="";
  
  /**
   *传递参数 
   */
  private String ylzd1="";
  
  /**
   * Second spare string alongside ylzd1; no rule is attached to it here, and it starts empty like
   * every other field.
   */
  private String ylzd2="";
  /**
   * 更新时间
   */
  private String gxsj="";
  /**
   * 功能id
   */
  private String gnid="";
  
  /**
   *发证机关 
   */
  private String fzjg="";
/**
 * Getters return whatever was last set; because fields start as "", a value never set reads back
 * empty rather than null, but passing null to a setter stores null.
 */
public String getYhdh() {
	return yhdh;
}
public void setYhdh(String yhdh) {
	this.yhdh = yhdh;
}
public String getYhlx() {
	return yhlx;
}
public void setYhlx(String yhlx) {
	this.yhlx = yhlx;
}
public String getMm() {
	return mm;
}
public void setMm(String mm) {
	this.mm = mm;
}
public String getSjhm() {
	return sjhm;
}
public void setSjhm(String sjhm) {
	this.sjhm = sjhm;
}
public String getBz() {
	return bz;
}
public void setBz(String bz) {
	this.bz = bz;
}
public String getYlzd1() {
	return ylzd1;
}
public void setYlzd1(String ylzd1) {
	this.ylzd1 = ylzd1;
}
public String getYlzd2() {
	return ylzd2;
}
public void setYlzd2(String ylzd2) {
	this.ylzd2 = ylzd2;
}
public String getGxsj() {
	return gxsj;
}
public void setGxsj(String gxsj) {
	this.gxsj = gxsj;
}
public String getGnid() {
	return gnid;
}
public void setGnid(String gnid) {
	this.gnid = gnid;
}
public String getFzjg() {
	return fzjg;
}
public void setFzjg(String fzjg) {
	this.fzjg = fzjg;
}
  
  

}
