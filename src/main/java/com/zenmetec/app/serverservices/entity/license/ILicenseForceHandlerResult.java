/*
 * Mutable result for one record, with a getter and setter for each property. Most properties are
 * strings, but two are Date values, two are ints and one is a float.
 */
package com.zenmetec.app.serverservices.entity.license;

import java.util.Date;

public interface ILicenseForceHandlerResult {
	String getQzcslx();

	void setQzcslx(String qzcslx);

	String getJdsbh();

	void setJdsbh(String jdsbh);

	Date getCjsj();

	void setCjsj(Date cjsj);

	String getFxjgmc();

	void setFxjgmc(String fxjgmc);

	String getWfxw();

	void setWfxw(String wfxw);

	String getPzbh();

	void setPzbh(String pzbh);

	String getGlbm();

	void setGlbm(String glbm);

	/**
	 * getCjbj is a primitive int, so null cannot mark a missing value, and callers must agree on a
	 * sentinel.
	 */
	int getCjbj();

	void setCjbj(int cjbj);

	String getHphm();

	void setHphm(String hphm);

	String getWfms();

	void setWfms(String wfms);

	String getFxjg();

	void setFxjg(String fxjg);

	String getDisableStr();

	void setDisableStr(String disableStr);

	String getWfdz();

	void setWfdz(String wfdz);

	/**
	 * getWfxw1 is a property separate from getWfxw, with its own setter, not an alias.
	 */
	String getWfxw1();

	void setWfxw1(String wfxw1);

	int getWfjfs();

	void setWfjfs(int wfjfs);

	Date getWfsj();

	void setWfsj(Date wfsj);

	String getZqmj();

	void setZqmj(String zqmj);

	String getHpzl();

	void setHpzl(String hpzl);

	/**
	 * A float keeps about seven significant digits. 12345.67 comes back as written, but
	 * 123456789.5 is stored as 123456792.
	 */
	float getFkje();

	void setFkje(float fkje);

	String getXh();

	void setXh(String xh);

	String getJszh();

	void setJszh(String jszh);
}
