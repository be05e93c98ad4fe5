/*
 * Serializable mutable contract of two strings, getQybh and getXh, each with its setter.
 */
package com.zenmetec.app.serverservices.entity.user.anchored;

import java.io.Serializable;

public interface IAnchoredVehUnLinkParam extends Serializable {

	String getQybh();

	void setQybh(String qybh);

	String getXh();

	void setXh(String xh);

}
