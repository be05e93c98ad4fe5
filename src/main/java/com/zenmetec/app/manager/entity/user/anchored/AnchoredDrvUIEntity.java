/*
 * Pairs a driving licence chosen for affiliation with the transport company picked for it, so the
 * two can move between screens as one Serializable object. Both references are set and read
 * independently, and nothing checks that they belong together. Either one stays null until its
 * setter is called.
 */
package com.zenmetec.app.manager.entity.user.anchored;

import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;

import java.io.Serializable;

/**
 * 挂靠驾驶证界面间传递的数据：所选车辆及所选运输企业
 */
public class AnchoredDrvUIEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 挂靠的驾驶证 */
	private AnchoredDrvEntity anchoredDrvEntity;

	/** 选择的运输企业 */
	private AnchoredTranspcorepsEntity anchoredTranspcorepsEntity;

	public AnchoredDrvEntity getAnchoredDrvEntity() {
		return anchoredDrvEntity;
	}

	public void setAnchoredDrvEntity(AnchoredDrvEntity anchoredDrvEntity) {
		this.anchoredDrvEntity = anchoredDrvEntity;
	}

	public AnchoredTranspcorepsEntity getAnchoredTranspcorepsEntity() {
		return anchoredTranspcorepsEntity;
	}

	public void setAnchoredTranspcorepsEntity(AnchoredTranspcorepsEntity anchoredTranspcorepsEntity) {
		this.anchoredTranspcorepsEntity = anchoredTranspcorepsEntity;
	}
}
