/*
 * Mutable contract of six string properties, each with a getter and a matching setter, so values
 * can be written onto the object and read back.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUpdateUserBoundVehParam {
	
	public String getHphm();
	
	public String getHpzl();
	
	public String getLxzsxxdz();
	
	public String getSjhm();
	
	public String getDzyx();
	
	public String getYzbm();
	
	/**
	 * Setters are declared alongside the getters, so callers can change the values after the
	 * object is created.
	 */
	public void setHphm(String hphm);
	
	public void setHpzl(String hpzl);
	
	public void setLxzsxxdz(String lxzsxxdz);
	
	public void setSjhm(String sjhm);

	public void setDzyx(String dzyx);

	public void setYzbm(String yzbm);
}
