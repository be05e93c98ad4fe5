/*
 * Forms the middle level of the application tree: one kscc code and its name, an applyNum string,
 * and the DrvApplyVo rows under that code.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.List;

public class DrvKsccVos implements Serializable{

	private String applyNum;
	private String kscc;
	private String ksccmc;
	/**
	 * Each DrvApplyVo here carries its own kscc and ksccmc, which are set independently of this
	 * object's.
	 */
	private List<DrvApplyVo> applyVo;
	public String getApplyNum() {
		return applyNum;
	}
	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}
	public String getKscc() {
		return kscc;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public String getKsccmc() {
		return ksccmc;
	}
	public void setKsccmc(String ksccmc) {
		this.ksccmc = ksccmc;
	}
	public List<DrvApplyVo> getApplyVo() {
		return applyVo;
	}
	public void setApplyVo(List<DrvApplyVo> applyVo) {
		this.applyVo = applyVo;
	}

}
