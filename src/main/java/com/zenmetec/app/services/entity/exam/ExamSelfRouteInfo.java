/*
 * Holds one record of three strings, each with a plain getter and setter. The class is
 * serializable, and every field stays null until its setter is called because nothing is
 * initialized or checked here.
 */
package com.zenmetec.app.services.entity.exam;

import java.io.Serializable;

public class ExamSelfRouteInfo implements Serializable {

	private static final long serialVersionUID = -297858316978241693L;

	//考试预约线路表-编号  
	private String xh;
	//考试预约线路表-线路名称 
	private String xlmc;
	//考试预约线路表-准驾车型
	private String zjcx;
	
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getXlmc() {
		return xlmc;
	}
	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}
	public String getZjcx() {
		return zjcx;
	}
	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}
}
