/*
 * Plain Serializable holder for one violation record. Each IViolationEntity getter or setter reads
 * or writes a single field, and the fields are declared partly at the top and partly at the bottom
 * of the class.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IViolationEntity;

import java.io.Serializable;

public class ViolationEntity implements IViolationEntity,Serializable{
	/**
	 * Fixed at 1, so Java serialization keeps accepting older byte streams after compatible
	 * changes. Changing it makes instances serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 1;
	private String wfsj;
	private String wfdz;
	@Override
	public String getWfsj() {
		return wfsj;
	}

	@Override
	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	@Override
	public String getWfdz() {
		return wfdz;
	}

	@Override
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	@Override
	public String getWfsm() {
		return wfsm;
	}

	@Override
	public void setWfsm(String wfsm) {
		this.wfsm = wfsm;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getClsj() {
		return clsj;
	}

	@Override
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}

	@Override
	public int getWfjfs() {
		return wfjfs;
	}

	@Override
	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}

	@Override
	public int getFkje() {
		return fkje;
	}

	@Override
	public void setFkje(int fkje) {
		this.fkje = fkje;
	}

	@Override
	public String getJkbj() {
		return jkbj;
	}

	@Override
	public void setJkbj(String jkbj) {
		this.jkbj = jkbj;
	}

	private String wfsm;
	private String hphm;
	private String clsj;
	/**
	 * The two int fields default to 0 when never set, so a 0 from getWfjfs or getFkje cannot be
	 * told apart from a missing value.
	 */
	private int wfjfs;
	private int fkje;
	private String jkbj;
}
