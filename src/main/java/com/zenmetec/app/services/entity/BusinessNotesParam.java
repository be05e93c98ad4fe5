/*
 * Holds the fzjg and tzlx strings for one request and returns them through IBusinessNotesParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IBusinessNotesParam;

/**
 * 类功能说明 
 *获取业务注意事项入参
 */
public class BusinessNotesParam implements IBusinessNotesParam{

	/**
	 * fzjg: 单位代码
	 * tzlx: 通知类型
	 */
	String fzjg;
	/**
	 * Both fields have package access, so code in this package can change them without going
	 * through the setters.
	 */
	String tzlx;
	
	
	/**
	 * Argument order is fzjg then tzlx. Both are Strings, so a swapped call still compiles.
	 */
	public BusinessNotesParam(String fzjg,String tzlx) {
		super();
		this.fzjg = fzjg;
		this.tzlx = tzlx;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getTzlx() {
		return tzlx;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setTzlx(String tzlx) {
		this.tzlx = tzlx;
	}

	
	
}
