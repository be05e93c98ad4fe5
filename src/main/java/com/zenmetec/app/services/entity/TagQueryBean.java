/*
 * Pairs a tagid string with a bqsx string behind the ITagQueryBean getters; both start null.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ITagQueryBean;

public class TagQueryBean implements ITagQueryBean{

	/**
	 * Both fields are package-private, so classes in this package can write them without using the
	 * setters.
	 */
	String tagid;
	
	String bqsx;
	
	@Override
	public String getTagid() {
		return tagid;
	}

	@Override
	public String getBqsx() {
		return bqsx;
	}
	
	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public void setBqsx(String bqsx) {
		this.bqsx = bqsx;
	}

}
