/*
 * Carries one area choice: a type constant, a display name, and the fzjg and hostUrl values that
 * ProvinceView.fillLocatedCity fills in for located cities.
 */
package com.zenmetec.app.ui.view.area;

import java.io.Serializable;

/**
 * 地区选择标记
 *
 */
public class AreaSelType implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public static final int TYPE_LOCATION = 56;
	public static final int TYPE_REG_LOC = 57;
	public static final int TYPE_SEL_CITY = 58;
	
	public Integer type;
	public String name;
	public String fzjg;
	public String hostUrl;
	
	
	public AreaSelType(int type,String name ){
		this.type = type;
		this.name = name;
	}
	

}
