package com.zenmetec.app.services.entity.user.register;

import java.util.List;

/**
 * Holds one user account together with its bound vehicles and drivers. Only yhdh, dwsxmc and zt
 * start with a value. All other fields, including the lists, start null.
 */
public class NetSysuser {
	/**
	 * Starts as "", so getYhdh returns "" rather than null until setYhdh is called.
	 */
	private String 	yhdh="";//用户代号
	/**
	 * 密码
	 */
	private String   mm;
	
	private String 	glbm;   //管理部门
	
	private String 	jlzt;   //记录状态
	private String 	bdxx;	//绑定信息
	private String 	bz;		//备注
	private String 	jbr;	//经办人
	/**
	 * info is held by reference. A NetSysUserInfo passed to a setter is shared with the caller and
	 * is not copied.
	 */
	private NetSysUserInfo  info;   //用户信息
	private String 	yhlx;	//用户类型
	private String 	dwsx;	//单位属性
	/**
	 * dwsxmc starts as "" while dwsx starts null. Nothing here derives the name from the code, so
	 * the two must be set together.
	 */
	private String 	dwsxmc="";//单位属性名称
	/**
	 * sfzmmc and zclx are both described as 证件类型. They are separate fields and nothing keeps them
	 * in step.
	 */
	private String 	sfzmmc;	//证件类型
	private String 	sfzmhm; //证件号码
	private String 	lxzsxzqh;//联系住所行政区划
	private String 	lxzsxxdz;//联系住所详细地址
	private String 	sjhm;   //手机号码
	private String 	xm;		//姓名
	private String 	fzjg;	//发证机关
	private String 	dzyx;   //电子邮箱
	private String 	sqrq;	//申请日期
	private String 	zcsj;	//注册时间
	private String 	xzqhlb;	//行政区划类别
	private String 	tzfsfw;	//除日临牌范围
	private String 	gxsj;	//更新时间
	private String 	lsh;	//流水号
	/**
	 * zt starts as "1". It is independent of jlzt and shzt, which both start null.
	 */
	private String 	zt = "1";		//状态
	private String 	dwmc;	//单位名称
	private String 	qybh;	//企业编号
	private String 	dwdd;	//单位地址
	private String 	zzjgdm;//组织机构代码
	private String 	dwzslx;	//单位证书类型
	/**
	 * sdrq and hcsj are both described as 初领日期. They are separate fields and setting one leaves
	 * the other unchanged.
	 */
	private String 	sdrq;	//初领日期
	/**
	 * 审核人
	 */
	private String shr;
	/**
	 * 登录名
	 */
	private String szzsid;
	/**
	 * 登录证证号
	 */
	private String szzszz;
	/**
	 * 登录证密钥
	 */
	private String szzsmy;
	/**
	 * 审核状态 
	 */
	private String shzt;
	
	/**
	 * 证件类型
	 */
	private String zclx;
	
	/**
	 * 身份证有效期至
	 */
	private String sfzyxqz;
	/**
	 * 档案编号
	 */
	private String dabh;
	/**
	 * 验证邮箱
	 */
	private String yjdz;
	
	/**
	 * 邮政编码
	 */
	private String yzbm;
	
	/**
	 * 法人手机号码
	 */
	private String frsjhm;
	/**
	 * 法人姓名
	 */
	private String frxm;
	/**
	 * 性别
	 */
	private String xb;
	/**
	 * 出生日期
	 */
	private String csrq;
	/**
	 * 服务类型
	 */
	private String fwlx;
	/**
	 * 组织机构证有效期至
	 */
	private String zsyxqz;
	
	/**
	 * 密钥
	 */
	private String mwmm;
	
	/**
	 * 新手机号码
	 */
	private String newsjhm;
	
	/**
	 * 车辆列表
	 */
	private List<NetSysuserveh> vehlist; 
	
	/**
	 * 驾驶人列表
	 */
	private List<NetSysuserdrv>  drvlist;
	
