/*
 * Serializable, read-only record of string properties. It is the bound for the nested value that
 * IHZinitzResult.getDrv returns.
 */
package com.zenmetec.app.serverservices.entity.license;

import java.io.Serializable;

public interface IHZinitDrvBean extends Serializable {
	String getCsrq();

	/**
	 * Several properties come in plain and Str-suffixed pairs: getFzjg with getFzjgStr, getZt with
	 * getZtStr, and getSfzmmc with getSfzmmcStr. The interface keeps both halves and defines no
	 * link between them.
	 */
	String getFzjgStr();

	String getGxsj();

	String getXczg();

	String getLy();

	String getJzqx();

	String getZjcx();

	String getXh();

	String getSjhm();

	String getQfrq();

	String getZt();

	String getFzjg();

	String getYxqz();

	String getXczjcx();

	String getDjzsxzqh();

	/**
	 * getLjjf is a String here but an int on ILicenseInfoResult and ILicenseScoreResult, so
	 * copying between them needs parsing.
	 */
	String getLjjf();

	String getSfzmmcStr();

	String getDcbj();

	String getSfzmhm();

	String getDabh();

	String getSfzmmc();

	String getSxqljjf2();

	String getSxqljjf1();

	String getLxzsxxdz();

	String getCclzrq();

	String getDjzsxxdz();

	String getDzyx();

	String getSyrq();

	String getSyyxqz();

	String getHzywsfzq();

	String getZtStr();

	String getXm();

	String getYxqs();

}
