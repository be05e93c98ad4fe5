/*
 * Carries eight request strings (glbm, fzjg, kssj, jssj, tfqk, page, size and hpzl) that are set
 * through setters and read through IGetHDRequest.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetHDRequest;

public class GetHDRequest implements IGetHDRequest{

	/**
	 * {"size":"3","hpzl":"02","glbm":"131008090000","fzjg":"131008090000","kssj":"20180101","jssj":"20180101","tfqk":"0","page":"1"}
	 */
	
	private String glbm;
	
	private String fzjg;
	
	/**
	 * kssj and jssj are plain text with no format or range check, so an end earlier than the start
	 * is not caught here.
	 */
	private String kssj;
	
	private String jssj;
	
	private String tfqk;
	
	/**
	 * page and size are Strings, not numbers, so a value like 3 is passed as text and any paging
	 * arithmetic or validation falls to whoever reads it.
	 */
	private String page;
	
	private String size;
	
	private String hpzl;


	
	@Override
	public String getGlbm() {
		return glbm;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	@Override
	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	@Override
	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	@Override
	public String getTfqk() {
		return tfqk;
	}

	public void setTfqk(String tfqk) {
		this.tfqk = tfqk;
	}

	@Override
	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	@Override
	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	

	
	/**
	 * There is no constructor, so any field never given a value by its setter stays null.
	 */
	@Override
	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	
}
