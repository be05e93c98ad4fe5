/*
 * Serializable view of license data. Most properties are strings with paired getters and setters,
 * and one is an int.
 */
package com.zenmetec.app.serverservices.entity.license;

import java.io.Serializable;

public interface ILicenseInfoResult extends Serializable {
	public void setDabh(String dabh);

	public String getDabh();

	public String getSfzmhm();

	public void setSfzmhm(String sfzmhm);

	public String getXm();

	public void setXm(String xm);

	public String getFzjg();

	public void setFzjg(String fzjg);

	public String getLxzsxxdz();

	public void setLxzsxxdz(String lxzsxxdz);

	public String getDzyx();

	public void setDzyx(String dzyx);

	/**
	 * getLjjf is an int here but a String on IHZinitDrvBean, so moving values between the two
	 * types needs parsing or formatting.
	 */
	public int getLjjf();

	public void setLjjf(int ljjf);

	/**
	 * getZtStr and getZt are separate properties, and this contract gives no rule that setting one
	 * updates the other.
	 */
	public String getZtStr();

	public void setZtStr(String ztStr);

	public String getZt();

	public void setZt(String zt);

	public String getSjhm();

	public void setSjhm(String sjhm);

	public String getYxqz();

	public void setYxqz(String yxqz);

	public String getXczjcx();

	public void setXczjcx(String xczjcx);

	public String getZjcx();

	public void setZjcx(String zjcx);

	/**
	 * No setter is declared for getSfzmmc or getXh. Code that sees only this interface cannot
	 * change them, although it can change every other property.
	 */
	public String getSfzmmc();

	public String getXh();

	public String getSyrq();

	public void setSyrq(String syrq);

	public String getSyyxqz();

	public void setSyyxqz(String syyxqz);

	public String getQfrq();

	public void setQfrq(String qfrq);

}
