/*
 * Holds four strings, all set by the constructor and changeable through setters or, within the
 * package, directly.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYKcdhParam;

public class YYKcdhParam implements IYYKcdhParam  {
	/**
	 * Argument order is ksdd, ksqy, yyfs, kskm. All are Strings, so a swap compiles silently.
	 */
	public YYKcdhParam(String ksdd, String ksqy, String yyfs, String kskm) {
		super();
		this.ksdd = ksdd;
		this.ksqy = ksqy;
		this.yyfs = yyfs;
		this.kskm = kskm;
	}
	String ksdd;
	String ksqy;
	String yyfs;
	String kskm;
	public String getKsdd() {
		return ksdd;
	}
	public String getKsqy() {
		return ksqy;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public void setKsqy(String ksqy) {
		this.ksqy = ksqy;
	}
	public String getYyfs() {
		return yyfs;
	}
	public void setYyfs(String yyfs) {
		this.yyfs = yyfs;
	}
	public String getKskm() {
		return kskm;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
}
