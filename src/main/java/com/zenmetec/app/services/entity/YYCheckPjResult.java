/*
 * Pairs an sfpj string with a list of items whose type is bounded by IYYCheckPjBean. A caller can
 * therefore use YYCheckPjBean or another implementation and still read and set myd and pjyj on
 * each item.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYCheckPjBean;
import com.zenmetec.app.serverservices.entity.IYYCheckPjResult;

import java.util.List;

public class YYCheckPjResult<T extends IYYCheckPjBean> implements IYYCheckPjResult<T>{
	String sfpj;
	List<T> items;
	@Override
	public String getSfpj() {
		return sfpj;
	}

	@Override
	public List<T> getItems() {
		return items;
	}
	public void setSfpj(String sfpj) {
		this.sfpj = sfpj;
	}
	public void setItems(List<T> items) {
		this.items = items;
	}
	
}
