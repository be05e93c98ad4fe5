/*
 * Wraps an sfgx int and a list bqz of tag beans. The type parameter T lets callers get their own
 * ITagQueryBean subtype back from getBqz without casts; bqz is null until set and is stored by
 * reference.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ITagQueryBean;
import com.zenmetec.app.serverservices.entity.ITagQueryResult;

import java.util.List;

public class TagQueryResult<T extends ITagQueryBean> implements ITagQueryResult<T>{

	int sfgx;
	
	List<T> bqz;
	
	@Override
	public int getSfgx() {
		return sfgx;
	}

	@Override
	public List<T> getBqz() {
		return bqz;
	}

	public void setSfgx(int sfgx) {
		this.sfgx = sfgx;
	}

	public void setBqz(List<T> bqz) {
		this.bqz = bqz;
	}

}
