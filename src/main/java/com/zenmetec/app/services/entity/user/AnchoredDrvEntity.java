/*
 * Maps a staff record linked to a personal user onto an ORMLite table named after the class. Every
 * column is a String, and the no-argument constructor lets ORMLite create instances before it
 * fills the fields.
 */
package com.zenmetec.app.services.entity.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

//个人用户已关联的从业人员
@DatabaseTable
public class AnchoredDrvEntity implements Serializable {
    /**
     * dwmc is the table key, so two records with the same dwmc cannot both be stored; the second
     * one targets the same row.
     */
    @DatabaseField(id = true)
    private String dwmc;//单位名称
    @DatabaseField
    private String xh;//序号
    @DatabaseField
    private String zt;//状态
    /**
     * zt and ztStr are separate columns, and setting one never changes the other, so each has to
     * be filled on its own.
     */
    @DatabaseField
    private String ztStr;//状态
    @DatabaseField
    private String xm;//姓名
    @DatabaseField
    private String dabh;//档案编号
    @DatabaseField
    private String yylx;
    @DatabaseField
    private String gkshzt;
    @DatabaseField
    private String yylxStr;

    public AnchoredDrvEntity() {
    }
    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getDabh() {
        return dabh;
    }

    public void setDabh(String dabh) {
        this.dabh = dabh;
    }

    public String getYylxStr() {
        return yylxStr;
    }

    public void setYylxStr(String yylxStr) {
        this.yylxStr = yylxStr;
    }

    public String getGkshzt() {
        return gkshzt;
    }

    public void setGkshzt(String gkshzt) {
        this.gkshzt = gkshzt;
    }

    public String getZtStr() {
        return ztStr;
    }

    public void setZtStr(String ztStr) {
        this.ztStr = ztStr;
    }

    public String getYylx() {
        return yylx;
    }

    public void setYylx(String yylx) {
        this.yylx = yylx;
    }
}
