/*
 * Read-only result pairing one string with a typed list. The list's element type must be an
 * IYyKskmAndKsddBean over some IYyKsddInfoBean subtype, so each implementation can return its own
 * concrete bean class.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYyKskmAndKsddResult<T extends IYyKskmAndKsddBean<? extends IYyKsddInfoBean>> {
	String getMrkm();

	List<T> getKskms();
}
