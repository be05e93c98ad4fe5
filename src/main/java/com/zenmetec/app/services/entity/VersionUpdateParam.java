/*
 * Carries the two request values nbbbh and bbmc behind IVersionUpdateParam; either pass both to
 * the constructor, or use the empty constructor and the setters, leaving nbbbh at 0 and bbmc null
 * until they are set.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IVersionUpdateParam;

/**
 * 接口说明：获取最新apk版本
 */
public class VersionUpdateParam implements IVersionUpdateParam{
	int nbbbh;
	String bbmc;
	
	public VersionUpdateParam(){
		
	}
	
	public VersionUpdateParam(int nbbbh,String bbmc){
		this.nbbbh = nbbbh;
		this.bbmc = bbmc;
	}
	@Override
	public int getNbbbh() {
		return nbbbh;
	}
	@Override
	public String getBbmc() {
		return bbmc;
	}
	public void setNbbbh(int nbbbh) {
		this.nbbbh = nbbbh;
	}
	public void setBbmc(String bbmc) {
		this.bbmc = bbmc;
	}		
}
