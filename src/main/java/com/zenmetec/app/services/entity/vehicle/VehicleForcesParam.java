/*
 * Carries three strings (plate number, plate type and check value, per the field comments) behind
 * IVehicleForcesParam. Callers fill them either through the three-argument constructor or through
 * the no-argument constructor followed by the setters; the getters return whatever was last
 * stored.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleForcesParam;

public class VehicleForcesParam implements IVehicleForcesParam {

    /** 号牌号码 */
    private String hphm;

    /** 号牌种类 */
    private String hpzl;

    /** 校验位 */
    private String jyw;

    /**
     * Leaves all three fields null, so any getter called before its setter returns null.
     */
    public VehicleForcesParam() {}

    /**
     * The arguments are all Strings, taken in the order number, type, check value, so swapping the
     * first two still compiles but stores each value in the wrong field.
     */
    public VehicleForcesParam(String hphm, String hpzl, String jyw) {
        this.hphm = hphm;
        this.hpzl = hpzl;
        this.jyw = jyw;
    }

    @Override
    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    @Override
    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    @Override
    public String getJyw() {
        return jyw;
    }

    public void setJyw(String jyw) {
        this.jyw = jyw;
    }

}
