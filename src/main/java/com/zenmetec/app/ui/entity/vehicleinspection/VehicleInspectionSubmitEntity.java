/*
 * Serializable holder for the data gathered before submitting an inspection appointment: the
 * vehicle, its type and three attribute selections, and the chosen station, date and time. Each
 * private field has a getter and setter that store or return the reference as given, with no
 * checks, so any field may be null until a caller sets it.
 */
package com.zenmetec.app.ui.entity.vehicleinspection;

import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyStationAvalTimeResult;

import java.io.Serializable;

/**
 * 检验预约提交的车辆信息
 *
 */
public class VehicleInspectionSubmitEntity implements Serializable {
	
	/** 序列化*/
	private static final long serialVersionUID = 1L;
	/**车辆信息*/
	private IAppIndexVehs vehicleInfo;
	/**
	 * Unlike the three fields below, the type is the generic result wrapper parameterized by
	 * INsyyMainBusBaseResult rather than a single base result.
	 */
	private INsyyMainBusResult<INsyyMainBusBaseResult> vehicleType; //车辆类型
	private INsyyMainBusBaseResult vehicleAttrsType; //车辆属性
	private INsyyMainBusBaseResult fuelType; //燃料种类
	private INsyyMainBusBaseResult driveType; //车辆用途
	
	/**附加信息*/
	private INsyyResvStationsResult monitoringStationEntity;//检测站
	/**
	 * Time and date are separate fields of different result types, so setting one leaves the other
	 * unchanged.
	 */
	private INsyyStationAvalTimeResult time;	//预约时间
	private DateEntity dateEntity;//预约日期

	public INsyyMainBusBaseResult getDriveType() {
		return driveType;
	}
	
	public void setDriveType(INsyyMainBusBaseResult driveType) {
		this.driveType = driveType;
	}
	
	public INsyyMainBusBaseResult getFuelType() {
		return fuelType;
	}
	
	public void  setFuelType(INsyyMainBusBaseResult fuelType) {
		this.fuelType = fuelType;
	}
	
	public INsyyMainBusBaseResult getVehicleAttrsType() {
		return vehicleAttrsType;
	}
	
	public void setVehicleAttrsType(INsyyMainBusBaseResult vehicleAttrsType) {
		this.vehicleAttrsType = vehicleAttrsType;
	}
	
	public INsyyMainBusResult<INsyyMainBusBaseResult> getVehicleType(){
		return vehicleType;
	}
	
	/**
	 * Accepts null; the field is replaced, not merged.
	 */
	public void setVehicleType(INsyyMainBusResult<INsyyMainBusBaseResult> vehicleType){
		this.vehicleType=vehicleType;
	}
	
	public IAppIndexVehs getVehicleInfo() {
		return vehicleInfo;
	}
	
	public void setVehicleInfo(IAppIndexVehs vehicleInfo) {
		this.vehicleInfo=vehicleInfo;
	}
	
	public INsyyResvStationsResult getMonitoringStationEntity() {
		return monitoringStationEntity;
	}
	
	public void setMonitoringStationEntity(INsyyResvStationsResult monitoringStationEntity) {
		this.monitoringStationEntity=monitoringStationEntity;
	}
	
	public INsyyStationAvalTimeResult getTime() {
		return time;
	}
	
	public void setTime(INsyyStationAvalTimeResult time) {
		this.time=time;
	}
	
	public DateEntity getDateEntity() {
		return dateEntity;
	}
	
	/**
	 * Stores the reference as given; no check ties the date to the chosen station or time.
	 */
	public void setDateEntity(DateEntity dateEntity) {
		this.dateEntity=dateEntity;
	}
}
