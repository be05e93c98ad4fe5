/*
 * Read-only view of a record made entirely of eighteen string getters, so even flag-like values
 * such as getJlzt and getMrdz are returned as text and any parsing is left to callers.
 */
package com.zenmetec.app.serverservices.entity.user;

import java.io.Serializable;

/**
 * Extending Serializable lets implementations be stored or sent by Java serialization, provided
 * every field they hold is serializable too.
 */
public interface IUAResult extends Serializable {
	
	public String getDqcs();//":"汝州市",
	
	public String getDqcsxzqh();//":"410482",
	
	public String getDqjd();//":"",
	
	public String getDqqh();//":"其它区县",
	
	public String getDqqhxzqh();//":"410400",
	
	public String getDqsf();//":"河南",
	
	public String getDqsfxzqh();//":"410000",
	
	public String getJlzt();//":"0",
	
	public String getLtbmbh();//":"00000001",
	
	public String getMrdz();//":"0",
	
	public String getSjrdz();
	
	public String getSjrlxdh();//":"",
	
	public String getSjrsjh();
	
	public String getSjrxm();
	
	public String getSjryzbm();//":"467000",
	
	/**
	 * getSxh also appears on IUASaveParam and IUAXHParam under the same name.
	 */
	public String getSxh();//":"0bc2a8e90c264069b6256076405d8b7b",
	
	public String getYhdh();
	
	public String getYhlx();//":"1"

}
