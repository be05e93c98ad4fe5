/*
 * Holds the result of an extension print query as nine strings read through IProcessYqPrintResult.
 * yqyy holds a code and yqyystr its matching text; the two are stored separately and nothing here
 * keeps them in step.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IProcessYqPrintResult;

public class ProcessYqPrintResult implements IProcessYqPrintResult{
	/**
	 * Every field starts null, because no constructor takes values.
	 */
	String sfzmhm; // 身份证明号码
	String yqz; // 延期至
	/**
	 * Stored as given; the yyyyMMdd form is not checked here.
	 */
	String ywblrq; // 业务办理日期：yyyyMMdd
	String dabh; // 档案编号
	String xm; // 姓名 
	String qtyy; // 其他原因 
	String yqqz; // 延期操作人员
	String yqyy; // 延期原因  1 事故车辆扣留
	String yqyystr; // 延期原因  1 事故车辆扣留 对应的汉字示意
	
	
	@Override
	public String getSfzmhm() {
		return sfzmhm;
	}
	@Override
	public String getYqz() {
		return yqz;
	}
	@Override
	public String getYwblrq() {
		return ywblrq;
	}
	@Override
	public String getDabh() {
		return dabh;
	}
	@Override
	public String getXm() {
		return xm;
	}
	@Override
	public String getQtyy() {
		return qtyy;
	}
	@Override
	public String getYqqz() {
		return yqqz;
	}
	@Override
	public String getYqyy() {
		return yqyy;
	}
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	public void setYqz(String yqz) {
		this.yqz = yqz;
	}
	public void setYwblrq(String ywblrq) {
		this.ywblrq = ywblrq;
	}
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public void setQtyy(String qtyy) {
		this.qtyy = qtyy;
	}
	public void setYqqz(String yqqz) {
		this.yqqz = yqqz;
	}
	public void setYqyy(String yqyy) {
		this.yqyy = yqyy;
	}
	@Override
	public String getYqyystr() {
		return yqyystr;
	}
	public void setYqyyStr(String yqyystr) {
		this.yqyystr = yqyystr;
	}
	
	
}
