/*
 * Mutable contract of fourteen string properties, each a getter with a matching setter; it shares
 * getJlzt, getYylx, getQybh, getXh and getQyfzjg with IAnchoredDrvSubmitParam.
 */
package com.zenmetec.app.serverservices.entity.user.anchored;

public interface IAnchoredVehSubmitParam {

	String getJlzt();

	void setJlzt(String jlzt);

	String getYylx();

	void setYylx(String hphm);

	String getQybh();

	void setQybh(String qybh);

	String getXh();

	void setXh(String xh);

	String getHphm();

	void setHphm(String hphm);

	String getHpzl();

	void setHpzl(String hpzl);
	
	/**
	 * getHpzlStr is a separate property from getHpzl, with its own setter, so each must be set on
	 * its own.
	 */
	String getHpzlStr();

	void setHpzlStr(String hpzlStr);

	String getQyfzjg();

	void setQyfzjg(String qyfzjg);
	
	String getAqlxr();
	
	void setAqlxr(String aqlxr);
	
	String getAqlxdh();
	
	void setAqlxdh(String aqlxdh);
	
	String getAqsjhm();
	
	void setAqsjhm(String aqsjhm);
	
	String getYsfw();
	
	void setYsfw(String ysfw);
	
	/**
	 * getSfxsjly and getSfgps return strings rather than booleans, so their allowed values are
	 * left to implementations.
	 */
	String getSfxsjly();
	
	void setSfxsjly(String sfxsjly);
	
	String getSfgps();
	
	void setSfgps(String sfgps);

}
