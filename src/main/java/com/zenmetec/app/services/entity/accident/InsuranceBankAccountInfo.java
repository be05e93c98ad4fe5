package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**上传保险公司银行账户信息返回对象（快处快赔）
 * */
public class InsuranceBankAccountInfo implements Serializable{

	
	/**
	 * The fixed serialVersionUID keeps old serialized copies readable when fields are added.
	 */
	private static final long serialVersionUID = 5056515040301009547L;
	/**
	 * InsuranceSendCardParam uses the same names for yhkh, yhzhm and yhmc; keep both classes in
	 * step when renaming. Setters store values unchecked.
	 */
	private String jbbh;
	private String sfzmhm;
	private String yhkh;
	private String yhzhm;
	private String yhmc;
	private String sjhm;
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
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	
}
