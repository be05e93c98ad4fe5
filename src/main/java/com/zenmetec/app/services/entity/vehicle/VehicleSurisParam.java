package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleSurisParam;

/**
 * This class has the same three fields as VehicleForcesParam but is a separate type implementing
 * IVehicleSurisParam, so the two are not interchangeable. The setters exist on this class alone,
 * not on the interface.
 */
public class VehicleSurisParam implements IVehicleSurisParam {

    /** 号牌号码 */
    private String hphm;

    /** 号牌种类 */
    private String hpzl;

    /** 校验位 */
    private String jyw;

    public VehicleSurisParam() {}

    public VehicleSurisParam(String hphm, String hpzl, String jyw) {
        this.hphm = hphm;
        this.hpzl = hpzl;
        this.jyw = jyw;
    }

    @Override
    public String getHphm() {
        return hphm;
    }

    /**
     * @param hphm the hphm to set
     */
    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    @Override
    public String getHpzl() {
        return hpzl;
    }

    /**
     * @param hpzl the hpzl to set
     */
    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    @Override
    public String getJyw() {
        return jyw;
    }

    /**
     * @param jyw the jyw to set
     */
    public void setJyw(String jyw) {
        this.jyw = jyw;
    }

}
