/*
 * Maps an enterprise record linked to a user onto an ORMLite table named after the class, keyed by
 * qybh. Most fields are columns, but aqlxr and aqsjhm live only in memory. Each Str field is
 * stored beside its code field as a separate column.
 */
package com.zenmetec.app.services.entity.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class AnchoredTranspcorepsEntity implements Serializable {
    /**
     * qybh is the key, so a second record with the same qybh targets the same row instead of
     * adding another.
     */
    @DatabaseField(id = true)
    private String qybh;//	企业编号
    @DatabaseField
    private String dwmc;//	单位名称
    @DatabaseField
    private String ysfw;//	运输范围
    /**
     * This is a separate column from ysfw, and no setter derives one from the other, so both must
     * be filled if both are read.
     */
    @DatabaseField
    private String ysfwStr;//	运输范围
    @DatabaseField
    private String aqlxdh;//	安全联系电话
    @DatabaseField
    private String yylx;
    @DatabaseField
    private String yylxStr;
    @DatabaseField
    private String sfgps;
    /**
     * It pairs with sfgps the same way ysfwStr pairs with ysfw: it is stored on its own and never
     * computed from sfgps.
     */
    @DatabaseField
    private String sfgpsStr;
    @DatabaseField
    private String sfxsjly;
    @DatabaseField
    private String fzjg;//	发证机关
    /**
     * This field and the next have no DatabaseField annotation, so ORMLite neither stores nor
     * loads them. A record read back from the table has both as null, while Java serialization
     * still carries them.
     */
    private String aqlxr;//	安全联系人
    private String aqsjhm;//	安全联系手机号码

    public AnchoredTranspcorepsEntity() {
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getQybh() {
        return qybh;
    }

    public void setQybh(String qybh) {
        this.qybh = qybh;
    }

    public String getYsfw() {
        return ysfw;
    }

    public void setYsfw(String ysfw) {
        this.ysfw = ysfw;
    }

    public String getYsfwStr() {
        return ysfwStr;
    }

    public void setYsfwStr(String ysfwStr) {
        this.ysfwStr = ysfwStr;
    }

    public String getAqlxdh() {
        return aqlxdh;
    }

    public void setAqlxdh(String aqlxdh) {
        this.aqlxdh = aqlxdh;
    }

    public String getYylx() {
        return yylx;
    }

    public void setYylx(String yylx) {
        this.yylx = yylx;
    }

    public String getYylxStr() {
        return yylxStr;
    }

    public void setYylxStr(String yylxStr) {
        this.yylxStr = yylxStr;
    }

    public String getSfgps() {
        return sfgps;
    }

    public void setSfgps(String sfgps) {
        this.sfgps = sfgps;
    }

    public String getSfgpsStr() {
        return sfgpsStr;
    }

    public void setSfgpsStr(String sfgpsStr) {
        this.sfgpsStr = sfgpsStr;
    }

    public String getSfxsjly() {
        return sfxsjly;
    }

    public void setSfxsjly(String sfxsjly) {
        this.sfxsjly = sfxsjly;
    }

    public String getFzjg() {
        return fzjg;
    }

    public void setFzjg(String fzjg) {
        this.fzjg = fzjg;
    }

    public String getAqlxr() {
        return aqlxr;
    }

    public void setAqlxr(String aqlxr) {
        this.aqlxr = aqlxr;
    }

    public String getAqsjhm() {
        return aqsjhm;
    }

    public void setAqsjhm(String aqsjhm) {
        this.aqsjhm = aqsjhm;
    }
}
