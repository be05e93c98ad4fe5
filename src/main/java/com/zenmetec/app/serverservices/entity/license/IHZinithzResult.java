/*
 * Read-only result of eight strings and one nested record. The record's type is set by the
 * parameter and bounded by IHZinitDrvBean.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IHZinithzResult<T extends IHZinitDrvBean> {
	String getGnid();

	T getDrv();

	String getGbf();

	String getZjcx2();

	String getHz();

	String getYwmc();

	String getXzjcx();

	/**
	 * getHzywsfzq appears both here and on the nested IHZinitDrvBean, as two independent values.
	 */
	String getHzywsfzq();

	String getSfzmhm();
}
