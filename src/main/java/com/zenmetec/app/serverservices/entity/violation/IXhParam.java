/*
 * A single read-only String getter, xh, and nothing else.
 */
package com.zenmetec.app.serverservices.entity.violation;

public interface IXhParam {
	
	public String getXh();
}
