/*
 * Carries five string values as one request object behind INsyySaveResvInfoParam; the constructor
 * fills them all, and the getters return them unchanged. Nothing is checked, trimmed or defaulted,
 * so null or empty input passes straight through.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyySaveResvInfoParam;

public class NsyySaveResvInfoParam implements INsyySaveResvInfoParam {

	private String hphm;
	private String hpzl;
	private String jczbh;
	private String yyrq;
	private String yysd;

	/**
	 * The arguments are positional and all Strings, with hphm before hpzl. Several other classes
	 * in this package take hpzl first, so check the order at each call site.
	 */
	public NsyySaveResvInfoParam(String hphm, String hpzl, String jczbh, String yyrq, String yysd) {
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.jczbh = jczbh;
		this.yyrq = yyrq;
		this.yysd = yysd;

	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getJczbh() {
		return jczbh;
	}

	@Override
	public String getYyrq() {
		return yyrq;
	}

	@Override
	public String getYysd() {
		return yysd;
	}

	/**
	 * The setters are not on the interface, so code that holds only INsyySaveResvInfoParam can
	 * read these values but cannot change them.
	 */
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setJczbh(String jczbh) {
		this.jczbh = jczbh;
	}

	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}

	public void setYysd(String yysd) {
		this.yysd = yysd;
	}

}
