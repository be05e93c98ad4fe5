/*
 * Holds one sqykrq value and one applyNum string together with a list of DrvKsccVos, each of which
 * carries its own DrvApplyVo list, so a single instance is the top level of a three-level tree of
 * applications.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.List;

public class DrvApplyGroupByKsrqVos implements Serializable{

	private String applyNum;
	private String sqykrq;
	/**
	 * Each element's own kscc and applyVo fields form the second and third levels; this list is
	 * stored as given, and null means no entries were set.
	 */
	private List<DrvKsccVos> ksccVos;
	
	public String getApplyNum() {
		return applyNum;
	}
	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}
	public String getSqykrq() {
		return sqykrq;
	}
	public void setSqykrq(String sqykrq) {
		this.sqykrq = sqykrq;
	}
	public List<DrvKsccVos> getKsccVos() {
		return ksccVos;
	}
	public void setKsccVos(List<DrvKsccVos> ksccVos) {
		this.ksccVos = ksccVos;
	}

}
