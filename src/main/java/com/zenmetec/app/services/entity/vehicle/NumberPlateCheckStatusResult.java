/*
 * Holds the values returned as an INumberPlateCheckStatusResult<IAppYwyy>. The constructor fills
 * 22 of its 27 fields at once; vehhpnfyj, gbf, lpgbf, vehsflp and hpnfddyj stay null until their
 * setters are called. Two lists, appsqyy and appywyy, are stored by reference and exposed twice:
 * once through typed getters and once through the raw-List interface getters getAppSqyy and
 * getAppYwyy. All four getters return the very list objects the caller passed in.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;
import com.zenmetec.app.serverservices.entity.vehicle.INumberPlateCheckStatusResult;

import java.util.List;

/**
 * T bounds the element type of appywyy only. The interface is fixed to IAppYwyy, so the interface
 * getter returns that list without T, and appsqyy is always a List<AppYwyy> whatever T is.
 */
public class NumberPlateCheckStatusResult<T extends IAppYwyy> implements
		INumberPlateCheckStatusResult<IAppYwyy> {


	private String pzywsfzq;

	
	private List<AppYwyy> appsqyy;
	

	private String appywmc;
	


	private String gnid;
	

	private String ywlx;
	
	private VehicleInfoExtend veh;


	private String flag;
	
	
	private String netVehInsure;

		
	/**
	 * Both getAppywyy and getAppYwyy return this same list, so a change made through one is seen
	 * through the other.
	 */
	private List<T> appywyy; 

	private String ywyy;

	private String vehhpzq;

	private String vehhpnfyj;
	
	/**
	 * A primitive boolean, so it reads false rather than null when unset; the constructor always
	 * assigns it.
	 */
	private boolean isInstalled;

	private String xh;

	private String hphm;

	private String hpzl;

	private String hpzlStr;

	private String yxqz;

	private String yqjyqzbfqz;

	private String qzbfqz;
	
	private String fzjg;

	private String zt;
	
	private String ztStr;
	
	private String gbf;
	
	private String lpgbf;
	
	private String vehsflp;

	private String hpnfddyj;


	
	/**
	 * Twenty-two positional arguments, 18 of them Strings, so the compiler cannot catch swapped
	 * values. The parameter order matches the assignments below, and the five fields not listed
	 * here start null.
	 */
	public NumberPlateCheckStatusResult(String pzywsfzq,
			List<AppYwyy> appsqyy, String appywmc, String gnid, String ywlx,
			VehicleInfoExtend veh, String flag, String netVehInsure,
			List<T> appywyy, String ywyy, String vehhpzq, boolean isInstalled,
			String xh, String hphm, String hpzl, String hpzlStr, String yxqz,
			String yqjyqzbfqz, String qzbfqz, String fzjg, String zt,
			String ztStr) {
		// The lists are kept exactly as given and not copied, so later edits by the caller show up
		// in this object.
		super();
		this.pzywsfzq = pzywsfzq;
		this.appsqyy = appsqyy;
		this.appywmc = appywmc;
		this.gnid = gnid;
		this.ywlx = ywlx;
		this.veh = veh;
		this.flag = flag;
		this.netVehInsure = netVehInsure;
		this.appywyy = appywyy;
		this.ywyy = ywyy;
		this.vehhpzq = vehhpzq;
		this.isInstalled = isInstalled;
		this.xh = xh;
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.hpzlStr = hpzlStr;
		this.yxqz = yxqz;
		this.yqjyqzbfqz = yqjyqzbfqz;
		this.qzbfqz = qzbfqz;
		this.fzjg = fzjg;
		this.zt = zt;
		this.ztStr = ztStr;
	}

	@Override
	public String getPzywsfzq() {
		return pzywsfzq;
	}

	public void setPzywsfzq(String pzywsfzq) {
		this.pzywsfzq = pzywsfzq;
	}

	public List<AppYwyy> getAppsqyy() {
		return appsqyy;
	}

	public void setAppsqyy(List<AppYwyy> appsqyy) {
		this.appsqyy = appsqyy;
	}

	@Override
	public String getAppywmc() {
		return appywmc;
	}

	public void setAppywmc(String appywmc) {
		this.appywmc = appywmc;
	}

	@Override
	public String getGnid() {
		return gnid;
	}

	public void setGnid(String gnid) {
		this.gnid = gnid;
	}

	@Override
	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	@Override
	public VehicleInfoExtend getVeh() {
		return veh;
	}

	public void setVeh(VehicleInfoExtend veh) {
		this.veh = veh;
	}

	@Override
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public String getNetVehInsure() {
		return netVehInsure;
	}

	public void setNetVehInsure(String netVehInsure) {
		this.netVehInsure = netVehInsure;
	}

	public List<T> getAppywyy() {
		return appywyy;
	}

	public void setAppywyy(List<T> appywyy) {
		this.appywyy = appywyy;
	}

	@Override
	public String getYwyy() {
		return ywyy;
	}

	public void setYwyy(String ywyy) {
		this.ywyy = ywyy;
	}

	@Override
	public String getVehhpzq() {
		return vehhpzq;
	}

	public void setVehhpzq(String vehhpzq) {
		this.vehhpzq = vehhpzq;
	}

	@Override
	public String getVehhpnfyj() {
		return vehhpnfyj;
	}

	public void setVehhpnfyj(String vehhpnfyj) {
		this.vehhpnfyj = vehhpnfyj;
	}

	@Override
	public boolean isInstalled() {
		return isInstalled;
	}

	/**
	 * Named setInstalled to pair with isInstalled(), so JavaBeans-style tools see a single
	 * property called "installed".
	 */
	public void setInstalled(boolean isInstalled) {
		this.isInstalled = isInstalled;
	}

	@Override
	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public String getHpzlStr() {
		return hpzlStr;
	}

	public void setHpzlStr(String hpzlStr) {
		this.hpzlStr = hpzlStr;
	}

	@Override
	public String getYxqz() {
		return yxqz;
	}

	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

	@Override
	public String getYqjyqzbfqz() {
		return yqjyqzbfqz;
	}

	public void setYqjyqzbfqz(String yqjyqzbfqz) {
		this.yqjyqzbfqz = yqjyqzbfqz;
	}

	@Override
	public String getQzbfqz() {
		return qzbfqz;
	}

	public void setQzbfqz(String qzbfqz) {
		this.qzbfqz = qzbfqz;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	@Override
	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	@Override
	public String getZtStr() {
		return ztStr;
	}

	public void setZtStr(String ztStr) {
		this.ztStr = ztStr;
	}

	/**
	 * The raw List return type satisfies the interface. It returns the same appywyy list as
	 * getAppywyy with the element type erased, so callers must cast elements themselves.
	 */
	@Override
	public List getAppYwyy() {
		return appywyy;
	}

	@Override
	public List getAppSqyy() {
		return appsqyy;
	}

	@Override
	public String getVehsflp() {
		return vehsflp;
	}

	public void setVehsflp(String vehsflp) {
		this.vehsflp = vehsflp;
	}

	@Override
	public String getLpgbf() {
		return lpgbf;
	}

	@Override
	public void setLpgbf(String lpgbf) {
		this.lpgbf = lpgbf;
	}

	@Override
	public String getGbf() {
		return gbf;
	}

	@Override
	public void setGbf(String gbf) {
		this.gbf = gbf;
	}

	@Override
	public String getHpnfddyj() {
		return hpnfddyj;
	}

	public void setHpnfddyj(String hpnfddyj) {
		this.hpnfddyj = hpnfddyj;
	}
	
	
}
