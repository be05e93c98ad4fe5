package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfoExtend;

public class VehicleInfoExtend extends VehicleInfo implements IVehicleInfoExtend {

    /** 车身颜色 */
    private String csys;

    /** 车身颜色 */
    private String csysStr;

    /** 发证机关 */
    private String fzjgStr;

    /** 登记证书编号 */
    private String djzsbh;

    private String zzz;

    @Override
    public String getZzz() {
        return zzz;
    }

    @Override
    public String getCsysStr() {
        return csysStr;
    }

    @Override
    public String getFzjgStr() {
        return fzjgStr;
    }

    @Override
    public String getDjzsbh() {
        return djzsbh;
    }

    @Override
    public String getCsys() {
        return csys;
    }

    /**
     * @param zzz the zzz to set
     */
    public void setZzz(String zzz) {
        this.zzz = zzz;
    }

    /**
     * @param djzsbh the djzsbh to set
     */
    public void setDjzsbh(String djzsbh) {
        this.djzsbh = djzsbh;
    }

    /**
     * @param csys the csys to set
     */
    public void setCsys(String csys) {
        this.csys = csys;
    }

    /**
     * @param csysStr the csysStr to set
     */
    public void setCsysStr(String csysStr) {
        this.csysStr = csysStr;
    }

    /**
     * @param fzjgStr the fzjgStr to set
     */
    public void setFzjgStr(String fzjgStr) {
        this.fzjgStr = fzjgStr;
    }

}
