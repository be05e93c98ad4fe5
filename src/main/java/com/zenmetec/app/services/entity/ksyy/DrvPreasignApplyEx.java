/*
 * Describes one successful booking as paired code and name strings for subject, session, site,
 * area and vehicle type, plus identifiers and a nested queue position. Each code field and its
 * matching name field, such as kskm and kskmmc or kscx and kscxmc, is set by its own setter, so
 * nothing keeps a pair consistent.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

/**
 * 获取预约成功信息信息
 */
public class DrvPreasignApplyEx implements Serializable {

	/**
	 * Fixing the UID lets already serialized instances still load after fields are added; changing
	 * it makes every earlier serialized form unreadable.
	 */
	private static final long serialVersionUID = 1746028693640838062L;

	private String lsh;
	private String kskm;
	private String kskmmc;
	private String kscc;
	private String ksccmc;
	private String ksdd;
	private String ksddmc;
	private String wwlsh;
	private String xh;
	/**
	 * Shares the DrvYySortNumInfo type with DrvApplyVo and DrvYyGetSortNumResult, so the same
	 * queue data can be moved between them without conversion.
	 */
	private DrvYySortNumInfo netDrvExamSort;
	/**
	 * ksqy holds the code and ksqymc its display name; filling one does not fill the other.
	 */
	private String ksqy;//考试区域
	private String ksqymc;//考试区域名称
	private String ksfs;//考试方式
	private String fzjg;//辅助机构
	private String kscx;//考试车型
	private String kscxmc;
	/**
	 * Stored as text; any date comparison needs the caller to parse it first.
	 */
	private String sqykrq;//考试日期（申请补考限制处理）
	private String ggsj;//公告时间
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getKskm() {
		return kskm;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public String getKskmmc() {
		return kskmmc;
	}
	public void setKskmmc(String kskmmc) {
		this.kskmmc = kskmmc;
	}
	public String getKscc() {
		return kscc;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public String getKsccmc() {
		return ksccmc;
	}
	public void setKsccmc(String ksccmc) {
		this.ksccmc = ksccmc;
	}
	public String getKsdd() {
		return ksdd;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public String getKsddmc() {
		return ksddmc;
	}
	public void setKsddmc(String ksddmc) {
		this.ksddmc = ksddmc;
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
	public String getKsqy() {
		return ksqy;
	}
	public void setKsqy(String ksqy) {
		this.ksqy = ksqy;
	}
	public String getKsqymc() {
		return ksqymc;
	}
	public void setKsqymc(String ksqymc) {
		this.ksqymc = ksqymc;
	}
	public String getKsfs() {
		return ksfs;
	}
	public void setKsfs(String ksfs) {
		this.ksfs = ksfs;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getKscx() {
		return kscx;
	}
	public void setKscx(String kscx) {
		this.kscx = kscx;
	}
	public String getKscxmc() {
		return kscxmc;
	}
	public void setKscxmc(String kscxmc) {
		this.kscxmc = kscxmc;
	}
	public String getSqykrq() {
		return sqykrq;
	}
	public void setSqykrq(String sqykrq) {
		this.sqykrq = sqykrq;
	}
	public String getGgsj() {
		return ggsj;
	}
	public void setGgsj(String ggsj) {
		this.ggsj = ggsj;
	}
	public DrvYySortNumInfo getNetDrvExamSort() {
		return netDrvExamSort;
	}
	public void setNetDrvExamSort(DrvYySortNumInfo netDrvExamSort) {
		this.netDrvExamSort = netDrvExamSort;
	}
	
}
