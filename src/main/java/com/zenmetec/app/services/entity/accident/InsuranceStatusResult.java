/*
 * Serializable pair of an InsurancePersonInfo (dsrxx) and an InsuranceBankAccountInfo (yhzhxx).
 * The getters return the stored objects themselves, so edits made through them change this result,
 * and both are null until set.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

public class InsuranceStatusResult implements Serializable{

	
	private static final long serialVersionUID = 2344809719922062469L;
	private InsurancePersonInfo dsrxx;
	private InsuranceBankAccountInfo yhzhxx;
	public InsurancePersonInfo getDsrxx() {
		return dsrxx;
	}
	public void setDsrxx(InsurancePersonInfo dsrxx) {
		this.dsrxx = dsrxx;
	}
	public InsuranceBankAccountInfo getYhzhxx() {
		return yhzhxx;
	}
	public void setYhzhxx(InsuranceBankAccountInfo yhzhxx) {
		this.yhzhxx = yhzhxx;
	}
	
}
