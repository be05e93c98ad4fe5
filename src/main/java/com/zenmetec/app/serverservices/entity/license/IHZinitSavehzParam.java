/*
 * Read-only parameter of four strings. With no setters, implementations decide how the values are
 * filled.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IHZinitSavehzParam {
	String getSxh();

	String getSgsx();

	String getWddm();

	String getXzjcx();
}
