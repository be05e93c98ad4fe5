package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**申请保险公司信息返回对象（快处快赔）
 * */
public class InsurancePersonInfo implements Serializable {

	
	/**
	 * The fixed serialVersionUID keeps old serialized copies readable when new fields are added,
	 * while changing a field's type breaks them.
	 */
	private static final long serialVersionUID = 8374668333701029170L;
	/**
	 * Many field names match BasicInfoResult: hphm, hpzl, xm, bxgs, bxgsmc, bxpzh, bxqz, cllx,
	 * csbw, sgqx, sgzr, clpp and clsbdh_6. This keeps copying between the two one to one; keep the
	 * names aligned.
	 */
	private String jbbh; // 基本编号
	private String rybh;// 人员编号
	private String sfzmhm;//身份证明号码
	private String xm; //当事人姓名
	private String hpzl;//号牌种类
	private String hphm; //号牌号码
	private String cllx; //车辆类型
	private String bxgs;//保险公司
	private String bxgsmc;//保险公司名称
	private String bxpzh;//保险凭证号
	private String bxqz;//保险起止
	private String csbw;//碰撞部位
	private String sgqx;//事故区行
	/**
	 * sgzr is a text code. BasicInfoResult turns a field of the same name into labels for codes 1
	 * to 5, but nothing here checks the value.
	 */
	private String sgzr;//事故责任
	private String clpp;//车辆品牌
	private String clsbdh_6;//车辆识别代码6
	/**
	 * Both payout amounts are Strings, so this class does no numeric parsing, rounding or range
	 * check; callers must parse them.
	 */
	private String jqxpkje;//机动型偿款金额
	private String syxpkje;//商业险偿款金额
	private String jdcsfzmmc;
	private String bxbah;//保险备案号
	/**
	 * clztmc and clzt are stored independently; setting one never updates the other.
	 */
	private String clztmc;//车辆状态名称
	private String clzt;//车辆状态
	private String jdcsyr;//机动车所有人
	
	/**
	 * @return jbbh
	 */
	public String getJbbh() {
		return jbbh;
	}
	/**
	 * @param jbbh 要设置的 jbbh
	 */
	public void setJbbh(String jbbh) {
		this.jbbh = jbbh;
	}
	/**
	 * @return rybh
	 */
	public String getRybh() {
		return rybh;
	}
	/**
	 * @param rybh 要设置的 rybh
	 */
	public void setRybh(String rybh) {
		this.rybh = rybh;
	}
	/**
	 * @return xm
	 */
	public String getXm() {
		return xm;
	}
	/**
	 * @param xm 要设置的 xm
	 */
	public void setXm(String xm) {
		this.xm = xm;
	}
	/**
	 * @return sfzmhm
	 */
	public String getSfzmhm() {
		return sfzmhm;
	}
	/**
	 * @param sfzmhm 要设置的 sfzmhm
	 */
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	/**
	 * @return hpzl
	 */
	public String getHpzl() {
		return hpzl;
	}
	/**
	 * @param hpzl 要设置的 hpzl
	 */
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	/**
	 * @return hphm
	 */
	public String getHphm() {
		return hphm;
	}
	/**
	 * @param hphm 要设置的 hphm
	 */
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	/**
	 * @return cllx
	 */
	public String getCllx() {
		return cllx;
	}
	/**
	 * @param cllx 要设置的 cllx
	 */
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	/**
	 * @return bxgs
	 */
	public String getBxgs() {
		return bxgs;
	}
	/**
	 * @param bxgs 要设置的 bxgs
	 */
	public void setBxgs(String bxgs) {
		this.bxgs = bxgs;
	}
	/**
	 * @return bxpzh
	 */
	public String getBxpzh() {
		return bxpzh;
	}
	/**
	 * @param bxpzh 要设置的 bxpzh
	 */
	public void setBxpzh(String bxpzh) {
		this.bxpzh = bxpzh;
	}
	/**
	 * @return bxqz
	 */
	public String getBxqz() {
		return bxqz;
	}
	/**
	 * @param bxqz 要设置的 bxqz
	 */
	public void setBxqz(String bxqz) {
		this.bxqz = bxqz;
	}
	/**
	 * @return csbw
	 */
	public String getCsbw() {
		return csbw;
	}
	/**
	 * @param csbw 要设置的 csbw
	 */
	public void setCsbw(String csbw) {
		this.csbw = csbw;
	}
	/**
	 * @return sgqx
	 */
	public String getSgqx() {
		return sgqx;
	}
	/**
	 * @param sgqx 要设置的 sgqx
	 */
	public void setSgqx(String sgqx) {
		this.sgqx = sgqx;
	}
	/**
	 * @return sgzr
	 */
	public String getSgzr() {
		return sgzr;
	}
	/**
	 * @param sgzr 要设置的 sgzr
	 */
	public void setSgzr(String sgzr) {
		this.sgzr = sgzr;
	}
	/**
	 * @return clpp
	 */
	public String getClpp() {
		return clpp;
	}
	/**
	 * @param clpp 要设置的 clpp
	 */
	public void setClpp(String clpp) {
		this.clpp = clpp;
	}
	/**
	 * @return clsbdh_6
	 */
	public String getClsbdh_6() {
		return clsbdh_6;
	}
	/**
	 * @param clsbdh_6 要设置的 clsbdh_6
	 */
	public void setClsbdh_6(String clsbdh_6) {
		this.clsbdh_6 = clsbdh_6;
	}
	/**
	 * @return jqxpkje
	 */
	public String getJqxpkje() {
		return jqxpkje;
	}
	/**
	 * @param jqxpkje 要设置的 jqxpkje
	 */
	public void setJqxpkje(String jqxpkje) {
		this.jqxpkje = jqxpkje;
	}
	/**
	 * @return syxpkje
	 */
	public String getSyxpkje() {
		return syxpkje;
	}
	/**
	 * @param syxpkje 要设置的 syxpkje
	 */
	public void setSyxpkje(String syxpkje) {
		this.syxpkje = syxpkje;
	}
	/**
	 * @return jdcsfzmmc
	 */
	public String getJdcsfzmmc() {
		return jdcsfzmmc;
	}
	/**
	 * @param jdcsfzmmc 要设置的 jdcsfzmmc
	 */
	public void setJdcsfzmmc(String jdcsfzmmc) {
		this.jdcsfzmmc = jdcsfzmmc;
	}
	/**
	 * @return bxbah
	 */
	public String getBxbah() {
		return bxbah;
	}
	/**
	 * @param bxbah 要设置的 bxbah
	 */
	public void setBxbah(String bxbah) {
		this.bxbah = bxbah;
	}
	/**
	 * @return bxgsmc
	 */
	public String getBxgsmc() {
		return bxgsmc;
	}
	/**
	 * @param bxgsmc 要设置的 bxgsmc
	 */
	public void setBxgsmc(String bxgsmc) {
		this.bxgsmc = bxgsmc;
	}
	/**
	 * @return clzt
	 */
	public String getClzt() {
		return clzt;
	}
	/**
	 * @param clzt 要设置的 clzt
	 */
	public void setClzt(String clzt) {
		this.clzt = clzt;
	}
	public String getClztmc() {
		return clztmc;
	}
	public void setClztmc(String clztmc) {
		this.clztmc = clztmc;
	}
	public String getJdcsyr() {
		return jdcsyr;
	}
	public void setJdcsyr(String jdcsyr) {
		this.jdcsyr = jdcsyr;
	}
	
	
}
