/*
 * Serializable pair of String properties, sfdtcl and socre, each with a getter and a setter.
 */
package com.zenmetec.app.serverservices.entity.violation;

import java.io.Serializable;

public interface ICheckVehicleVioResult extends Serializable {

	public String getSfdtcl();

	public void setSfdtcl(String sfdtcl);

	public String getSocre();

	public void setSocre(String socre);

}
