/*
 * Bundles fourteen String values into an IUASaveParam, all passed at once to the single
 * constructor and read through the interface getters. Many field names match UAResult's, but this
 * class is neither persisted nor Serializable. It adds fzjg and lacks jlzt, sjrsjh, sjrxm, yhdh
 * and yhlx.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUASaveParam;

public class UASaveParam implements IUASaveParam {

	private String dqcs;

	private String dqcsxzqh;

	private String dqjd;

	private String dqqh;

	private String dqqhxzqh;

	private String dqsf;

	private String dqsfxzqh;

	private String fzjg;

	private String ltbmbh;

	private String mrdz;

	private String sjrdz;

	private String sjrlxdh;

	private String sjryzbm;

	private String sxh;

	/**
	 * All fourteen parameters are Strings in a fixed order, so the compiler cannot catch two
	 * swapped arguments; for example, dqcs and dqcsxzqh passed the other way round compile and
	 * silently store each in the other's field. No value is checked, so nulls are stored and
	 * returned as given.
	 */
	public UASaveParam(String dqcs, String dqcsxzqh, String dqjd, String dqqh, String dqqhxzqh, String dqsf, String dqsfxzqh,
			String fzjg, String ltbmbh, String mrdz, String sjrdz, String sjrlxdh, String sjryzbm, String sxh) {
		super();
		this.dqcs = dqcs;
		this.dqcsxzqh = dqcsxzqh;
		this.dqjd = dqjd;
		this.dqqh = dqqh;
		this.dqqhxzqh = dqqhxzqh;
		this.dqsf = dqsf;
		this.dqsfxzqh = dqsfxzqh;
		this.fzjg = fzjg;
		this.ltbmbh = ltbmbh;
		this.mrdz = mrdz;
		this.sjrdz = sjrdz;
		this.sjrlxdh = sjrlxdh;
		this.sjryzbm = sjryzbm;
		this.sxh = sxh;
	}

	@Override
	public String getDqcs() {
		return dqcs;
	}

	@Override
	public String getDqcsxzqh() {
		return dqcsxzqh;
	}

	@Override
	public String getDqjd() {
		return dqjd;
	}

	@Override
	public String getDqqh() {
		return dqqh;
	}

	/**
	 * @return the dqqhxzqh
	 */
	@Override
	public String getDqqhxzqh() {
		return dqqhxzqh;
	}

	@Override
	public String getDqsf() {
		return dqsf;
	}

	@Override
	public String getDqsfxzqh() {
		return dqsfxzqh;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getLtbmbh() {
		return ltbmbh;
	}

	@Override
	public String getMrdz() {
		return mrdz;
	}

	@Override
	public String getSjrdz() {
		return sjrdz;
	}

	@Override
	public String getSjrlxdh() {
		return sjrlxdh;
	}

	@Override
	public String getSjryzbm() {
		return sjryzbm;
	}

	public void setDqcs(String dqcs) {
		this.dqcs = dqcs;
	}

	public void setDqcsxzqh(String dqcsxzqh) {
		this.dqcsxzqh = dqcsxzqh;
	}

	public void setDqjd(String dqjd) {
		this.dqjd = dqjd;
	}

	public void setDqqh(String dqqh) {
		this.dqqh = dqqh;
	}

	/**
	 * @param dqqhxzqh
	 *            the dqqhxzqh to set
	 */
	public void setDqqhxzqh(String dqqhxzqh) {
		this.dqqhxzqh = dqqhxzqh;
	}

	public void setDqsf(String dqsf) {
		this.dqsf = dqsf;
	}

	public void setDqsfxzqh(String dqsfxzqh) {
		this.dqsfxzqh = dqsfxzqh;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setLtbmbh(String ltbmbh) {
		this.ltbmbh = ltbmbh;
	}

	public void setMrdz(String mrdz) {
		this.mrdz = mrdz;
	}

	public void setSjrdz(String sjrdz) {
		this.sjrdz = sjrdz;
	}

	public void setSjrlxdh(String sjrlxdh) {
		this.sjrlxdh = sjrlxdh;
	}

	public void setSjryzbm(String sjryzbm) {
		this.sjryzbm = sjryzbm;
	}

	/**
	 * sxh is the value UAResult uses as its table key; here it is only stored and returned, like
	 * the other fields.
	 */
	@Override
	public String getSxh() {
		return sxh;
	}

	public void setSxh(String sxh) {
		this.sxh = sxh;
	}

}
