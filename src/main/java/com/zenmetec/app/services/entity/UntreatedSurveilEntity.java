/*
 * Holds four int totals behind IUntreatedSurveilEntity, all 0 until set. The same four names
 * appear in SurveilListEntity, which adds hphm, hpzl, hpColor and hasVios on top.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IUntreatedSurveilEntity;

public class UntreatedSurveilEntity implements IUntreatedSurveilEntity {

	private int wclwfts;
	private int fkje;
	
	private int wfjfs;
	private int yclwjk;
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
	
}
