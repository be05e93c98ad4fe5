/*
 * Read-only String getters for five values: glbm, bmmc, xzqh, fzjg and qhmc.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IXuanHaoGlbmBean {
	
	public String getGlbm();
	
	public String getBmmc();
	
	public String getXzqh();
	
	public String getFzjg();
	
	public String getQhmc();
}
