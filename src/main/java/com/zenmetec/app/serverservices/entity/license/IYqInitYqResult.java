/*
 * Read-only result of four strings and one nested value of type T. Unlike IHZinitzResult, T has no
 * bound, so any type is allowed.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IYqInitYqResult<T> {
	String getGnid();

	String getSfzmhm();

	T getDrv();

	String getYwmc();

	String getYy();
}
