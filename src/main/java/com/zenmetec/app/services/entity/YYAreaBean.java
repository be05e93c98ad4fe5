/*
 * Holds one area entry: the codes kcdddh and ksqy, the text ksqymc, a list of DrvExamSiteBean
 * sites, and a selection flag that starts false. The accessor pair isSelect and setSelect follows
 * the boolean property convention, so bean tools see the property as select. For the whole object
 * to serialize, the sites list and every element in it must also be serializable.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;
import java.util.List;

public class YYAreaBean implements Serializable {
	private static final long serialVersionUID = 7293289264850806523L;
	private String kcdddh;
	private String ksqy;
	private String ksqymc;
	private boolean isSelect=false;
	private List<DrvExamSiteBean> sites;
	public String getKsqymc() {
		return ksqymc;
	}
	public void setKsqymc(String ksqymc) {
		this.ksqymc = ksqymc;
	}
	public String getKsqy() {
		return ksqy;
	}
	public void setKsqy(String ksqy) {
		this.ksqy = ksqy;
	}
	public String getKcdddh() {
		return kcdddh;
	}
	public void setKcdddh(String kcdddh) {
		this.kcdddh = kcdddh;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public List<DrvExamSiteBean> getSites() {
		return sites;
	}
	public void setSites(List<DrvExamSiteBean> sites) {
		this.sites = sites;
	}

}
