package com.zenmetec.app.services.entity.user.register;

/**
 * Holds one vehicle bound to a user. yhdh and yhlx link it to the owning NetSysuser by value, not
 * by reference, so changing the user's yhdh does not update vehicles already built.
 */
public class NetSysuserveh {
	
	/**
	 * Every field here starts null, unlike NetSysuser, whose yhdh starts as "".
	 */
	private String 	yhdh;//用户代号
	
	private String 	yhlx;//用户类型
	
	/**
	 * 顺序号
	 */
	private String 	sxh;
	/**
	 * 号牌种类
	 */
	private String hpzl;
	/**
	 * 号牌号码
	 */
	private String hphm;
	
	/**
	 * 手机号码
	 */
	private String sjhm;
	/**
	 * 初领办理时间  
	 */
	private String ccbdsj;
	/**
	 * 更新时间 
	 */
	private String gxsj;
	/**
	 * 备注 
	 */
	private String bz;
	/**
	 * 记录状态 
	 */
	private String jlzt;
	
	/**
	 * 发证机关 
	 */
	private String fzjg;
	
	/**
	 * 记录号
	 */
	private String xh;
	
	/**
	 * 识别名称
	 */
	private String syr;
	
	/**
	 * 营运车照片
	 */
	private String zpbj;
	/**
	 * @return the yhdh
	 */
	public String getYhdh() {
		return yhdh;
	}
	/**
	 * @param yhdh the yhdh to set
	 */
	public void setYhdh(String yhdh) {
		this.yhdh = yhdh;
	}
	/**
	 * @return the yhlx
	 */
	public String getYhlx() {
		return yhlx;
	}
	/**
	 * @param yhlx the yhlx to set
	 */
	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}
	/**
	 * @return the sxh
	 */
	public String getSxh() {
		// sxh is a String. Ordering it as text puts "10" before "9", so compare it numerically
		// when order matters.
		return sxh;
	}
	/**
	 * @param sxh the sxh to set
	 */
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	/**
	 * @return the hpzl
	 */
	public String getHpzl() {
		return hpzl;
	}
	/**
	 * @param hpzl the hpzl to set
	 */
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	/**
	 * @return the hphm
	 */
	public String getHphm() {
		return hphm;
	}
	/**
	 * @param hphm the hphm to set
	 */
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	/**
	 * @return the sjhm
	 */
	public String getSjhm() {
		return sjhm;
	}
	/**
	 * @param sjhm the sjhm to set
	 */
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	/**
	 * @return the ccbdsj
	 */
	public String getCcbdsj() {
		return ccbdsj;
	}
	/**
	 * @param ccbdsj the ccbdsj to set
	 */
	public void setCcbdsj(String ccbdsj) {
		this.ccbdsj = ccbdsj;
	}
	/**
	 * @return the gxsj
	 */
	public String getGxsj() {
		return gxsj;
	}
	/**
	 * @param gxsj the gxsj to set
	 */
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	/**
	 * @return the bz
	 */
	public String getBz() {
		return bz;
	}
	/**
	 * @param bz the bz to set
	 */
	public void setBz(String bz) {
		this.bz = bz;
	}
	/**
	 * @return the jlzt
	 */
	public String getJlzt() {
		return jlzt;
	}
	/**
	 * @param jlzt the jlzt to set
	 */
	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}
	/**
	 * @return the fzjg
	 */
	public String getFzjg() {
		// fzjg is copied per vehicle and can differ from the owning user's fzjg. Nothing here
		// checks that they match.
		return fzjg;
	}
	/**
	 * @param fzjg the fzjg to set
	 */
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	/**
	 * @return the xh
	 */
	public String getXh() {
		return xh;
	}
	/**
	 * @param xh the xh to set
	 */
	public void setXh(String xh) {
		this.xh = xh;
	}
	/**
	 * @return the syr
	 */
	public String getSyr() {
		return syr;
	}
	/**
	 * @param syr the syr to set
	 */
	public void setSyr(String syr) {
		this.syr = syr;
	}
	/**
	 * @return the zpbj
	 */
	public String getZpbj() {
		// zpbj is stored unchanged and nothing here checks it. It starts null.
		return zpbj;
	}
	/**
	 * @param zpbj the zpbj to set
	 */
	public void setZpbj(String zpbj) {
		this.zpbj = zpbj;
	}
	
	
	

}
