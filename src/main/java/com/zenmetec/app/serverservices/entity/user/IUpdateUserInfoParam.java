/*
 * Mutable contract of three string properties, getDzyx, getYjdz and getYzbm, each paired with a
 * setter.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUpdateUserInfoParam {

	public String getDzyx();

	public String getYjdz();

	public String getYzbm();
	
	public void setDzyx(String dzyx);

	public void setYjdz(String yjdz);

	public void setYzbm(String yzbm);
}
