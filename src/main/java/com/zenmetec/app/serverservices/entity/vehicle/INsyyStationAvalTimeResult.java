package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;

/**
 * All fields are Strings, including ksjcsj, jsjcsj and yys, so any time or count arithmetic needs
 * parsing first.
 */
public interface INsyyStationAvalTimeResult extends Serializable {

	/**
	 * @return the SXH
	 */
	public String getSxh();
	
	/**
	 * @return the SDXH
	 */
	public String getSdxh();
	
	/**
	 * @return the SDJH
	 */
	public String getSdjh();
	
	/**
	 * @return the SDSM
	 */
	public String getSdsm();
	
	/**
	 * @return the KSJCSJ
	 */
	public String getKsjcsj();
	
	/**
	 * @return the JSJCSJ
	 */
	public String getJsjcsj();
	
	/**
	 * @return the YYS
	 */
	public String getYys();
	
	/**
	 * @return the YYRQ
	 */
	public String getYyrq();
	
	/**
	 * @return the STATUS
	 */
	public String getStatus();
}
