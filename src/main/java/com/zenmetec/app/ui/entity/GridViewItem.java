/*
 * Serializable holder for one grid cell, an integer item number and a touched flag, filled either
 * through the two-argument constructor or through setters after the no-argument one.
 */
package com.zenmetec.app.ui.entity;

import java.io.Serializable;

/**
 * 描述：用来表示GridView中的一个个子view内容
 */
public class GridViewItem implements Serializable{
	
	/** serialVersionUID */
	private static final long serialVersionUID = 3527327991264802131L;
	/** 图片索引 */
	private int  itemNm;
	/** 点击状态  */
	private boolean onTouched;
	
	public GridViewItem() {
		super();
	}
	
	public GridViewItem(int itemNm, boolean onTouched) {
		super();
		this.itemNm = itemNm;
		this.onTouched = onTouched;
	}

	public int getItemNm() {
		return itemNm;
	}

	public void setItemNm(int itemNm) {
		this.itemNm = itemNm;
	}

	public boolean isOnTouched() {
		return onTouched;
	}

	public void setOnTouched(boolean onTouched) {
		this.onTouched = onTouched;
	}
	
	
}
