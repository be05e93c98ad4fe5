package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNoticeInfoParam;

/**
 * The interface declares the setters too, so this query input can be filled after construction
 * through IVehicleNoticeInfoParam.
 */
public class VehicleNoticeInfoParam implements IVehicleNoticeInfoParam {

    private String clpp;

    private String clxh;

    private String captcha;

    /**
     * This form leaves clpp, clxh and captcha null until the setters run.
     */
    public VehicleNoticeInfoParam() {}

    /**
     * All three arguments are Strings in the order clpp, clxh, captcha. Swapping them still
     * compiles.
     */
    public VehicleNoticeInfoParam(String clpp, String clxh, String captcha) {
        this.clpp = clpp;
        this.clxh = clxh;
        this.captcha = captcha;
    }

    /**
     * @param clpp the clpp to set
     */
    @Override
    public void setClpp(String clpp) {
        this.clpp = clpp;
    }

    /**
     * @param clxh the clxh to set
     */
    @Override
    public void setClxh(String clxh) {
        this.clxh = clxh;
    }

    /**
     * @param captcha the captcha to set
     */
    @Override
    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * @return the clpp
     */
    @Override
    public String getClpp() {
        return clpp;
    }

    /**
     * @return the clxh
     */
    @Override
    public String getClxh() {
        return clxh;
    }

    /**
     * @return the captcha
     */
    @Override
    public String getCaptcha() {
        return captcha;
    }

}
