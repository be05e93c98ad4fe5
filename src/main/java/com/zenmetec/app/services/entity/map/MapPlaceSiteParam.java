/*
 * Wraps a single wddm code as the parameter for a site lookup, read back through the interface
 * getter.
 */
package com.zenmetec.app.services.entity.map;

import com.zenmetec.app.serverservices.entity.map.IMapPlaceSiteParam;

/**
 * 网点查询参数实现
 *
 */
public class MapPlaceSiteParam implements IMapPlaceSiteParam{
	
	/**网点代码**/
	String wddm;

	public MapPlaceSiteParam(String wddm) {
		super();
		this.wddm = wddm;
	}

	/**
	 * 设置 网点代码
	 */
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}

	

	@Override
	public String getWddm() {
		return wddm;
	}

}
