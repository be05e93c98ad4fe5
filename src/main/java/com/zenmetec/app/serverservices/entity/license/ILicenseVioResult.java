/*
 * Serializable, read-only record in which every getter returns a String. getFkje, getWfjfs,
 * getCjbj and getWfsj are float, int, int and Date on ILicenseForceHandlerResult, so callers must
 * convert between the two types.
 */
package com.zenmetec.app.serverservices.entity.license;

import java.io.Serializable;

public interface ILicenseVioResult extends Serializable {
	String getDsr();
	String getWfbh();
	String getGxsj();
	String getHphm();
	String getClsj();
	String getJdsbh();
	String getWfdz();
	String getWfsj();
	String getCjbj();
	String getCljg();
	String getCljgmc();
	String getGlbm();
	String getJkbj();
	String getFkje();
	String getWfms();
	String getType();
	String getJszh();
	String getWfjfs();
	String getWfxw();

}
