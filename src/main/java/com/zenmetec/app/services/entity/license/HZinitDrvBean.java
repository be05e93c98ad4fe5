/*
 * Implements IHZinitDrvBean as a flat holder of String fields. Every getter is marked @Override,
 * so the interface declares each of them, while setters exist only on this class. Each code field
 * such as fzjg, sfzmmc or zt has a matching *Str field, but the two are set separately and never
 * derived from each other. All fields start null.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IHZinitDrvBean;

public class HZinitDrvBean implements IHZinitDrvBean{
	
	/**
	 * Every field is a String, so any comparison or arithmetic on these values needs parsing by
	 * the caller first.
	 */
	private String cclzrq;
	private String csrq;
	private String dabh;
	private String dcbj;
	private String djzsxxdz;
	private String djzsxzqh;
	private String dzyx;
	private String fzjg;
	/**
	 * fzjgStr is stored independently of fzjg; updating fzjg does not refresh it.
	 */
	private String fzjgStr;
	private String gxsj;
	private String jzqx;
	private String ljjf;
	private String lxzsxxdz;
	private String ly;
	private String qfrq;
	private String sfzmhm;
	private String sfzmmc;
	/**
	 * Like fzjgStr, sfzmmcStr must be set explicitly alongside sfzmmc.
	 */
	private String sfzmmcStr;
	private String sjhm;
	/**
	 * sxqljjf1 and sxqljjf2 are independent fields with no relation enforced between them.
	 */
	private String sxqljjf1;
	private String sxqljjf2;
	private String syrq;
	private String syyxqz;
	private String xczg;
	private String xczjcx;
	private String xh;
	private String xm;
	private String yxqs;
	private String yxqz;
	private String zjcx;
	private String zt;
	/**
	 * ztStr pairs with zt only by name; each has its own setter.
	 */
	private String ztStr;

	private String hzywsfzq ;

	/**
	 * Getters return the stored reference and never substitute a default, so any field that was
	 * never set reads as null.
	 */
	@Override
	public String getCclzrq() {
		return cclzrq;
	}
	public void setCclzrq(String cclzrq) {
		this.cclzrq = cclzrq;
	}
	@Override
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	@Override
	public String getDabh() {
		return dabh;
	}
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}
	@Override
	public String getDcbj() {
		return dcbj;
	}
	public void setDcbj(String dcbj) {
		this.dcbj = dcbj;
	}
	@Override
	public String getDjzsxxdz() {
		return djzsxxdz;
	}
	public void setDjzsxxdz(String djzsxxdz) {
		this.djzsxxdz = djzsxxdz;
	}
	@Override
	public String getDjzsxzqh() {
		return djzsxzqh;
	}
	public void setDjzsxzqh(String djzsxzqh) {
		this.djzsxzqh = djzsxzqh;
	}
	@Override
	public String getDzyx() {
		return dzyx;
	}
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	@Override
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	@Override
	public String getFzjgStr() {
		return fzjgStr;
	}
	public void setFzjgStr(String fzjgStr) {
		this.fzjgStr = fzjgStr;
	}
	@Override
	public String getGxsj() {
		return gxsj;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	@Override
	public String getJzqx() {
		return jzqx;
	}
	public void setJzqx(String jzqx) {
		this.jzqx = jzqx;
	}
	@Override
	public String getLjjf() {
		return ljjf;
	}
	public void setLjjf(String ljjf) {
		this.ljjf = ljjf;
	}
	@Override
	public String getLxzsxxdz() {
		return lxzsxxdz;
	}
	public void setLxzsxxdz(String lxzsxxdz) {
		this.lxzsxxdz = lxzsxxdz;
	}
	@Override
	public String getLy() {
		return ly;
	}
	public void setLy(String ly) {
		this.ly = ly;
	}
	@Override
	public String getQfrq() {
		return qfrq;
	}
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	@Override
	public String getSfzmhm() {
		return sfzmhm;
	}
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	@Override
	public String getSfzmmc() {
		return sfzmmc;
	}
	public void setSfzmmc(String sfzmmc) {
		this.sfzmmc = sfzmmc;
	}
	@Override
	public String getSfzmmcStr() {
		return sfzmmcStr;
	}
	public void setSfzmmcStr(String sfzmmcStr) {
		this.sfzmmcStr = sfzmmcStr;
	}
	@Override
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	@Override
	public String getSxqljjf1() {
		return sxqljjf1;
	}
	public void setSxqljjf1(String sxqljjf1) {
		this.sxqljjf1 = sxqljjf1;
	}
	@Override
	public String getSxqljjf2() {
		return sxqljjf2;
	}
	public void setSxqljjf2(String sxqljjf2) {
		this.sxqljjf2 = sxqljjf2;
	}
	@Override
	public String getSyrq() {
		return syrq;
	}
	public void setSyrq(String syrq) {
		this.syrq = syrq;
	}
	@Override
	public String getSyyxqz() {
		return syyxqz;
	}
	public void setSyyxqz(String syyxqz) {
		this.syyxqz = syyxqz;
	}
	@Override
	public String getXczg() {
		return xczg;
	}
	public void setXczg(String xczg) {
		this.xczg = xczg;
	}
	@Override
	public String getXczjcx() {
		return xczjcx;
	}
	public void setXczjcx(String xczjcx) {
		this.xczjcx = xczjcx;
	}
	@Override
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	@Override
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	@Override
	public String getYxqs() {
		return yxqs;
	}
	public void setYxqs(String yxqs) {
		this.yxqs = yxqs;
	}
	@Override
	public String getYxqz() {
		return yxqz;
	}
	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}
	@Override
	public String getZjcx() {
		return zjcx;
	}
	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}
	@Override
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	/**
	 * Returns null until setHzywsfzq is called.
	 */
	@Override
	public String getHzywsfzq() {
		return hzywsfzq;
	}
	public void setHzywsfzq(String hzywsfzq) {
		this.hzywsfzq = hzywsfzq;
	}

	/**
	 * Returns only what setZtStr stored; it does not compute anything from zt.
	 */
	@Override
	public String getZtStr() {
		return ztStr;
	}

	/**
	 * Callers that change zt must call this too if they want the two to agree.
	 */
	public void setZtStr(String ztStr) {
		this.ztStr = ztStr;
	}

}