	/**
	 * vehlb is one String tag. yyVehlist, xcVehlist and jlcVehlist are filled independently, and
	 * nothing here chooses a list based on vehlb.
	 */
	private String vehlb;
	
	/**
	 * 是否初领
	 */
	private String hczt;
	/**
	 * 初领日期
	 */
	private String hcsj;
	
	/**
	 * 营运车辆分页列表
	 */
	private List<NetSysuserveh> yyVehlist; 
	
	/**
	 * 携程车辆分页列表
	 */
	private List<NetSysuserveh> xcVehlist; 
	
	/**
	 * 巡逻车列表
	 */
	private List<NetSysuserveh> jlcVehlist; 
	
	/**
	 * 开始时间
	 */
	private String kssj;
	/**
	 * 结束时间
	 */
	private String jssj;
	
	/**
	 * 警员卡
	 */
	private String jyw;
	
	
	/**
	 * 驾驶员表个人信息跟车辆中间表个人信息命名冲突 
	 */
	private String jshmdlb; 
	/**
	 * @return the 用户代号
	 */
	public String getYhdh() {
		return yhdh;
	}
	/**
	 * @param yhdh the 用户代号 to set
	 */
	public void setYhdh(String yhdh) {
		this.yhdh = yhdh;
	}
	/**
	 * @return the 密码
	 */
	public String getMm() {
		return mm;
	}
	/**
	 * @param mm the 密码 to set
	 */
	public void setMm(String mm) {
		this.mm = mm;
	}
	/**
	 * @return the 用户类型
	 */
	public String getYhlx() {
		return yhlx;
	}
	/**
	 * @param yhlx the 用户类型 to set
	 */
	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}
	/**
	 * @return the 证件类型
	 */
	public String getSfzmmc() {
		return sfzmmc;
	}
	/**
	 * @param sfzmmc the 证件类型 to set
	 */
	public void setSfzmmc(String sfzmmc) {
		this.sfzmmc = sfzmmc;
	}
	/**
	 * @return the 证件号码
	 */
	public String getSfzmhm() {
		return sfzmhm;
	}
	/**
	 * @param sfzmhm the 证件号码 to set
	 */
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	/**
	 * @return the 手机号码
	 */
	public String getSjhm() {
		return sjhm;
	}
	/**
	 * @param sjhm the 手机号码 to set
	 */
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	/**
	 * @return the 姓名
	 */
	public String getXm() {
		return xm;
	}
	/**
	 * @param xm the 姓名 to set
	 */
	public void setXm(String xm) {
		this.xm = xm;
	}
	/**
	 * @return the 发证机关
	 */
	public String getFzjg() {
		return fzjg;
	}
	/**
	 * @param fzjg the 发证机关 to set
	 */
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	/**
	 * @return the 电子邮箱
	 */
	public String getDzyx() {
		return dzyx;
	}
	/**
	 * @param dzyx the 电子邮箱 to set
	 */
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	/**
	 * @return the 联系住所行政区划
	 */
	public String getLxzsxzqh() {
		return lxzsxzqh;
	}
	/**
	 * @param lxzsxzqh the 联系住所行政区划 to set
	 */
	public void setLxzsxzqh(String lxzsxzqh) {
		this.lxzsxzqh = lxzsxzqh;
	}
	/**
	 * @return the 联系住所详细地址
	 */
	public String getLxzsxxdz() {
		return lxzsxxdz;
	}
	/**
	 * @param lxzsxxdz the 联系住所详细地址 to set
	 */
	public void setLxzsxxdz(String lxzsxxdz) {
		this.lxzsxxdz = lxzsxxdz;
	}
	/**
	 * @return the 单位属性
	 */
	public String getDwsx() {
		return dwsx;
	}
	/**
	 * @param dwsx the 单位属性 to set
	 */
	public void setDwsx(String dwsx) {
		this.dwsx = dwsx;
	}
	/**
	 * @return the 单位名称
	 */
	public String getDwmc() {
		return dwmc;
	}
	/**
	 * @param dwmc the 单位名称 to set
	 */
	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}
	/**
	 * @return the 单位地址
	 */
	public String getDwdd() {
		return dwdd;
	}
	/**
	 * @param dwdd the 单位地址 to set
	 */
	public void setDwdd(String dwdd) {
		this.dwdd = dwdd;
	}
	/**
	 * @return the 企业编号
	 */
	public String getQybh() {
		return qybh;
	}
	/**
	 * @param qybh the 企业编号 to set
	 */
	public void setQybh(String qybh) {
		this.qybh = qybh;
	}
	/**
	 * @return the 组织机构代码
	 */
	public String getZzjgdm() {
		return zzjgdm;
	}
	/**
	 * @param zzjgdm the 组织机构代码 to set
	 */
	public void setZzjgdm(String zzjgdm) {
		this.zzjgdm = zzjgdm;
	}
	/**
	 * @return the 行政区划列表
	 */
	public String getXzqhlb() {
		return xzqhlb;
	}
	/**
	 * @param xzqhlb the 行政区划列表 to set
	 */
	public void setXzqhlb(String xzqhlb) {
		this.xzqhlb = xzqhlb;
	}
	/**
	 * @return the 除日临牌范围
	 */
	public String getTzfsfw() {
		return tzfsfw;
	}
	/**
	 * @param tzfsfw the 除日临牌范围 to set
	 */
	public void setTzfsfw(String tzfsfw) {
		this.tzfsfw = tzfsfw;
	}
	/**
	 * @return the 状态
	 */
	public String getZt() {
		// getZt returns "1" until setZt is called, even when jlzt or shzt says something else.
		return zt;
	}
	/**
	 * @param zt the 状态 to set
	 */
	public void setZt(String zt) {
		this.zt = zt;
	}
	/**
	 * @return the 更新时间
	 */
	public String getGxsj() {
		return gxsj;
	}
	/**
	 * @param gxsj the 更新时间 to set
	 */
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	/**
	 * @return the 记录状态
	 */
	public String getJlzt() {
		return jlzt;
	}
	/**
	 * @param jlzt the 记录状态 to set
	 */
	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}
	/**
	 * @return the 备注
	 */
	public String getBz() {
		return bz;
	}
	/**
	 * @param bz the 备注 to set
	 */
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getSdrq() {
		return sdrq;
	}
	public void setSdrq(String sdrq) {
		this.sdrq = sdrq;
	}
	/**
	 * Returns the stored list, not a copy. It is null until setVehlist is called, so check for
	 * null before iterating.
	 */
	public List<NetSysuserveh> getVehlist() {
		return vehlist;
	}
	public void setVehlist(List<NetSysuserveh> vehlist) {
		this.vehlist = vehlist;
	}
	/**
	 * Same rule as for vehlist: the list is held by reference and is null until set.
	 */
	public List<NetSysuserdrv> getDrvlist() {
		return drvlist;
	}
	public void setDrvlist(List<NetSysuserdrv> drvlist) {
		this.drvlist = drvlist;
	}
	public String getDwsxmc() {
		return dwsxmc;
	}
	public void setDwsxmc(String dwsxmc) {
		this.dwsxmc = dwsxmc;
	}
	public String getSqrq() {
		return sqrq;
	}
	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}
	/**
	 * @param zcsj the 注册时间 to set
	 */
	public void setZcsj(String zcsj) {
		this.zcsj = zcsj;
	}
	/**
	 * @return the 注册时间
	 */
	public String getZcsj() {
		return zcsj;
	}
	/**
	 * @param bdxx the 绑定信息 to set
	 */
	public void setBdxx(String bdxx) {
		this.bdxx = bdxx;
	}
	/**
	 * @return the 绑定信息
	 */
	public String getBdxx() {
		return bdxx;
	}
	/**
	 * @param jbr the 经办人 to set
	 */
	public void setJbr(String jbr) {
		this.jbr = jbr;
	}
	/**
	 * @return the 经办人
	 */
	public String getJbr() {
		return jbr;
	}
	/**
	 * @param szzsid the 登录证
	 */
	public void setSzzsid(String szzsid) {
		this.szzsid = szzsid;
	}
	/**
	 * @return the 登录证
	 */
	public String getSzzsid() {
		return szzsid;
	}
	/**
	 * @param szzszz the 登录证证号
	 */
	public void setSzzszz(String szzszz) {
		this.szzszz = szzszz;
	}
	/**
	 * @return the 登录证证号
	 */
	public String getSzzszz() {
		return szzszz;
	}
	/**
	 * @param szzsmy the 登录证密钥
	 */
	public void setSzzsmy(String szzsmy) {
		this.szzsmy = szzsmy;
	}
	/**
	 * @return the 登录证密钥
	 */
	public String getSzzsmy() {
		return szzsmy;
	}
	/**
	 * @param shzt the 审核状态 
	 */
	public void setShzt(String shzt) {
		this.shzt = shzt;
	}
	/**
	 * @return the 审核状态 
	 */
	public String getShzt() {
		return shzt;
	}
	/**
	 * @param zclx the 证件类型
	 */
	public void setZclx(String zclx) {
		this.zclx = zclx;
	}
	/**
	 * @return the 证件类型
	 */
	public String getZclx() {
		return zclx;
	}
	/**
	 * @return the 身份证有效期至
	 */
	public String getSfzyxqz() {
		return sfzyxqz;
	}
	/**
	 * @param sfzyxqz the 身份证有效期至 to set
	 */
	public void setSfzyxqz(String sfzyxqz) {
		this.sfzyxqz = sfzyxqz;
	}
	/**
	 * @return the 档案编号
	 */
	public String getDabh() {
		return dabh;
	}
	/**
	 * @param dabh the 档案编号 to set
	 */
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}
	/**
	 * @return the 邮件地址
	 */
	public String getYjdz() {
		return yjdz;
	}
	/**
	 * @param yjdz the 邮件地址 to set
	 */
	public void setYjdz(String yjdz) {
		this.yjdz = yjdz;
	}
	/**
	 * @return the 邮政编码
	 */
	public String getYzbm() {
		return yzbm;
	}
	/**
	 * @param yzbm the 邮政编码 to set
	 */
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	/**
	 * @return the 法人手机号码
	 */
	public String getFrsjhm() {
		return frsjhm;
	}
	/**
	 * @param frsjhm the 法人手机号码 to set
	 */
	public void setFrsjhm(String frsjhm) {
		this.frsjhm = frsjhm;
	}
	/**
	 * @return the 法人姓名
	 */
	public String getFrxm() {
		return frxm;
	}
	/**
	 * @param frxm the 法人姓名 to set
	 */
	public void setFrxm(String frxm) {
		this.frxm = frxm;
	}
	/**
	 * @return the 性别
	 */
	public String getXb() {
		return xb;
	}
	/**
	 * @param xb the 性别 to set
	 */
	public void setXb(String xb) {
		this.xb = xb;
	}
	/**
	 * @return the 出生日期
	 */
	public String getCsrq() {
		return csrq;
	}
	/**
	 * @param csrq the 出生日期 to set
	 */
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	/**
	 * @return the 服务类型
	 */
	public String getFwlx() {
		return fwlx;
	}
	/**
	 * @param fwlx the 服务类型 to set
	 */
	public void setFwlx(String fwlx) {
		this.fwlx = fwlx;
	}
	/**
	 * @return the 有效期至 
	 */
	public String getZsyxqz() {
		return zsyxqz;
	}
	/**
	 * @param zsyxqz the 有效期至  to set
	 */
	public void setZsyxqz(String zsyxqz) {
		this.zsyxqz = zsyxqz;
	}
	/**
	 * @return the 密钥
	 */
	public String getMwmm() {
		return mwmm;
	}
	/**
	 * @param mwmm the 密钥 to set
	 */
	public void setMwmm(String mwmm) {
		this.mwmm = mwmm;
	}
	/**
	 * @return the 车辆类别（营运、预约、巡逻）
	 */
	public String getVehlb() {
		return vehlb;
	}
	/**
	 * @param vehlb the 车辆类别（营运、预约、巡逻） to set
	 */
	public void setVehlb(String vehlb) {
		this.vehlb = vehlb;
	}
	/**
	 * @return the jshmdlb
	 */
	public String getJshmdlb() {
		return jshmdlb;
	}
	/**
	 * @param jshmdlb the jshmdlb to set
	 */
	public void setJshmdlb(String jshmdlb) {
		this.jshmdlb = jshmdlb;
	}
	/**
	 * @return the newsjhm
	 */
	public String getNewsjhm() {
		// newsjhm is kept apart from sjhm. Setting it does not replace sjhm, so both numbers can
		// be carried at once.
		return newsjhm;
	}
	/**
	 * @param newsjhm the newsjhm to set
	 */
	public void setNewsjhm(String newsjhm) {
		this.newsjhm = newsjhm;
	}
	/**
	 * @return the lsh
	 */
	public String getLsh() {
		return lsh;
	}
	/**
	 * @param lsh the lsh to set
	 */
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	/**
	 * @return the glbm
	 */
	public String getGlbm() {
		return glbm;
	}
	/**
	 * @param glbm the glbm to set
	 */
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	/**
	 * @return the shr
	 */
	public String getShr() {
		return shr;
	}
	/**
	 * @param shr the shr to set
	 */
	public void setShr(String shr) {
		this.shr = shr;
	}
	/**
	 * @return the dwzslx
	 */
	public String getDwzslx() {
		return dwzslx;
	}
	/**
	 * @param dwzslx the dwzslx to set
	 */
	public void setDwzslx(String dwzslx) {
		this.dwzslx = dwzslx;
	}
	/**
	 * @return the hczt
	 */
	public String getHczt() {
		return hczt;
	}
	/**
	 * @param hczt the hczt to set
	 */
	public void setHczt(String hczt) {
		this.hczt = hczt;
	}
	/**
	 * @return the hcsj
	 */
	public String getHcsj() {
		return hcsj;
	}
	/**
	 * @param hcsj the hcsj to set
	 */
	public void setHcsj(String hcsj) {
		this.hcsj = hcsj;
	}
	
	
	  
	/**
	 * @return the yyVehlist
	 */
	public List<NetSysuserveh> getYyVehlist() {
		// The three paged vehicle lists and vehlist are separate references. Filling one does not
		// fill the others.
		return yyVehlist;
	}
	/**
	 * @param yyVehlist the yyVehlist to set
	 */
	public void setYyVehlist(List<NetSysuserveh> yyVehlist) {
		this.yyVehlist = yyVehlist;
	}
	/**
	 * @return the xcVehlist
	 */
	public List<NetSysuserveh> getXcVehlist() {
		return xcVehlist;
	}
	/**
	 * @param xcVehlist the xcVehlist to set
	 */
	public void setXcVehlist(List<NetSysuserveh> xcVehlist) {
		this.xcVehlist = xcVehlist;
	}
	/**
	 * @return the jlcVehlist
	 */
	public List<NetSysuserveh> getJlcVehlist() {
		return jlcVehlist;
	}
	/**
	 * @param jlcVehlist the jlcVehlist to set
	 */
	public void setJlcVehlist(List<NetSysuserveh> jlcVehlist) {
		this.jlcVehlist = jlcVehlist;
	}
	/**
	 * @return the kssj
	 */
	public String getKssj() {
		// kssj and jssj are independent Strings. Nothing checks that kssj comes before jssj, or
		// that either one parses as a time.
		return kssj;
	}
	/**
	 * @param kssj the kssj to set
	 */
	public void setKssj(String kssj) {
		this.kssj = kssj;
	}
	/**
	 * @return the jssj
	 */
	public String getJssj() {
		return jssj;
	}
	/**
	 * @param jssj the jssj to set
	 */
	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
	/**
	 * @return the jyw
	 */
	public String getJyw() {
		return jyw;
	}
	/**
	 * @param jyw the jyw to set
	 */
	public void setJyw(String jyw) {
		this.jyw = jyw;
	}

}
