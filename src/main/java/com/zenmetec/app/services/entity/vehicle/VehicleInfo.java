package com.zenmetec.app.services.entity.vehicle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * The table name is spelled exactly as shown. Changing it points ORMLite at a different table, and
 * existing rows are no longer found. No columnName is given, so field names are the column names,
 * and renaming a persisted field moves its column. ORMLite builds rows through the implicit no-arg
 * constructor, so adding any constructor needs an explicit no-arg one beside it.
 */
@DatabaseTable(tableName = "tb_vechicle_of_user")
public class VehicleInfo implements IVehicleInfo, Serializable {

    /** 序号 */
    @DatabaseField(id = true)
    private String xh;

    /** 号牌种类 */
    @DatabaseField
    private String hpzl;

    /** 号牌种类 */
    @DatabaseField
    private String hpzlStr;

    /** 号牌号码 */
    @DatabaseField
    private String hphm;

    /** 邮编一 */
    private String yzbm1;

    /** 失效时间/有效期至 */
    @DatabaseField
    private Date yxqz;

    @DatabaseField
    private Date yqjyqzbfqz;

    /** 强制报废期止 */
    @DatabaseField
    private Date qzbfqz;

    /** 发证机关 */
    @DatabaseField
    private String fzjg;

    /** 状态 */
    @DatabaseField
    private String zt;

    /** 手机号码 */
    @DatabaseField
    private String sjhm;

    /** 电子邮箱 */
    @DatabaseField
    private String dzyx;

    /** 更新时间 */
    @DatabaseField
    private Date gxsj;

    /** 车辆品牌 */
    @DatabaseField
    private String clpp1;

    @DatabaseField
    private String dzjk;

    /** 车辆状态（中文） */
    @DatabaseField
    private String ztStr;

    /** 所有人 */
    @DatabaseField
    private String syr;

    /** 发动机号 */
    @DatabaseField
    private String fdjh;

    /** 使用性质 */
    @DatabaseField
    private String syxz;

    /** 车辆类型 */
    @DatabaseField
    private String cllx;

    /** 车辆类型中文 */
    @DatabaseField
    private String cllxStr;

    /*
     * (non-Javadoc)
     * @see com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo#getXh()
     */
    @Override
    public String getXh() {
        // xh is the ORMLite id column. It must be set and unique per row before create or update,
        // because rows are found, replaced and deleted by it.
        return xh;
    }

    @Override
    public String getHpzl() {
        return hpzl;
    }

    /**
     * hpzlStr, ztStr and cllxStr are stored in their own columns. Nothing in this class keeps them
     * in step with hpzl, zt and cllx, so whoever sets one must set the other.
     */
    @Override
    public String getHpzlStr() {
        return hpzlStr;
    }

    @Override
    public String getHphm() {
        return hphm;
    }

    /**
     * The Date getters and setters hand over the same object, never a copy. Mutating it changes
     * this entity and, once saved, the stored row.
     */
    @Override
    public Date getYxqz() {
        return yxqz;
    }

    @Override
    public Date getYqjyqzbfqz() {
        return yqjyqzbfqz;
    }

    @Override
    public Date getQzbfqz() {
        return qzbfqz;
    }

    @Override
    public String getFzjg() {
        return fzjg;
    }

    @Override
    public String getZt() {
        return zt;
    }

    @Override
    public String getSjhm() {
        return sjhm;
    }

    @Override
    public String getDzyx() {
        return dzyx;
    }

    @Override
    public Date getGxsj() {
        return gxsj;
    }

    @Override
    public String getClpp1() {
        return clpp1;
    }

    @Override
    public String getDzjk() {
        return dzjk;
    }

    @Override
    public String getZtStr() {
        return ztStr;
    }

    @Override
    public String getSyr() {
        return syr;
    }

    @Override
    public String getFdjh() {
        return fdjh;
    }

    @Override
    public String getCllx() {
        return cllx;
    }

    @Override
    public String getCllxStr() {
        return cllxStr;
    }

    @Override
    public String getSyxz() {
        return syxz;
    }

    /**
     * @param xh the xh to set
     */
    public void setXh(String xh) {
        this.xh = xh;
    }

    /**
     * @param hpzl the hpzl to set
     */
    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    /**
     * @param hpzlStr the hpzlStr to set
     */
    public void setHpzlStr(String hpzlStr) {
        this.hpzlStr = hpzlStr;
    }

    /**
     * @param hphm the hphm to set
     */
    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    /**
     * @param yxqz the yxqz to set
     */
    public void setYxqz(Date yxqz) {
        this.yxqz = yxqz;
    }

    /**
     * @param yqjyqzbfqz the yqjyqzbfqz to set
     */
    public void setYqjyqzbfqz(Date yqjyqzbfqz) {
        this.yqjyqzbfqz = yqjyqzbfqz;
    }

    /**
     * @param qzbfqz the qzbfqz to set
     */
    public void setQzbfqz(Date qzbfqz) {
        this.qzbfqz = qzbfqz;
    }

    /**
     * @param fzjg the fzjg to set
     */
    public void setFzjg(String fzjg) {
        this.fzjg = fzjg;
    }

    /**
     * @param zt the zt to set
     */
    public void setZt(String zt) {
        this.zt = zt;
    }

    /**
     * @param sjhm the sjhm to set
     */
    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    /**
     * @param dzyx the dzyx to set
     */
    public void setDzyx(String dzyx) {
        this.dzyx = dzyx;
    }

    /**
     * @param gxsj the gxsj to set
     */
    public void setGxsj(Date gxsj) {
        this.gxsj = gxsj;
    }

    /**
     * @param clpp1 the clpp1 to set
     */
    public void setClpp1(String clpp1) {
        this.clpp1 = clpp1;
    }

    /**
     * @param dzjk the dzjk to set
     */
    public void setDzjk(String dzjk) {
        this.dzjk = dzjk;
    }

    /**
     * @param ztStr the ztStr to set
     */
    public void setZtStr(String ztStr) {
        this.ztStr = ztStr;
    }

    /**
     * @param syr the syr to set
     */
    public void setSyr(String syr) {
        this.syr = syr;
    }

    /**
     * @param fdjh the fdjh to set
     */
    public void setFdjh(String fdjh) {
        this.fdjh = fdjh;
    }

    /**
     * @param cllx the cllx to set
     */
    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    /**
     * @param cllxStr the cllxStr to set
     */
    public void setCllxStr(String cllxStr) {
        this.cllxStr = cllxStr;
    }

    /**
     * @param syxz the syxz to set
     */
    public void setSyxz(String syxz) {
        this.syxz = syxz;
    }

    @Override
    public String getYzbm1() {
        return yzbm1;
    }

    /**
     * @param yzbm1 the yzbm1 to set
     */
    public void setYzbm1(String yzbm1) {
        this.yzbm1 = yzbm1;
    }

}
