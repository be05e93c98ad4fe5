/*
 * Result of a discard action with three strings and a Date, read through IVehicleDiscardResult;
 * the interface also declares setters for the three strings.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleDiscardResult;

import java.util.Date;

public class VehicleDiscardResult implements IVehicleDiscardResult {

    private String hpzl;
    private String hphm;
    private String qzbfqz;
    private Date gxsj;

    @Override
    public String getHpzl() {
        return hpzl;
    }

    @Override
    public String getHphm() {
        return hphm;
    }

    @Override
    public String getQzbfqz() {
        return qzbfqz;
    }

    @Override
    public Date getGxsj() {
        // Returns the stored Date object itself, so changing it through the returned reference
        // also changes this result.
        return gxsj;
    }

    public void setGxsj(Date gxsj) {
        this.gxsj = gxsj;
    }

	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public void setQzbfqz(String qzbfqz) {
		this.qzbfqz = qzbfqz;
	}

}
