/*
 * Serializable record of thirty-nine public String fields, read and written directly with no
 * accessors, so any field can hold any value, including null.
 */
package com.zenmetec.app.services.entity.vehicle.changeplate;

import java.io.Serializable;

public class HuanPaiThreeBean implements Serializable {
	
	
	/**
	 * The same number as HuanPaiFourBean. Java serialization also matches the class name, so the
	 * two classes do not collide.
	 */
	private static final long serialVersionUID = 2769336073971879396L;
	
	public String gnid;
	public String gnidStr;
	public String xh;
	public String clsbdh;
	public String hpzl;
	public String hpzlStr;
	public String hphm;
	public String glbm;
	public String lxdh;
	public String dzyx;
	public String hfts;
	public String sjhm;
	public String zt;
	public String yxjs;
	public String bz;
	public String gxsj;
	public String userid;
	public String xhjgxz;
	public String yhlx;
	public String fzjg;
	public String zzxxdz;
	public String bmmc;
	public String sfzmhm;
	public String yqrq;
	public String qrsj;
	public String yzbm;
	public String xzqh;
	public String ffsj;
	public String sfzmmc;
	public String zsxxdz;
	public String syr;
	public String sfyy;
	public String zzz;
	public String yzm;
	public String ip;
	public String qhmc;
	public String yxsj;
	public String sfyq;
	public String blts;
	
}
