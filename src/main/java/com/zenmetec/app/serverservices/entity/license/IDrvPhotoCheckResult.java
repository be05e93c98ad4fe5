/*
 * Serializable, mutable result made of three string properties and a list of flow entries. The
 * type parameter lets implementations expose their own concrete flow class.
 */
package com.zenmetec.app.serverservices.entity.license;

import java.io.Serializable;
import java.util.List;

public interface IDrvPhotoCheckResult<T extends IDrvPhotoCheckResultFlows> extends Serializable {
	String getCanDo();

	void setCanDo(String canDo);

	String getXm();

	void setXm(String xm);

	String getZt();

	void setZt(String zt);

	/**
	 * The element type is bounded by IDrvPhotoCheckResultFlows, which is itself Serializable, so
	 * the elements never break serialization of the whole result.
	 */
	List<T> getFlows();

	void setFlows(List<T> flows);
}
