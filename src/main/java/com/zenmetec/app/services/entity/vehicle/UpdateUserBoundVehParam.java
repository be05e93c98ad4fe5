/*
 * Holds six string values as an IUpdateUserBoundVehParam. It can be built empty and then filled
 * through the interface setters, or built whole with the six-argument constructor. It is
 * Serializable, so it can be written out with Java serialization.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.user.IUpdateUserBoundVehParam;

import java.io.Serializable;

public class UpdateUserBoundVehParam implements IUpdateUserBoundVehParam,Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3692089205917400443L;
	/**
	 * Together with the fixed serialVersionUID, these fields make up the serialized form. Renaming
	 * or retyping one changes which stored copies can be read back into this class.
	 */
	private String hpzl;
	private String hphm;
	private String dzyx;
	private String sjhm;
	private String yzbm;
	private String lxzsxxdz;
	/**
	 * Leaves every field null, for callers that create the object first and then fill it through
	 * the setters.
	 */
	public UpdateUserBoundVehParam(){}
	/**
	 * The positional order is hpzl, hphm, dzyx, sjhm, yzbm, lxzsxxdz; all are Strings, so a swap
	 * compiles without warning.
	 */
	public UpdateUserBoundVehParam(String hpzl,String hphm,String dzyx,String sjhm,String yzbm,String lxzsxxdz){
		this.hpzl = hpzl;
		this.hphm = hphm;
		this.dzyx = dzyx;
		this.sjhm = sjhm;
		this.yzbm = yzbm;
		this.lxzsxxdz = lxzsxxdz;
	}
	@Override
	public void setHpzl(String hpzl) { this.hpzl = hpzl; }

	@Override
	public void setHphm(String hphm) { this.hphm = hphm; }

	@Override
	public void setDzyx(String dzyx) { this.dzyx = dzyx; }

	@Override
	public void setSjhm(String sjhm) { this.sjhm = sjhm; }

	@Override
	public void setYzbm(String yzbm) { this.yzbm = yzbm; }

	@Override
	public void setLxzsxxdz(String lxzsxxdz) { this.lxzsxxdz = lxzsxxdz; }

	@Override
	public String getHpzl() { return this.hpzl; }

	@Override
	public String getHphm() { return this.hphm; }

	@Override
	public String getDzyx() { return this.dzyx; }

	@Override
	public String getSjhm() { return this.sjhm; }

	@Override
	public String getYzbm() { return this.yzbm; }

	@Override
	public String getLxzsxxdz() { return this.lxzsxxdz; }
}
