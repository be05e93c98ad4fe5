package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNotifyParam;

public class VehicleNotifyParam implements IVehicleNotifyParam {

    /**
     * status is a free-form String. No set of allowed values is checked here.
     */
    private String status;

    /** 查询关键字 */
    private String keyword;

    /**
     * The arguments come in the order status, then keyword. Both are Strings, so swapping them
     * compiles without error.
     */
    public VehicleNotifyParam(String status, String keyword) {
        this.status = status;
        this.keyword = keyword;
    }

    public VehicleNotifyParam() {}

    /**
     * @param status the status to set
     */
    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param keyword the keyword to set
     */
    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * @return the status
     */
    @Override
    public String getStatus() {
        return status;
    }

    /**
     * @return the keyword
     */
    @Override
    public String getKeyword() {
        return keyword;
    }

}
