/*
 * Serializable holder whose public fields collect the parts of one plate appointment (vehicle,
 * site, date, time and confirmation results), which callers fill and read directly.
 */
package com.zenmetec.app.ui.entity.changeplate;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyConfirmInfoResult;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyTimeEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyAppointVehEntity;

import java.io.Serializable;

/**
 * 
 * 号牌预约
 *
 */
public class VehPlateAppointEntity implements Serializable {
	
	/**序列化ID**/
	private static final long serialVersionUID = -5969784645653582714L;
	//车辆申请预约信息
	public XnyAppointVehEntity vehEntity; 
	public HpyyPlaceSite placeSite;//办理点地点
	/**
	 * Date and time sit in separate fields, and each stays null until a caller assigns it.
	 */
	public HpyyDateEntity dateEntity;
	public HpyyTimeEntity timeEntity;
	public HpyyConfirmInfoResult confirmInfoResult;//确认信息

}
