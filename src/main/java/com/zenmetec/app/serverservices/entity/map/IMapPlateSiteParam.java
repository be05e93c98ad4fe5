/*
 * Read-only parameter of two strings. getGps returns one string, so any parsing into numbers is
 * left to callers.
 */
package com.zenmetec.app.serverservices.entity.map;

public interface IMapPlateSiteParam {
	String getFjzg();

	String getGps();
}
