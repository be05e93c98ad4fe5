/*
 * Wrapper for a list of bookable vehicles. The getter returns the stored list itself and returns
 * null when no list was set.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约换号的新能源车辆列表
 */
public class XnyVehList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XnyAppointVehEntity> xnyVehList;

	public List<XnyAppointVehEntity> getXnyVehList() {
		return xnyVehList;
	}
}
