/*
 * Carries eight strings, a plate plus contact and mailing details, read through
 * IVehXHLockHphmParam. VehLockFormatParam has the same names as loose public fields, and this
 * constructor is where such values take a form that is read-only through the interface.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehXHLockHphmParam;

public class VehXHLockHphmParam implements IVehXHLockHphmParam {
	
	private String dzyx;
	private String hphm;
	private String hpzl;
	private String lxdh;
	private String yzbm;
	private String zsxxdz;
	private String zzxxdz;
	private String zzz;
	
	/**
	 * Parameters follow the alphabetical field order dzyx, hphm, hpzl, lxdh, yzbm, zsxxdz, zzxxdz,
	 * zzz; since all are Strings, a swapped pair compiles and passes silently.
	 */
	public VehXHLockHphmParam(String dzyx, String hphm, String hpzl, String lxdh, String yzbm, String zsxxdz,
			String zzxxdz, String zzz) {
		super();
		this.dzyx = dzyx;
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.lxdh = lxdh;
		this.yzbm = yzbm;
		this.zsxxdz = zsxxdz;
		this.zzxxdz = zzxxdz;
		this.zzz = zzz;
	}
	@Override
	public String getDzyx() {
		return dzyx;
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
	public String getLxdh() {
		return lxdh;
	}
	@Override
	public String getYzbm() {
		return yzbm;
	}
	@Override
	public String getZsxxdz() {
		return zsxxdz;
	}
	@Override
	public String getZzxxdz() {
		return zzxxdz;
	}
	/**
	 * Besides the constructor, only setZzz changes this value.
	 */
	@Override
	public String getZzz() {
		return zzz;
	}
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	public void setZsxxdz(String zsxxdz) {
		this.zsxxdz = zsxxdz;
	}
	public void setZzxxdz(String zzxxdz) {
		this.zzxxdz = zzxxdz;
	}
	public void setZzz(String zzz) {
		this.zzz = zzz;
	}
}
