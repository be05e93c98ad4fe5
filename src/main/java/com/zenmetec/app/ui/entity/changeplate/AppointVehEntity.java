/*
 * Serializable holder that carries the plate appointment data from one screen to the next: the
 * vehicle, chosen date, time slot, plate office, and the confirmation result.
 */
package com.zenmetec.app.ui.entity.changeplate;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyConfirmInfoResult;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyTimeEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyAppointVehEntity;

import java.io.Serializable;

public class AppointVehEntity implements Serializable {

	/**
	 * A fixed version ID keeps serialized instances readable as long as the fields are compatible.
	 */
	private static final long serialVersionUID = -5969784645653582714L;

	public XnyAppointVehEntity vehEntity;
	public HpyyDateEntity dateEntity;						// 预约日期
	public HpyyTimeEntity timeEntity;						// 预约时段
	public HpyyPlaceSite placeSite;							// 号牌所
	
	/**
	 * Result of the confirmation step, kept together with the selections made before it.
	 */
	public HpyyConfirmInfoResult confirmInfoResult;
}
