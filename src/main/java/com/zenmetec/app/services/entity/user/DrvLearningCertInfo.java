/*
 * Holds a learning certificate response, a nested LearnDriveInfo plus five text fields, kept
 * together through Java serialization.
 */
package com.zenmetec.app.services.entity.user;

import java.io.Serializable;

public class DrvLearningCertInfo implements Serializable {

    /**
     * A fixed id keeps serialized copies readable after compatible field changes; changing it
     * makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = -2677654046558249642L;
    private LearnDriveInfo examcard;
    private String ewm;
    private String yz;
    private String tsxx;
    private String tsxx1;
    private String cwxx;
	/**
	 * The accessor pair for examcard uses the name LearDriveInfo, so mappers that follow fields
	 * and mappers that follow getters and setters see different property names.
	 */
	public LearnDriveInfo getLearDriveInfo() {
		return examcard;
	}
	public void setLearDriveInfo(LearnDriveInfo examcard) {
		this.examcard = examcard;
	}
	public String getEwm() {
		return ewm;
	}
	public void setEwm(String ewm) {
		this.ewm = ewm;
	}
	public String getYz() {
		return yz;
	}
	public void setYz(String yz) {
		this.yz = yz;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getTsxx() {
		return tsxx;
	}
	public void setTsxx(String tsxx) {
		this.tsxx = tsxx;
	}
	public String getTsxx1() {
		return tsxx1;
	}
	public void setTsxx1(String tsxx1) {
		this.tsxx1 = tsxx1;
	}
	public String getCwxx() {
		return cwxx;
	}
	public void setCwxx(String cwxx) {
		this.cwxx = cwxx;
	}
}
