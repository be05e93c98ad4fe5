/*
 * Mutable contract of eight string properties, each a getter paired with a setter.
 */
package com.zenmetec.app.serverservices.entity.user.anchored;

public interface IAnchoredDrvSubmitParam {

	String getJlzt();

	void setJlzt(String jlzt);

	String getYylx();

	void setYylx(String yylx);

	String getQybh();

	void setQybh(String qybh);

	String getXh();

	void setXh(String xh);

	String getCyzgzh();

	void setCyzgzh(String cyzgzh);

	String getDabh();

	void setDabh(String dabh);

	String getQyfzjg();

	void setQyfzjg(String qyfzjg);

	/**
	 * getFzrq is a String, so the date format is left to implementations.
	 */
	String getFzrq();

	void setFzrq(String fzrq);

}
