package com.zenmetec.app.services.entity.vehicle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleSurisResult;

import java.util.Date;

/**
 * This class maps to tb_veh_suris. Field names are the column names, so renaming a persisted field
 * moves its column. Unlike VehicleInfo, it is not Serializable. ORMLite needs the implicit no-arg
 * constructor, so any added constructor needs a no-arg one next to it.
 */
@DatabaseTable(tableName = "tb_veh_suris")
public class VehicleSurisResult implements IVehicleSurisResult {

    /** 违法描述 */
    @DatabaseField
    private String wfms;

    /** 罚款金额 */
    @DatabaseField
    private float fkje;

    /** 违法记分数 */
    @DatabaseField
    private int wfjfs;

    @DatabaseField
    private String disableStr;

    /** 序号 */
    @DatabaseField(id = true)
    private String xh;

    /** 号牌种类 */
    @DatabaseField
    private String hpzl;

    /** 号牌号码 */
    @DatabaseField
    private String hphm;

    /** 违法时间 */
    @DatabaseField
    private Date wfsj;

    /** 违法地点 */
    @DatabaseField
    private String wfdz;

    /** 违法行为 */
    @DatabaseField
    private String wfxw;

    /** 处理标记 */
    @DatabaseField
    private int clbj;

    /** 处理时间 */
    @DatabaseField
    private Date clsj;

    @DatabaseField
    private int jkbj;

    /** 处理机关名称 */
    @DatabaseField
    private String cjjgmc;

    /** 处理机关 */
    @DatabaseField
    private String cjjg;

    /** 更新时间 */
    @DatabaseField
    private Date gxsj;

    /** 处理标记 */
    @DatabaseField
    private String clbjStr;

    @DatabaseField
    private String jkbjStr;

    /** 管理部门 */
    @DatabaseField
    private String glbm;

    /** 决定书编号 */
    @DatabaseField
    private String jdsbh;

    @Override
    public String getWfms() {
        return wfms;
    }

    /**
     * @param wfms the wfms to set
     */
    public void setWfms(String wfms) {
        this.wfms = wfms;
    }

    /**
     * fkje is stored and persisted as a float, so fractional amounts are approximate. Round before
     * summing or displaying.
     */
    @Override
    public float getFkje() {
        return fkje;
    }

    /**
     * @param fkje the fkje to set
     */
    public void setFkje(float fkje) {
        this.fkje = fkje;
    }

    @Override
    public int getWfjfs() {
        return wfjfs;
    }

    /**
     * @param wfjfs the wfjfs to set
     */
    public void setWfjfs(int wfjfs) {
        this.wfjfs = wfjfs;
    }

    @Override
    public String getDisableStr() {
        return disableStr;
    }

    /**
     * @param disableStr the disableStr to set
     */
    public void setDisableStr(String disableStr) {
        this.disableStr = disableStr;
    }

    /**
     * xh is the id column. It must be non-null and unique, because rows are read, updated and
     * deleted by it.
     */
    @Override
    public String getXh() {
        return xh;
    }

    /**
     * @param xh the xh to set
     */
    public void setXh(String xh) {
        this.xh = xh;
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
    public Date getWfsj() {
        return wfsj;
    }

    /**
     * @param wfsj the wfsj to set
     */
    public void setWfsj(Date wfsj) {
        this.wfsj = wfsj;
    }

    @Override
    public String getWfdz() {
        return wfdz;
    }

    /**
     * @param wfdz the wfdz to set
     */
    public void setWfdz(String wfdz) {
        this.wfdz = wfdz;
    }

    @Override
    public String getWfxw() {
        return wfxw;
    }

    /**
     * @param wfxw the wfxw to set
     */
    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    /**
     * clbj and clbjStr are separate columns, as are jkbj and jkbjStr. Nothing here keeps the text
     * in step with the number.
     */
    @Override
    public int getClbj() {
        return clbj;
    }

    /**
     * @param clbj the clbj to set
     */
    public void setClbj(int clbj) {
        this.clbj = clbj;
    }

    /**
     * This returns the stored Date itself, not a copy. Changing it alters this entity and, once
     * saved, the row.
     */
    @Override
    public Date getClsj() {
        return clsj;
    }

    /**
     * @param clsj the clsj to set
     */
    public void setClsj(Date clsj) {
        this.clsj = clsj;
    }

    /**
     * jkbj and clbj are primitives, so the object never holds null for them, and an unset value
     * reads as 0.
     */
    @Override
    public int getJkbj() {
        return jkbj;
    }

    /**
     * @param jkbj the jkbj to set
     */
    public void setJkbj(int jkbj) {
        this.jkbj = jkbj;
    }

    @Override
    public String getCjjgmc() {
        return cjjgmc;
    }

    /**
     * @param cjjgmc the cjjgmc to set
     */
    public void setCjjgmc(String cjjgmc) {
        this.cjjgmc = cjjgmc;
    }

    @Override
    public String getCjjg() {
        return cjjg;
    }

    /**
     * @param cjjg the cjjg to set
     */
    public void setCjjg(String cjjg) {
        this.cjjg = cjjg;
    }

    @Override
    public Date getGxsj() {
        return gxsj;
    }

    /**
     * @param gxsj the gxsj to set
     */
    public void setGxsj(Date gxsj) {
        this.gxsj = gxsj;
    }

    @Override
    public String getClbjStr() {
        return clbjStr;
    }

    /**
     * @param clbjStr the clbjStr to set
     */
    public void setClbjStr(String clbjStr) {
        this.clbjStr = clbjStr;
    }

    @Override
    public String getJkbjStr() {
        return jkbjStr;
    }

    /**
     * @param jkbjStr the jkbjStr to set
     */
    public void setJkbjStr(String jkbjStr) {
        this.jkbjStr = jkbjStr;
    }

    /**
     * @return the glbm
     */
    @Override
    public String getGlbm() {
        return glbm;
    }

    /**
     * @param glbm the glbm to set
     */
    public void setGlbm(String glbm) {
        this.glbm = glbm;
    }

    /**
     * @return the jdsbh
     */
    @Override
    public String getJdsbh() {
        return jdsbh;
    }

    /**
     * @param jdsbh the jdsbh to set
     */
    public void setJdsbh(String jdsbh) {
        this.jdsbh = jdsbh;
    }

}
