/*
 * Read-only String getters for the same five values as IXuanHaoGlbmBean.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IXuanHaoXzqhBean {
	
	public String getBmmc();
	
	public String getFzjg();
	
	public String getGlbm();
	
	public String getQhmc();
	
	public String getXzqh();
}
