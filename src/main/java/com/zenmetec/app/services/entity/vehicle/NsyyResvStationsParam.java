/*
 * Gathers six vehicle strings, clsx, hphm, hpzl, qdlx, rllx and yxqz, into one parameter object
 * for INsyyResvStationsParam.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsParam;

/**
 * 查询受理点信息
 */
public class NsyyResvStationsParam implements INsyyResvStationsParam{
	private String clsx;
	private String hphm;
	private String hpzl;
	private String qdlx;
	private String rllx;
	private String yxqz;
	
	/**
	 * This is the only constructor, so every instance starts with all six values; because they are
	 * all strings in a row, passing them in the wrong order still compiles and silently puts
	 * values in the wrong fields.
	 */
	public NsyyResvStationsParam(String clsx, String hphm, String hpzl, String qdlx, String rllx, String yxqz) {
		// Calls Object's constructor and does nothing beyond what the implicit call would do.
		super();
		this.clsx = clsx;
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.qdlx = qdlx;
		this.rllx = rllx;
		this.yxqz = yxqz;
	}

	@Override
	public String getClsx() {
		return clsx;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getQdlx() {
		return qdlx;
	}

	@Override
	public String getRllx() {
		return rllx;
	}

	@Override
	public String getYxqz() {
		return yxqz;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setQdlx(String qdlx) {
		this.qdlx = qdlx;
	}

	public void setRllx(String rllx) {
		this.rllx = rllx;
	}

	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

}
