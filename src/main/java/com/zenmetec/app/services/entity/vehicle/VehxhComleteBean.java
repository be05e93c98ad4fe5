/*
 * A Serializable data bag of public String fields with no methods, written and read directly.
 * XuanHaoThreeBean.createThree fills thirteen of these fields from a HuanPaiThreeBean and leaves
 * the rest null.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class VehxhComleteBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the stream identity stable as fields change; altering it
	 * makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -6795869748472906190L;
	public String syr;
	public String bmmc;
	public String fzjg;
	public String zzxxdz;
	public String clsbdh;
	public String zzz;
	public String blts;
	public String hfts;
	public String hphm;
	public String yzbm;
	public String dzyx;
	public String zsxxdz;
	public String lxdh;
	public String hpzl;
	public String hpzlStr;
	public String userid;
	public String yzm;
	public String gnid;
	public String gnidStr;
	public String xh;
	public String ffsj;
	public String qhmc;
	public String yhlx;
	public String zt;
	public String sfzmmc;
	public String sfzmhm;
	public String yxjs;
	public String bz;
	/**
	 * gxsj is a Date in the result classes but a String here, so no parsing or format checking
	 * happens on it.
	 */
	public String gxsj;
	public String xzqh;
	public String ip;
	public String sfyq;
	public String sfyy;
	public String sjhm;
	public String yqrq;
	public String qrsj;
	public String yxsj;
	public String glbm;
}
