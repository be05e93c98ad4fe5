/*
 * Wraps a single jczbh string as the parameter for INsyyResvDurationParam; there is no no-argument
 * constructor, so the value is supplied at creation.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvDurationParam;

public class NsyyResvDurationParam implements INsyyResvDurationParam{
	String jczbh;
	
	public NsyyResvDurationParam(String jczbh){
		this.jczbh = jczbh ;
	}

	@Override
	public String getJczbh() {
		return jczbh;
	}

	public void setJczbh(String jczbh) {
		this.jczbh = jczbh;
	}

}
