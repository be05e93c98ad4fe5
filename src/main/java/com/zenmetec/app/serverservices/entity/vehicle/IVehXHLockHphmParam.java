/*
 * Read-only parameter of eight Strings. Six of them, hphm, hpzl, lxdh, zzxxdz, zsxxdz and yzbm,
 * share getter names with IVehXHGetYhpzInfoResult.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehXHLockHphmParam {

	public String getHphm();
	
	public String getHpzl();
	
	public String getZzz();
	
	public String getLxdh();
	
	public String getZzxxdz();
	
	public String getZsxxdz();
	
	public String getYzbm();
	
	public String getDzyx();
}
