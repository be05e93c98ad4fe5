/*
 * Holds the seven values exposed through IVersionUpdateResult, filled only through setters because
 * the class has no constructor that takes values. It is Serializable, so an instance can be
 * written out and read back whole.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;

import java.io.Serializable;

/**
 * 接口说明：获取最新apk版本
 */
public class VersionUpdateResult implements IVersionUpdateResult,Serializable{
	/**
	 * With no serialVersionUID declared, Java derives one from the class shape, so adding or
	 * removing a field changes it and earlier serialized forms no longer read back.
	 */
	String qzsj;
	/**
	 * nbbbh is an int both here and in VersionUpdateParam, so values pass between the two without
	 * parsing.
	 */
	int nbbbh;
	int sjzt;
	String bbmc;
	String msbt;
	String gxnr;
	String xzdz;
	
	@Override
	public String getQzsj() {
		return qzsj;
	}

	public void setQzsj(String qzsj) {
		this.qzsj = qzsj;
	}

	@Override
	public int getNbbbh() {
		return nbbbh;
	}
	@Override
	public int getSjzt() {
		return sjzt;
	}
	@Override
	public String getBbmc() {
		return bbmc;
	}
	@Override
	public String getMsbt() {
		return msbt;
	}
	@Override
	public String getGxnr() {
		return gxnr;
	}
	@Override
	public String getXzdz() {
		return xzdz;
	}
	public void setNbbbh(int nbbbh) {
		this.nbbbh = nbbbh;
	}
	public void setSjzt(int sjzt) {
		this.sjzt = sjzt;
	}
	public void setBbmc(String bbmc) {
		this.bbmc = bbmc;
	}
	public void setMsbt(String msbt) {
		this.msbt = msbt;
	}
	public void setGxnr(String gxnr) {
		this.gxnr = gxnr;
	}
	public void setXzdz(String xzdz) {
		this.xzdz = xzdz;
	}

}
