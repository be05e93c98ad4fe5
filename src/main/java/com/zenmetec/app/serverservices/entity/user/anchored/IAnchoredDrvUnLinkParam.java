/*
 * Serializable mutable contract of two strings, getDabh and getXh, each with its setter.
 */
package com.zenmetec.app.serverservices.entity.user.anchored;

import java.io.Serializable;

public interface IAnchoredDrvUnLinkParam extends Serializable {

	String getDabh();

	void setDabh(String dabh);

	String getXh();

	void setXh(String xh);

}
