package com.zenmetec.app.manager.entity.driver;

import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;

import java.io.Serializable;
import java.util.List;

/*******************************
 * 
 * 预览人员信息
 * 
 *******************************/
public class DrivingEntity implements Serializable{

	/**
	 * Changing this value makes previously serialized instances incompatible.
	 */
	private static final long serialVersionUID = 1L;

	// 驾驶证基本信息
	private IAppIndexDrvs infoResult;
	// 违法信息
	private List<ILicenseVioResult> vioResults;

	// 记分数
	private int wfts;
	// 总学时
	private String qmhz;
	// 赔偿信息
	private String clhz;
	// 近期事由
	private String jzsy;
	// 体检记载
	private String sttjzm;
	/**
	 * @return the infoResult
	 */
	public IAppIndexDrvs getInfoResult() {
		return infoResult;
	}
	/**
	 * @param infoResult the infoResult to set
	 */
	public void setInfoResult(IAppIndexDrvs infoResult) {
		this.infoResult = infoResult;
	}
	/**
	 * @return the qmhz
	 */
	public String getQmhz() {
		return qmhz;
	}
	/**
	 * @param qmhz the qmhz to set
	 */
	public void setQmhz(String qmhz) {
		this.qmhz = qmhz;
	}
	/**
	 * @return the clhz
	 */
	public String getClhz() {
		return clhz;
	}
	/**
	 * @param clhz the clhz to set
	 */
	public void setClhz(String clhz) {
		this.clhz = clhz;
	}
	/**
	 * @return the jzsy
	 */
	public String getJzsy() {
		return jzsy;
	}
	/**
	 * @param jzsy the jzsy to set
	 */
	public void setJzsy(String jzsy) {
		this.jzsy = jzsy;
	}
	/**
	 * @return the sttjzm
	 */
	public String getSttjzm() {
		return sttjzm;
	}
	/**
	 * @param sttjzm the sttjzm to set
	 */
	public void setSttjzm(String sttjzm) {
		this.sttjzm = sttjzm;
	}
	/**
	 * @return the wfts
	 */
	public int getWfts() {
		return wfts;
	}
	/**
	 * @param wfts the wfts to set
	 */
	public void setWfts(int wfts) {
		// Stores any int as given, including negatives, because no range check is applied.
		this.wfts = wfts;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static, so it reads the class constant without needing an instance.
		return serialVersionUID;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes through it alter this entity.
	 */
	public List<ILicenseVioResult> getVioResults() {
		return vioResults;
	}
	/**
	 * Keeps the caller's list reference, so later changes by the caller show through
	 * getVioResults.
	 */
	public void setVioResults(List<ILicenseVioResult> vioResults) {
		this.vioResults = vioResults;
	}
}
