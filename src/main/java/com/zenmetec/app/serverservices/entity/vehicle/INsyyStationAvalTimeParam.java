package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * Getters are lower-case, so the properties are jczbh and yyrq.
 */
public interface INsyyStationAvalTimeParam {

	/**
	 * @return the JCZBH
	 */
	public String getJczbh();
	
	/**
	 * @return the YYRQ
	 */
	public String getYyrq();
}
