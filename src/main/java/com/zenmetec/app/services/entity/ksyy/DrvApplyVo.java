/*
 * Carries one application row with every value held as a String, plus a nested DrvYySortNumInfo
 * for its queue position. It sits at the bottom of the DrvApplyGroupByKsrqVos to DrvKsccVos to
 * DrvApplyVo tree, where its kscc and sqykrq values match the keys of the levels above it. No
 * serialVersionUID is declared, so the serialized form relies on the one Java computes from the
 * class shape.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

public class DrvApplyVo implements Serializable{

	/**
	 * The trailing comments on these fields are sample payload values; numeric-looking ones such
	 * as kkrs or lsh are never parsed here, so any arithmetic or comparison has to convert them
	 * first.
	 */
	private String compflag;       //   "01000000100000000000000000000000000000000000000000000000000000000000000000",
	private String fzjg;           //  "3421",
	private String ggsj;           //   "20171012090000",
	private String jlztmc;         //  "考试成绩待查询",
	private String kkrs;           //  "20",
	/**
	 * Holds the same code that a parent DrvKsccVos keeps in its own kscc field; the two are set
	 * independently and nothing here keeps them in step.
	 */
	private String kscc;           //  "03",
	private String lsh;            //   "03166139920",
	private String ksccmc;         //  "科目一",
	private String sqykrq;         //  "20171010",
	private String wwlsh;          //  "34250317000091140000",
	private String xh;             //  "5132113",
	/**
	 * Stored as a String, so ordering by it sorts by text, not by number, unless the caller parses
	 * it.
	 */
	private String sortnum;    		//预约次序号
	//考试时间
	private String kskmmc;
	private String ksddmc;
	private String yyrq;
	/**
	 * The same DrvYySortNumInfo type is carried by DrvPreasignApplyEx and DrvYyGetSortNumResult,
	 * so a change to that type affects all three.
	 */
	private DrvYySortNumInfo netDrvExamSort;
	public String getCompflag() {
		return compflag;
	}
	public void setCompflag(String compflag) {
		this.compflag = compflag;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getGgsj() {
		return ggsj;
	}
	public void setGgsj(String ggsj) {
		this.ggsj = ggsj;
	}
	public String getJlztmc() {
		return jlztmc;
	}
	public void setJlztmc(String jlztmc) {
		this.jlztmc = jlztmc;
	}
	public String getKkrs() {
		return kkrs;
	}
	public void setKkrs(String kkrs) {
		this.kkrs = kkrs;
	}
	public String getKscc() {
		return kscc;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getKsccmc() {
		return ksccmc;
	}
	public void setKsccmc(String ksccmc) {
		this.ksccmc = ksccmc;
	}
	public String getSqykrq() {
		return sqykrq;
	}
	public void setSqykrq(String sqykrq) {
		this.sqykrq = sqykrq;
	}
	public String getWwlsh() {
		return wwlsh;
	}
	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getSortnum() {
		return sortnum;
	}
	public void setSortnum(String sortnum) {
		this.sortnum = sortnum;
	}
	public String getKskmmc() {
		return kskmmc;
	}
	public void setKskmmc(String kskmmc) {
		this.kskmmc = kskmmc;
	}
	public String getKsddmc() {
		return ksddmc;
	}
	public void setKsddmc(String ksddmc) {
		this.ksddmc = ksddmc;
	}
	public String getYyrq() {
		return yyrq;
	}
	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}
	public DrvYySortNumInfo getNetDrvExamSort() {
		return netDrvExamSort;
	}
	public void setNetDrvExamSort(DrvYySortNumInfo netDrvExamSort) {
		this.netDrvExamSort = netDrvExamSort;
	}

	
}
