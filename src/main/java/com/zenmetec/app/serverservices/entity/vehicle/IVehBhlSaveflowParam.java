/*
 * Read-only parameter of eight Strings. Every getter name here also appears in
 * INumberPlateSaveFlowParam, which adds more.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehBhlSaveflowParam {
	
	public String getSxh();
	
	public String getFzjg();
	
	public String getJdcxh();
	
	public String getSfyj();
	
	public String getSqyy();
	
	public String getWddm();
	
	public String getYwlx();
	
	public String getYwyy();
}
