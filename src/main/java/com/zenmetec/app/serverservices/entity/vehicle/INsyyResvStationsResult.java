/*
 * Serializable, read-only record of twenty-one String values. It has no setters, so every value
 * comes from the implementing class.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;

public interface INsyyResvStationsResult  extends Serializable {

	public String getWddm();
	
	public String getWdmc();
	
	public String getZbdh();
	
	public String getJczbh();
	
	public String getJczmc();

	public String getFzjg();
	
	public String getLxdz();
	
	public String getZt();
	
	public String getRclxr();
	
	public String getRclxrlxdh();
	
	public String getDwdz();
	
	public String getGps();
	
	/**
	 * getShejirjcnl and getShijirjcnl differ by one syllable, so take care not to swap them when
	 * mapping fields.
	 */
	public String getShejirjcnl();
	
	public String getFjgjxx();
	
	public String getShijirjcnl();
	
	public String getRdyxqs();
	
	public String getRdyxqz();

	public String getRdzsbh();
	
	public String getYwfwms();
	
	public String getGzsjfw();
	
	public String getGxsj();

}
