/*
 * Bundles hphm, hpzl and jyw as the three values of an IUserVioVehsViosParam. The three-argument
 * constructor fills them at once, while the empty one leaves all three null for the setters to
 * fill.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IUserVioVehsViosParam;

public class UserVioVehsViosParam implements IUserVioVehsViosParam {

	private String hphm;
	private String hpzl;
	private String jyw;

	public UserVioVehsViosParam() {

	}

	public UserVioVehsViosParam(String hphm, String hpzl, String jyw) {
		super();
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.jyw = jyw;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public String getJyw() {
		return jyw;
	}

	public void setJyw(String jyw) {
		this.jyw = jyw;
	}

}
