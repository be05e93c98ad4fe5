/*
 * Serializable, mutable record for one flow entry in IDrvPhotoCheckResult's list. Every property
 * is a String with a matching getter and setter, so this contract holds no typed dates or numbers,
 * and any conversion is left to callers.
 */
package com.zenmetec.app.serverservices.entity.license;

import java.io.Serializable;

public interface IDrvPhotoCheckResultFlows extends Serializable {
	String getXm();

	void setXm(String xm);

	String getFkxx();

	void setFkxx(String fkxx);

	String getYwyy();

	void setYwyy(String ywyy);

	String getYwlx();

	void setYwlx(String ywlx);

	String getYwzt();

	void setYwzt(String ywzt);

	String getSfyj();

	void setSfyj(String sfyj);

	String getLsh();

	void setLsh(String lsh);

	String getGnid();

	void setGnid(String gnid);

	String getSqsj();

	void setSqsj(String sqsj);

	String getYhdh();

	void setYhdh(String yhdh);

	String getSfzmhm();

	void setSfzmhm(String sfzmhm);

	String getSlbm();

	void setSlbm(String slbm);

	String getSlbmmc();

	void setSlbmmc(String slbmmc);

	String getZqbm();

	void setZqbm(String zqbm);

	String getYwgw();

	void setYwgw(String ywgw);

	String getGxsj();

	void setGxsj(String gxsj);

	String getFzjg();

	void setFzjg(String fzjg);

	String getSfbj();

	void setSfbj(String sfbj);

	String getYhlx();

	void setYhlx(String yhlx);

	String getXygw();

	void setXygw(String xygw);

	String getDqbz();

	void setDqbz(String dqbz);

	/**
	 * getKddh2 is its own property, separate from getKddh further down. Each has its own setter,
	 * and nothing here keeps the two in step.
	 */
	String getKddh2();

	void setKddh2(String kddh2);

	String getZjcx();

	void setZjcx(String zjcx);

	String getWwlsh();

	void setWwlsh(String wwlsh);

	String getBy1();

	void setBy1(String by1);

	String getKddh();

	void setKddh(String kddh);
}
