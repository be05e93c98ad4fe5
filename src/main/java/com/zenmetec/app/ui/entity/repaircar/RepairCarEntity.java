/*
 * Serializable holder for a repair-car flow, with private fields reached only through getters and
 * setters that store and return the given reference unchanged. Several values come in pairs, one
 * for the current car and an ls-prefixed one for the history car, such as qjfs and lsqjfs,
 * mailingFee and lsMailingFee, and the two place-site lists. Serializing an instance writes every
 * non-null field, so their runtime types must be serializable or writeObject throws
 * NotSerializableException.
 */
package com.zenmetec.app.ui.entity.repaircar;

import com.zenmetec.app.manager.entity.vehicle.CheckVehStatusEntity;
import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;

import java.io.Serializable;

public class RepairCarEntity implements Serializable{

	/**
	 * A fixed id keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1483276461439474258L;
	private  String type;
	private String serviceType; //业务类型

	public static final String REPAIR_BH_HGZM = "补合格标志";

	public static final String REPAIR_BH_CPH = "补换号牌";

	public static final String REPAIR_BL_XSZ = "补换行驶证";

	public static final String CKZQ = "ckzq";

	public static final String YZJD = "yzjd";

	public static final String TYPE = "type";

	//登记类型
	private YwlxEntity ywlxEntity;
	/**
	 * Named the same as its type; it is read and written only through getAddressResultEntity and
	 * setAddressResultEntity, and is the current-car counterpart of lsAddressResultEntity.
	 */
	private IUAResult IUAResult;
	//申请预约信息
	private IAppYwyy appsqyyEntity;
	
	private CheckVehStatusEntity checkVehStatusEntity;
	//当前车辆信息
	private IAppIndexVehs vehicleInfo;
	private  String qjfs;// 当前车的取件方式
	private  String lsqjfs;//历史车辆的取件方式
	/**
	 * Kept apart from the IUAResult field, so setting one address result never replaces the other.
	 */
	private IUAResult lsAddressResultEntity;

	public String getQjfs() {
		return qjfs;
	}

	public void setQjfs(String qjfs) {
		this.qjfs = qjfs;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getLsqjfs() {
		return lsqjfs;
	}

	public void setLsqjfs(String lsqjfs) {
		this.lsqjfs = lsqjfs;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public IAppIndexVehs getVehicleInfo() {
		return vehicleInfo;
	}

	public void setVehicleInfo(IAppIndexVehs vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	//网点列表
	private IPlaceSiteListResult pointAddressEntity;
	//临时号牌
	private String isTempHphm;

	public IPlaceSiteListResult getPointAddressEntity() {
		return pointAddressEntity;
	}

	public void setPointAddressEntity(IPlaceSiteListResult pointAddressEntity) {
		this.pointAddressEntity = pointAddressEntity;
	}

	public String getIsTempHphm() {
		return isTempHphm;
	}

	public void setIsTempHphm(String isTempHphm) {
		this.isTempHphm = isTempHphm;
	}

	public IUAResult getAddressResultEntity() {
		return IUAResult;
	}

	public void setAddressResultEntity(IUAResult addressResultEntity) {
		// Without this., IUAResult still means the field here, since the parameter has a different
		// name and a bare name used as an expression resolves to the variable before the type.
		IUAResult = addressResultEntity;
	}
	//历史车辆网点
	private IPlaceSiteListResult lsPointAddressEntity;

	public IPlaceSiteListResult getLsPointAddressEntity() {
		return lsPointAddressEntity;
	}

	public void setLsPointAddressEntity(IPlaceSiteListResult lsPointAddressEntity) {
		this.lsPointAddressEntity = lsPointAddressEntity;
	}

	public CheckVehStatusEntity getCheckVehStatusEntity() {
		return checkVehStatusEntity;
	}

	public void setCheckVehStatusEntity(CheckVehStatusEntity checkVehStatusEntity) {
		this.checkVehStatusEntity = checkVehStatusEntity;
	}

	public IUAResult getLsAddressResultEntity() {
		return lsAddressResultEntity;
	}

	public void setLsAddressResultEntity(IUAResult lsAddressResultEntity) {
		this.lsAddressResultEntity = lsAddressResultEntity;
	}

	public IAppYwyy getAppsqyyEntity() {
		return appsqyyEntity;
	}

	public void setAppsqyyEntity(IAppYwyy appsqyyEntity) {
		this.appsqyyEntity = appsqyyEntity;
	}

	public YwlxEntity getYwlxEntity() {
		return ywlxEntity;
	}

	public void setYwlxEntity(YwlxEntity ywlxEntity) {
		this.ywlxEntity = ywlxEntity;
	}

	private String serialNumber;
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * Fees are plain strings, so no number parsing or validation happens here; the ls value
	 * belongs to the history car, like the other ls fields.
	 */
	private  String lsMailingFee;
	private  String mailingFee;
	public String getLsMailingFee() {
		return lsMailingFee;
	}

	public void setLsMailingFee(String lsMailingFee) {
		this.lsMailingFee = lsMailingFee;
	}

	public String getMailingFee() {
		return mailingFee;
	}

	public void setMailingFee(String mailingFee) {
		this.mailingFee = mailingFee;
	}

	/**
	 * Three String fields on one declaration; the dates are not parsed or checked, so any text a
	 * caller sets is returned as is.
	 */
	private String safe_date_start,safe_date_end,safe_photo;

	public String getSafe_date_start() {
		return safe_date_start;
	}

	public void setSafe_date_start(String safe_date_start) {
		this.safe_date_start = safe_date_start;
	}

	public String getSafe_date_end() {
		return safe_date_end;
	}

	public void setSafe_date_end(String safe_date_end) {
		this.safe_date_end = safe_date_end;
	}

	public String getSafe_photo() {
		return safe_photo;
	}

	public void setSafe_photo(String safe_photo) {
		this.safe_photo = safe_photo;
	}

}
