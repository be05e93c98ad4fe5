package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNoticeInfoResult;

import java.util.Date;

/**
 * This holder has no ORMLite mapping, so nothing in it is persisted by this class.
 */
public class VehicleNoticeInfoResult implements IVehicleNoticeInfoResult {

    /** 编号 */
    private String bh;

    /** 制造厂名称 */
    private String zzcmc;

    /** 车辆品牌 */
    private String clpp1;

    /** 车辆型号 */
    private String clxh;

    /** 批次 */
    private String pc;

    /** 是否免检 */
    private int sfmj;

    /** 免检有效期限 */
    private String mjyxqz;

    /** 公告生效日期 */
    private Date ggsxrq;

    /** 公告有效期标记 */
    private int ggyxqbj;

    private Date tzscrq;

    /** 车型公告生效日期 */
    private Date cxsxrq;

    /** 更新日期 */
    private Date gxrq;

    /**
     * @param bh the bh to set
     */
    @Override
    public void setBh(String bh) {
        this.bh = bh;
    }

    /**
     * @param zzcmc the zzcmc to set
     */
    @Override
    public void setZzcmc(String zzcmc) {
        this.zzcmc = zzcmc;
    }

    /**
     * @param clpp1 the clpp1 to set
     */
    @Override
    public void setClpp1(String clpp1) {
        // The query side uses clpp while this result uses clpp1. The names differ between the two
        // classes.
        this.clpp1 = clpp1;
    }

    /**
     * @param clxh the clxh to set
     */
    @Override
    public void setClxh(String clxh) {
        this.clxh = clxh;
    }

    /**
     * @param pc the pc to set
     */
    @Override
    public void setPc(String pc) {
        this.pc = pc;
    }

    /**
     * @param sfmj the sfmj to set
     */
    @Override
    public void setSfmj(int sfmj) {
        // sfmj is a plain int with no range check. Any value is stored, and an unset flag reads as
        // 0.
        this.sfmj = sfmj;
    }

    /**
     * @param mjyxqz the mjyxqz to set
     */
    @Override
    public void setMjyxqz(String mjyxqz) {
        // mjyxqz is kept as a String, unlike the Date fields beside it. No parsing or format check
        // happens here, so callers must compare it as text or parse it themselves.
        this.mjyxqz = mjyxqz;
    }

    /**
     * @param ggsxrq the ggsxrq to set
     */
    @Override
    public void setGgsxrq(Date ggsxrq) {
        this.ggsxrq = ggsxrq;
    }

    /**
     * @param ggyxqbj the ggyxqbj to set
     */
    @Override
    public void setGgyxqbj(int ggyxqbj) {
        // ggyxqbj is likewise a plain int: no range check, and it reads as 0 when never set.
        this.ggyxqbj = ggyxqbj;
    }

    /**
     * @param tzscrq the tzscrq to set
     */
    @Override
    public void setTzscrq(Date tzscrq) {
        // The Date setters keep the caller's object. Mutating it afterwards changes this result
        // too.
        this.tzscrq = tzscrq;
    }

    /**
     * @param cxsxrq the cxsxrq to set
     */
    @Override
    public void setCxsxrq(Date cxsxrq) {
        this.cxsxrq = cxsxrq;
    }

    /**
     * @param gxrq the gxrq to set
     */
    @Override
    public void setGxrq(Date gxrq) {
        this.gxrq = gxrq;
    }

    /**
     * @return the bh
     */
    @Override
    public String getBh() {
        return bh;
    }

    /**
     * @return the zzcmc
     */
    @Override
    public String getZzcmc() {
        return zzcmc;
    }

    /**
     * @return the clpp1
     */
    @Override
    public String getClpp1() {
        return clpp1;
    }

    /**
     * @return the clxh
     */
    @Override
    public String getClxh() {
        return clxh;
    }

    /**
     * @return the pc
     */
    @Override
    public String getPc() {
        return pc;
    }

    /**
     * @return the sfmj
     */
    @Override
    public int getSfmj() {
        return sfmj;
    }

    /**
     * @return the mjyxqz
     */
    @Override
    public String getMjyxqz() {
        return mjyxqz;
    }

    /**
     * @return the ggsxrq
     */
    @Override
    public Date getGgsxrq() {
        return ggsxrq;
    }

    /**
     * @return the ggyxqbj
     */
    @Override
    public int getGgyxqbj() {
        return ggyxqbj;
    }

    /**
     * @return the tzscrq
     */
    @Override
    public Date getTzscrq() {
        return tzscrq;
    }

    /**
     * @return the cxsxrq
     */
    @Override
    public Date getCxsxrq() {
        return cxsxrq;
    }

    /**
     * @return the gxrq
     */
    @Override
    public Date getGxrq() {
        return gxrq;
    }

}
