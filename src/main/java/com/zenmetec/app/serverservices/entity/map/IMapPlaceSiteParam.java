/*
 * Read-only parameter with a single string, getWddm, a name also declared on IHZinitSavehzParam.
 */
package com.zenmetec.app.serverservices.entity.map;

public interface IMapPlaceSiteParam {
	String getWddm();
}
