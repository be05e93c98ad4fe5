/*
 * Holds one list item as a serializable value object behind ISurveilListEntity, with hphm and hpzl
 * strings, integer totals and a hasVios flag. The accessors are plain field reads and writes; ints
 * start at 0, strings at null and the flag at false.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ISurveilListEntity;

import java.io.Serializable;

public class SurveilListEntity implements ISurveilListEntity, Serializable {

	private static final long serialVersionUID = 1L;
	private int hpColor;
	private String hphm;
	private int wclwfts;
	/**
	 * wfjfs and fkje are ints here, while SurveilEntity and SuvBean hold fields of the same names
	 * as Strings, so copying values between them needs parsing or formatting by the caller.
	 */
	private int wfjfs;
	private int fkje;
	private int yclwjk; 
	private String hpzl;
	private boolean hasVios;
	
	public int getHpColor() {
		return hpColor;
	}
	public void setHpColor(int hpColor) {
		this.hpColor = hpColor;
	}
	public String getHphm() {
		return hphm;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	public int getWclwfts() {
		return wclwfts;
	}
	public void setWclwfts(int wclwfts) {
		this.wclwfts = wclwfts;
	}
	public int getFkje() {
		return fkje;
	}
	public void setFkje(int fkje) {
		this.fkje = fkje;
	}
	public int getWfjfs() {
		return wfjfs;
	}
	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}
	public int getYclwjk() {
		return yclwjk;
	}
	public void setYclwjk(int yclwjk) {
		this.yclwjk = yclwjk;
	}
	public String getHpzl() {
		return hpzl;
	}
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	public boolean hasVios() {
		return hasVios;
	}
	public void setHasVios(boolean hasVios) {
		this.hasVios = hasVios;
	}
}
