package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

public class InsuranceSendCardParam implements Serializable {

	/**
	 * The fixed serialVersionUID keeps old serialized copies readable when fields are added.
	 */
	private static final long serialVersionUID = -8671610226081591755L;
	private String jbbh;
	private String sfzmhm;
	/**
	 * InsuranceBankAccountInfo names this field sjhm, so mapping between the two classes must
	 * handle it by hand.
	 */
	private String jdcsjhm;
	/**
	 * yhkh, yhzhm and yhmc share names with InsuranceBankAccountInfo.
	 */
	private String yhkh;
	private String yhzhm;
	private String yhmc;
	/**
	 * @return jbbh
	 */
	public String getJbbh() {
		return jbbh;
	}
	/**
	 * @param jbbh 要设置的 jbbh
	 */
	public void setJbbh(String jbbh) {
		this.jbbh = jbbh;
	}
	/**
	 * @return sfzmhm
	 */
	public String getSfzmhm() {
		return sfzmhm;
	}
	/**
	 * @param sfzmhm 要设置的 sfzmhm
	 */
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	/**
	 * @return jdcsjhm
	 */
	public String getJdcsjhm() {
		return jdcsjhm;
	}
	/**
	 * @param jdcsjhm 要设置的 jdcsjhm
	 */
	public void setJdcsjhm(String jdcsjhm) {
		this.jdcsjhm = jdcsjhm;
	}
	/**
	 * @return yhmc
	 */
	public String getYhmc() {
		return yhmc;
	}
	/**
	 * @param yhmc 要设置的 yhmc
	 */
	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}
	/**
	 * @return yhzhm
	 */
	public String getYhzhm() {
		return yhzhm;
	}
	/**
	 * @param yhzhm 要设置的 yhzhm
	 */
	public void setYhzhm(String yhzhm) {
		this.yhzhm = yhzhm;
	}
	/**
	 * @return yhkh
	 */
	public String getYhkh() {
		return yhkh;
	}
	/**
	 * @param yhkh 要设置的 yhkh
	 */
	public void setYhkh(String yhkh) {
		this.yhkh = yhkh;
	}
	
	
}
