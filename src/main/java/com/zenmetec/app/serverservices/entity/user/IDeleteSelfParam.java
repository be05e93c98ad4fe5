/*
 * Exposes a single string value through getYy, with no setter declared.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IDeleteSelfParam {
	
	String getYy();

}
