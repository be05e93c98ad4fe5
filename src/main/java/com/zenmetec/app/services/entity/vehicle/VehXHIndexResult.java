package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;
import java.util.List;

public class VehXHIndexResult implements Serializable {
	private static final long serialVersionUID = -3862077373626342349L;

	public List<SysCodeEntity> syscodes;
	public DeptEntity vehxhDept;
	public List<District> xzqhList;

	/**
	 * 初始化信息
	 */
	public String hdms;

	/**
	 * DeptEntity, District and SysCodeEntity are non-static inner classes. Each needs an enclosing
	 * VehXHIndexResult to be created, and serializing one also serializes that enclosing object.
	 */
	public class DeptEntity implements Serializable {
		private static final long serialVersionUID = 4949233717006655922L;

		public String bmmc;
		public String fzjg;
		public String glbm;
		public String sgxdm;
	}

	/**
	 * Shares bmmc, fzjg and glbm with DeptEntity and adds qhmc and xzqh.
	 */
	public class District implements Serializable {
		private static final long serialVersionUID = -2865683534974856106L;

		public String bmmc;
		public String fzjg;
		public String glbm;
		public String qhmc;
		public String xzqh;
	}

	/**
	 * Every code field is a String; nothing here parses or checks them.
	 */
	public class SysCodeEntity implements Serializable {
		private static final long serialVersionUID = 2849318560600160732L;

		public String csbj;
		public String dmlb;
		public String dmsm1;
		public String dmsm2;
		public String dmsm3;
		public String dmsm4;
		public String dmsx;
		public String dmsxStr;
		public String dmz;
		public String sxh;
		public String xtlb;
		public String ywdx;
		public String zt;
		public String ztStr;
	}
}
