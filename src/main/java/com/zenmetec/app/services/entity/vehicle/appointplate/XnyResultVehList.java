/*
 * Wrapper for a list of appointment results. The getter returns the stored list itself and returns
 * null when no list was set.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;
import java.util.List;

/**
 * 新能源车辆换号预约结果列表
 */
public class XnyResultVehList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XnyAppointResultVehEntity> xnyVehList;

	public List<XnyAppointResultVehEntity> getXnyVehList() {
		return xnyVehList;
	}
}
