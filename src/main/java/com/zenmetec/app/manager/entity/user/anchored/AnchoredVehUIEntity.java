/*
 * Pairs a vehicle chosen for affiliation with the transport company picked for it, so a screen can
 * hand both to the next as one Serializable object. The setters store the references as given,
 * with no check that they match. Each reads null until it is set.
 */
package com.zenmetec.app.manager.entity.user.anchored;

import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;

import java.io.Serializable;

/**
 * 挂靠车辆界面间传递的数据：所选车辆及所选运输企业
 */
public class AnchoredVehUIEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 挂靠的车辆 */
	private AnchoredVehEntity anchoredVehEntity;

	/** 选择的运输企业 */
	private AnchoredTranspcorepsEntity anchoredTranspcorepsEntity;

	public AnchoredVehEntity getAnchoredVehEntity() {
		return anchoredVehEntity;
	}

	public void setAnchoredVehEntity(AnchoredVehEntity anchoredVehEntity) {
		this.anchoredVehEntity = anchoredVehEntity;
	}

	public AnchoredTranspcorepsEntity getAnchoredTranspcorepsEntity() {
		return anchoredTranspcorepsEntity;
	}

	public void setAnchoredTranspcorepsEntity(AnchoredTranspcorepsEntity anchoredTranspcorepsEntity) {
		this.anchoredTranspcorepsEntity = anchoredTranspcorepsEntity;
	}
}
