/*
 * Combines a vehicle status check with the production fees and the list of businesses that can be
 * handled. One of two result objects is expected: the plate result or the bhl result. The four
 * shared getters read the plate result whenever it is non-null, fall back to the bhl result only
 * otherwise, and return null when neither is set. The last two getters read only the plate result.
 */
package com.zenmetec.app.manager.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.INumberPlateCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfoExtend;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆状态检查结果：补换号牌的检查结果或补领合格标志/行驶证的检查结果，加上可办业务列表。
 * 其余取值从已设定的那个检查结果中读取，号牌结果优先。
 */
public class CheckVehStatusEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 工本费 */
	private String gbf;

	/** 临牌工本费 */
	private String lpgbg;

	/** 可办业务 */
	private List<YwlxEntity> ywlxEntitys;

	/**
	 * Plate check result; when it is non-null it wins in every shared getter below.
	 */
	private INumberPlateCheckStatusResult<IAppYwyy> numberPlateCheckStatusResult;

	/**
	 * Has no getter of its own; its values are reached only through the shared getters, and only
	 * while the plate result is null.
	 */
	private IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend> vehBhlCheckStatusResult;

	public String getGbf() {
		return gbf;
	}

	public void setGbf(String gbf) {
		this.gbf = gbf;
	}

	public String getLpgbg() {
		return lpgbg;
	}

	public void setLpgbg(String lpgbg) {
		this.lpgbg = lpgbg;
	}

	public List<YwlxEntity> getYwlxEntitys() {
		return ywlxEntitys;
	}

	public void setYwlxEntitys(List<YwlxEntity> ywlxEntitys) {
		this.ywlxEntitys = ywlxEntitys;
	}

	public INumberPlateCheckStatusResult<IAppYwyy> getNumberPlateCheckStatusResult() {
		return numberPlateCheckStatusResult;
	}

	public void setNumberPlateCheckStatusResult(INumberPlateCheckStatusResult<IAppYwyy> numberPlateCheckStatusResult) {
		this.numberPlateCheckStatusResult = numberPlateCheckStatusResult;
	}

	public void setVehBhlCheckStatusResult(IVehBhlCheckStatusResult<IAppYwyy, IVehicleInfoExtend> vehBhlCheckStatusResult) {
		this.vehBhlCheckStatusResult = vehBhlCheckStatusResult;
	}

	/** 业务类型 */
	public String getYwlx() {
		// A set plate result wins even when the bhl result is also set, so setting both hides
		// every bhl value.
		if (numberPlateCheckStatusResult != null) {
			return numberPlateCheckStatusResult.getYwlx();
		}
		// With neither result set this returns null instead of throwing; the getters below follow
		// the same pattern.
		return vehBhlCheckStatusResult == null ? null : vehBhlCheckStatusResult.getYwlx();
	}

	/** 可否自取 */
	public String getVehhpzq() {
		if (numberPlateCheckStatusResult != null) {
			return numberPlateCheckStatusResult.getVehhpzq();
		}
		return vehBhlCheckStatusResult == null ? null : vehBhlCheckStatusResult.getVehhpzq();
	}

	/** 可否邮寄 */
	public String getVehhpnfyj() {
		if (numberPlateCheckStatusResult != null) {
			return numberPlateCheckStatusResult.getVehhpnfyj();
		}
		return vehBhlCheckStatusResult == null ? null : vehBhlCheckStatusResult.getVehhpnfyj();
	}

	/** 凭证业务是否自取 */
	public String getPzywsfzq() {
		if (numberPlateCheckStatusResult != null) {
			return numberPlateCheckStatusResult.getPzywsfzq();
		}
		return vehBhlCheckStatusResult == null ? null : vehBhlCheckStatusResult.getPzywsfzq();
	}

	/** 号牌能否到警（只有号牌结果带此项） */
	public String getHpnfddyj() {
		// Never consults vehBhlCheckStatusResult, so when only that result is set this yields
		// null.
		return numberPlateCheckStatusResult == null ? null : numberPlateCheckStatusResult.getHpnfddyj();
	}

	/** 是否临牌（只有号牌结果带此项） */
	public String getVehsflp() {
		return numberPlateCheckStatusResult == null ? null : numberPlateCheckStatusResult.getVehsflp();
	}
}
