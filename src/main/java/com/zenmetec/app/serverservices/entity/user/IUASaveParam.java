/*
 * Read-only contract for the values of a save call; every getter except getFzjg also appears on
 * IUAResult with the same name and String type.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUASaveParam {

	public String getDqcs();//"440800",

	public String getDqcsxzqh();//"440800",

	public String getDqjd();//"",还弄不清楚其具体意义

	public String getDqqh();//"",还弄不清楚其具体意义

	public String getDqqhxzqh();//"",还弄不清楚其具体意义

	public String getDqsf();//"441600",

	public String getDqsfxzqh();//"441600",

	/**
	 * getFzjg is the one value here with no counterpart on IUAResult.
	 */
	public String getFzjg();//"241",

	public String getLtbmbh();//"0000001",

	public String getMrdz();//"0",

	public String getSjrdz();

	public String getSjrlxdh();

	public String getSjryzbm();//"467000",

	public String getSxh();//"",

}
