/*
 * Serializable holder for a vehicle violation lookup: the fzjg, hphm, hpzl and fdjh strings, the
 * isOther flag, and several violation results, each behind a plain getter and setter. No
 * serialVersionUID is declared, so the id is computed from the class shape, and changing members
 * stops instances serialized before the change from being read back.
 */
package com.zenmetec.app.ui.entity.vehillegalhandle;

import com.zenmetec.app.serverservices.entity.ISurveilListEntity;
import com.zenmetec.app.serverservices.entity.violation.ICheckVehicleVioResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilListResult;
import com.zenmetec.app.serverservices.entity.violation.IViolationListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆违法处理实体类
 *
 */
public class VehIllegalHandleEntity implements Serializable {
	private String fzjg;
	private String hphm;
	private String hpzl;
	/**
	 * The bean-style accessors are isOther() and setOther, so introspection sees the property as
	 * other, not isOther.
	 */
	private boolean isOther;
	private String fdjh;
	private IViolationListEntity violationListEntity;
	/**
	 * The element type is ISurveilListResult, a different type from the single violationListEntity
	 * above.
	 */
	private List<ISurveilListResult> violationListEntitys;
	
	private ISurveilListEntity surveilListEntity;
	
	private ICheckVehicleVioResult checkVehicleVioResult;
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getHphm() {
		return hphm;
	}

	public String getHpzl() {
		return hpzl;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public ISurveilListEntity getSurveilListEntity() {
		return surveilListEntity;
	}
	public void setSurveilListEntity(ISurveilListEntity surveilListEntity) {
		this.surveilListEntity = surveilListEntity;
	}
	public ICheckVehicleVioResult getCheckVehicleVioResult() {
		return checkVehicleVioResult;
	}
	public void setCheckVehicleVioResult(
			ICheckVehicleVioResult checkVehicleVioResult) {
		this.checkVehicleVioResult = checkVehicleVioResult;
	}

	public boolean isOther() {
		return isOther;
	}
	public void setOther(boolean isOther) {
		this.isOther = isOther;
	}
	public String getFdjh() {
		return fdjh;
	}
	public void setFdjh(String fdjh) {
		this.fdjh = fdjh;
	}
	public IViolationListEntity getViolationListEntity() {
		return violationListEntity;
	}
	public void setViolationListEntity(IViolationListEntity violationListEntity) {
		this.violationListEntity = violationListEntity;
	}
	public List<ISurveilListResult> getViolationListEntitys() {
		return violationListEntitys;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show through
	 * getViolationListEntitys.
	 */
	public void setViolationListEntitys(List<ISurveilListResult> violationListEntitys) {
		this.violationListEntitys = violationListEntitys;
	}
	
}
