/*
 * Read-only, serializable key/value entry, used as the list element type in two check-status
 * results.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;

public interface IAppYwyy extends Serializable {

	public String getYwyyKey();
	
	public String getYwyyValue();
	
	public String getSqyykey();
}
