/*
 * Holds the values read through IVehBhlCheckStatusResult. A fixes the element type of both lists
 * and V fixes the vehicle type, so the interface getters return typed values without casts. There
 * is no constructor, so every reference field starts null and isInstalled starts false. The object
 * is filled field by field through the setters and read afterwards.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.INetVehInsureBean;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfoExtend;

import java.util.List;

public class VehBhlCheckStatusResult<A extends IAppYwyy, V extends IVehicleInfoExtend>
		implements IVehBhlCheckStatusResult<A, V> {

	/**
	 * appsqyy and appywyy share the element type A but are separate fields, so setting one leaves
	 * the other untouched. Each list is kept by reference and not copied.
	 */
	private List<A> appsqyy;
	private String appywmc;
	private List<A> appywyy;

	private String flag;

	private String fzjg;

	private String gnid;
	/**
	 * Typed as INetVehInsureBean here, not String as in NumberPlateCheckStatusResult, so values
	 * cannot move between the two result types without conversion.
	 */
	private INetVehInsureBean netVehInsure;
	
	
	private String pzywsfzq;

	private V veh;

	private String ywlx;

	private String ywyy;
	private boolean isInstalled;
	
	private String vehhpnfyj;
	
	private String vehhpzq;
	private String gbf;

	@Override
	public List<A> getAppsqyy() {
		return appsqyy;
	}

	@Override
	public String getAppywmc() {
		return appywmc;
	}

	@Override
	public List<A> getAppywyy() {
		return appywyy;
	}

	@Override
	public String getFlag() {
		return flag;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getGnid() {
		return gnid;
	}

	@Override
	public INetVehInsureBean getNetVehInsure() {
		return netVehInsure;
	}

	@Override
	public String getPzywsfzq() {
		return pzywsfzq;
	}

	@Override
	public V getVeh() {
		return veh;
	}

	@Override
	public String getYwlx() {
		return ywlx;
	}

	@Override
	public String getYwyy() {
		return ywyy;
	}

	public void setAppsqyy(List<A> appsqyy) {
		this.appsqyy = appsqyy;
	}

	public void setAppywmc(String appywmc) {
		this.appywmc = appywmc;
	}

	public void setAppywyy(List<A> appywyy) {
		this.appywyy = appywyy;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setGnid(String gnid) {
		this.gnid = gnid;
	}

	public void setNetVehInsure(INetVehInsureBean netVehInsure) {
		this.netVehInsure = netVehInsure;
	}

	public void setPzywsfzq(String pzywsfzq) {
		this.pzywsfzq = pzywsfzq;
	}

	public void setVeh(V veh) {
		this.veh = veh;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public void setYwyy(String ywyy) {
		this.ywyy = ywyy;
	}

	@Override
	public boolean isInstalled() {
		return isInstalled;
	}

	public void setInstalled(boolean isInstalled) {
		this.isInstalled = isInstalled;
	}

	@Override
	public String getVehhpnfyj() {
		return vehhpnfyj;
	}

	public void setVehhpnfyj(String vehhpnfyj) {
		this.vehhpnfyj = vehhpnfyj;
	}

	@Override
	public String getVehhpzq() {
		return vehhpzq;
	}

	public void setVehhpzq(String vehhpzq) {
		this.vehhpzq = vehhpzq;
	}

	@Override
	public String getGbf() {
		return gbf;
	}

	@Override
	public void setGbf(String gbf) {
		this.gbf = gbf;
	}

}
