/*
 * Serializable result with a single host string that can be read and written.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface IForgotPwdHostResult extends Serializable {
	public String getHost();

	public void setHost(String host);

}
