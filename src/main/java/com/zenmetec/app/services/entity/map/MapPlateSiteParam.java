/*
 * Holds the two inputs for a service site query, the fjzg value and the gps text. Both are given
 * at construction and can be replaced later through the setters.
 */
package com.zenmetec.app.services.entity.map;

import com.zenmetec.app.serverservices.entity.map.IMapPlateSiteParam;

/**
 * 查询服务网点参数实现
 *
 */
public class MapPlateSiteParam implements IMapPlateSiteParam{
	
	String fjzg;
	/**坐标*/
	String gps;
	
	
	

	public MapPlateSiteParam(String fjzg, String gps) {
		super();
		this.fjzg = fjzg;
		this.gps = gps;
	}

	@Override
	public String getFjzg() {
		return fjzg;
	}

	@Override
	public String getGps() {
		return gps;
	}

	public void setFjzg(String fjzg) {
		this.fjzg = fjzg;
	}

	/**
	 * 设置 坐标
	 */
	public void setGps(String gps) {
		this.gps = gps;
	}

}
