/*
 * Holds score and count figures, a jszh string, two bind flags and two titles behind
 * ISurveilScoreEntity. Each accessor only reads or writes one field; nothing is computed or
 * validated, so ints read 0 and strings read null until set. Unlike its neighbours in this package
 * it declares neither Serializable nor a serialVersionUID of its own.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ISurveilScoreEntity;

public class SurveilScoreEntity implements ISurveilScoreEntity {

	private int wfts;
	private int ljjf;
	private int fkje;

	private int wdxx;
	private int wdjf;
	private int bsjd;

	/**
	 * Both bind flags are plain ints with no enforced range, so any value a caller sets is kept as
	 * given.
	 */
	private int bindVehiceFlag;
	private int bindDriverFlag;

	private String jszh;
	
	private int wdjdc;
	private int jdcdb;
	private int jdcyq;
	private int yclwjk;
	private int jszdb;
	private int jszyq;
	private String title1;
	private String title2;
	public int getWfts() {
		return wfts;
	}
	public void setWfts(int wfts) {
		this.wfts = wfts;
	}
	public int getFkje() {
		return fkje;
	}
	public void setFkje(int fkje) {
		this.fkje = fkje;
	}
	public int getLjjf() {
		return ljjf;
	}
	public void setLjjf(int ljjf) {
		this.ljjf = ljjf;
	}
	public int getWdxx() {
		return wdxx;
	}
	public void setWdxx(int wdxx) {
		this.wdxx = wdxx;
	}
	public int getWdjf() {
		return wdjf;
	}
	public void setWdjf(int wdjf) {
		this.wdjf = wdjf;
	}
	public int getBsjd() {
		return bsjd;
	}
	public void setBsjd(int bsjd) {
		this.bsjd = bsjd;
	}
	public int getBindVehiceFlag() {
		return bindVehiceFlag;
	}
	public void setBindVehiceFlag(int bindVehiceFlag) {
		this.bindVehiceFlag = bindVehiceFlag;
	}
	public int getBindDriverFlag() {
		return bindDriverFlag;
	}
	public void setBindDriverFlag(int bindDriverFlag) {
		this.bindDriverFlag = bindDriverFlag;
	}
	public String getJszh() {
		return jszh;
	}
	public void setJszh(String jszh) {
		this.jszh = jszh;
	}
	public int getWdjdc() {
		return wdjdc;
	}
	public void setWdjdc(int wdjdc) {
		this.wdjdc = wdjdc;
	}
	public int getJdcdb() {
		return jdcdb;
	}
	public void setJdcdb(int jdcdb) {
		this.jdcdb = jdcdb;
	}
	public int getJdcyq() {
		return jdcyq;
	}
	public void setJdcyq(int jdcyq) {
		this.jdcyq = jdcyq;
	}
	public int getYclwjk() {
		return yclwjk;
	}
	public void setYclwjk(int yclwjk) {
		this.yclwjk = yclwjk;
	}
	public int getJszdb() {
		return jszdb;
	}
	public void setJszdb(int jszdb) {
		this.jszdb = jszdb;
	}
	public int getJszyq() {
		return jszyq;
	}
	public void setJszyq(int jszyq) {
		this.jszyq = jszyq;
	}
	public String getTitle1() {
		return title1;
	}
	public void setTitle1(String title1) {
		this.title1 = title1;
	}
	@Override
	public void setTitle2(String title2) {
		this.title2=title2;
		
	}
	@Override
	public String getTitle2() {
		return this.title2;
	}
}
