/*
 * Holds five strings for a discard request. Unlike most holders here, both its getters and its
 * setters are declared on IVehicleDiscardParam, so code holding only the interface can change
 * every value.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleDiscardParam;

public class VehicleDiscardParam implements IVehicleDiscardParam {

    private String hpzl;
    /**
     * The fields Hphm2a and Hphm2b start with a capital letter, but bean introspection derives the
     * property names hphm2a and hphm2b from their accessors.
     */
    private String Hphm2a;
    private String Hphm2b;
    private String hphm;
    private String captcha;
    
    public VehicleDiscardParam() {
    	super();
    }
    
    /**
     * The argument order is hpzl, hphm2a, hphm2b, hphm, captcha, so the full hphm comes after the
     * two parts, not before them.
     */
    public VehicleDiscardParam(String hpzl, String hphm2a, String hphm2b, String hphm, String captcha) {
        super();
        this.hpzl = hpzl;
        this.Hphm2a = hphm2a;
        this.Hphm2b = hphm2b;
        this.hphm = hphm;
        this.captcha = captcha;
    }

    @Override
    public String getHpzl() {
        return hpzl;
    }

    @Override
    public String getHphm2a() {
        return Hphm2a;
    }

    @Override
    public String getHphm2b() {
        return Hphm2b;
    }

    @Override
    public String getHphm() {
        return hphm;
    }

    @Override
    public String getCaptcha() {
        return captcha;
    }

	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public void setHphm2a(String hphm2a) {
		// No this. prefix is needed because the parameter name differs from the field's name in
		// case.
		Hphm2a = hphm2a;
	}

	@Override
	public void setHphm2b(String hphm2b) {
		Hphm2b = hphm2b;
	}

	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

    
}
