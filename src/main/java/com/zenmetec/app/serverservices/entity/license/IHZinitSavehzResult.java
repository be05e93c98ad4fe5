/*
 * Read-only result of six strings: a code, an object value held as a String, and four separate
 * message fields.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IHZinitSavehzResult {
	String getMsg();

	String getCode();

	String getObj();

	String getMsg1();

	String getMsg2();
	
	String getMsg3();
}
