/*
 * Serializable bean for one vehicle that combines an IVehicleInfo reference with string fields and
 * two int status flags; the setters store values without checks.
 */
package com.zenmetec.app.manager.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;

import java.io.Serializable;

public class VehicleEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zt;
	/** 车辆信息 **/
	private IVehicleInfo vehicleInfo;
	/** 有效期止 **/
	private String yxqz;
	/** 有照补办有效期 **/
	private String qzbfqz;
	/** 邮政编码 **/
	private String yzbm;
	/** 联系地址 **/
	private String lxdz;
	/** 号牌颜色 **/
	private String hpColor;
	/** 黄牌标志 0-蓝牌 ；1-黄牌 **/
	private int clnnzt;
	/** 0-有 1-无 **/
	private int qzbfzt;

	public IVehicleInfo getVehicleInfo() {
		return vehicleInfo;
	}

	public void setVehicleInfo(IVehicleInfo vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	public String getYxqz() {
		return yxqz;
	}

	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getLxdz() {
		return lxdz;
	}

	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getQzbfqz() {
		return qzbfqz;
	}

	public void setQzbfqz(String qzbfqz) {
		this.qzbfqz = qzbfqz;
	}

	public String getHpColor() {
		return hpColor;
	}

	public void setHpColor(String hpColor) {
		this.hpColor = hpColor;
	}

	public int getClnnzt() {
		return clnnzt;
	}

	public void setClnnzt(int clnnzt) {
		this.clnnzt = clnnzt;
	}

	public int getQzbfzt() {
		return qzbfzt;
	}

	public void setQzbfzt(int qzbfzt) {
		this.qzbfzt = qzbfzt;
	}

}
