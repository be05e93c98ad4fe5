/*
 * Mutable record of eight properties, each with a getter and setter; getFkje and getWfjfs are ints
 * while the other six are strings.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IViolationEntity {

	public String getClsj();
	/**
	 * Being a primitive int, this value has no null state, unlike the string properties.
	 */
	public int getFkje();
	public String getHphm();
	public String getJkbj();
	public String getWfdz();
	public int getWfjfs();
	public String getWfsj();
	public String getWfsm();
	public void setClsj(String string);
	public void setFkje(int fkje);
	public void setHphm(String string);
	public void setJkbj(String string);
	public void setWfdz(String string);
	public void setWfjfs(int wfjfs);
	public void setWfsj(String string);
	public void setWfsm(String string);
}
