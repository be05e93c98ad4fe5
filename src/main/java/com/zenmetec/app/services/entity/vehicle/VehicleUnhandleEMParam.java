/*
 * Wraps one int count behind IVehicleUnhandleEMParam, set by the constructor or setVioSize and
 * read back by getVioSize.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleUnhandleEMParam;

public class VehicleUnhandleEMParam implements IVehicleUnhandleEMParam {

    /** 待处理违法数量 */
    private int vioSize;

    /**
     * Leaves vioSize at 0, which looks the same as an explicit count of zero.
     */
    public VehicleUnhandleEMParam() {}

    public VehicleUnhandleEMParam(int vioSize) {
        this.vioSize = vioSize;
    }

    /**
     * @param vioSize the vioSize to set
     */
    @Override
    public void setVioSize(int vioSize) {
        // No range check: a negative value is stored and returned unchanged.
        this.vioSize = vioSize;
    }

    /**
     * @return the vioSize
     */
    @Override
    public int getVioSize() {
        return vioSize;
    }

}
