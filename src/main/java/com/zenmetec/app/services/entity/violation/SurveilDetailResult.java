/*
 * Serializable detail record for ISurveilDetailResult: seven Strings plus a list of Strings in
 * photos. Each value is read through an @Override getter and set through an unmarked setter, and
 * nothing is checked.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilDetailResult;

import java.io.Serializable;
import java.util.List;

public class SurveilDetailResult implements ISurveilDetailResult,Serializable{

	String cljgmc;
	String wfsj;
	String wfms;
	String wfjfs;
	/**
	 * Held as text; no amount parsing is done here.
	 */
	String fkje; 
	String wfdz; 
	String wfxw;
	
	/**
	 * Null until setPhotos is called, so callers of getPhotos must allow for that.
	 */
	List<String> photos; 
	
	@Override
	public String getCljgmc() {
		return cljgmc;
	}

	
	public void setCljgmc(String cljgmc) {
		this.cljgmc = cljgmc;
	}

	@Override
	public String getWfsj() {
		return wfsj;
	}


	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}


	@Override
	public String getWfms() {
		return wfms;
	}


	@Override
	public String getWfjfs() {
		return wfjfs;
	}


	@Override
	public String getFkje() {
		return fkje;
	}


	@Override
	public String getWfdz() {
		return wfdz;
	}


	@Override
	public String getWfxw() {
		return wfxw;
	}


	@Override
	public List<String> getPhotos() {
		return photos;
	}


	public void setWfms(String wfms) {
		this.wfms = wfms;
	}


	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}


	public void setFkje(String fkje) {
		this.fkje = fkje;
	}


	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}


	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}


	/**
	 * Stores the given list itself, not a copy, so the caller and this object share it.
	 */
	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}
	
}
