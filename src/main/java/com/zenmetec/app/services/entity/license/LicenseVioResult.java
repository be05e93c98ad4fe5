/*
 * Maps one row of the ORMLite table tb_license_vio to an object read through ILicenseVioResult.
 * Every column, amounts and times included, is held as a String, so values are stored exactly as
 * text and any parsing or arithmetic is left to readers. Application code fills the row through
 * the setters, while ORMLite sets the fields directly by reflection and creates instances through
 * the implicit no-arg constructor.
 */
package com.zenmetec.app.services.entity.license;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;

/**
 * <code>LicenseVioResult</code>
 * <p/>
 * 违法信息查询BEAN<br>
 */
@DatabaseTable(tableName = "tb_license_vio")
public class LicenseVioResult implements ILicenseVioResult {

    private static final long serialVersionUID = -3218236681903901753L;

    /**
     * With generatedId = true, the database assigns this key on create. There is no setter, so the
     * value is 0 on a new object, and ORMLite writes the assigned value back into the field after
     * the insert.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String wfms;

    /**
     * Text, not a number, so values compare as strings: in string order "50" sorts after "200".
     * Summing or sorting by amount requires converting first.
     */
    @DatabaseField
    private String fkje;

    @DatabaseField
    private String wfjfs;

    @DatabaseField
    private String wfbh;

    @DatabaseField
    private String jdsbh;

    @DatabaseField
    private String jszh;

    @DatabaseField
    private String hphm;

    /**
     * Kept as text and stored as a string column, so ordering by it in a query follows character
     * order. That matches time order only if every value uses the same fixed-width format.
     */
    @DatabaseField
    private String wfsj;

    @DatabaseField
    private String wfdz;

    @DatabaseField
    private String wfxw;

    @DatabaseField
    private String cljgmc;

    @DatabaseField
    private String jkbj;

    /**
     * getGxsj and getGlbm come before their fields are declared. Java resolves fields by name
     * regardless of position, so moving the declarations changes nothing.
     */
    @Override
    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    @Override
    public String getGlbm() {
        return glbm;
    }

    public void setGlbm(String glbm) {
        this.glbm = glbm;
    }

    @DatabaseField
    private String gxsj;

    @DatabaseField
    private String dsr;

    @DatabaseField
    private String clsj;

    @DatabaseField
    private String cjbj;

    @DatabaseField
    private String type;

    @DatabaseField
    private String cljg;

    @DatabaseField
    private String glbm;

    @Override
    public String getWfms() {
        return this.wfms;
    }

    @Override
    public String getFkje() {
        return this.fkje;
    }

    @Override
    public String getWfjfs() {
        return this.wfjfs;
    }

    @Override
    public String getWfbh() {
        return this.wfbh;
    }

    @Override
    public String getJdsbh() {
        return this.jdsbh;
    }

    @Override
    public String getJszh() {
        return this.jszh;
    }

    @Override
    public String getHphm() {
        return this.hphm;
    }

    @Override
    public String getWfsj() {
        return this.wfsj;
    }

    @Override
    public String getWfdz() {
        return this.wfdz;
    }

    @Override
    public String getWfxw() {
        return this.wfxw;
    }

    @Override
    public String getCljgmc() {
        return this.cljgmc;
    }

    @Override
    public String getJkbj() {
        return this.jkbj;
    }

    @Override
    public String getDsr() {
        return this.dsr;
    }

    @Override
    public String getClsj() {
        return this.clsj;
    }

    @Override
    public String getCjbj() {
        return this.cjbj;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getCljg() {
        return this.cljg;
    }

    public void setWfms(String wfms) {
        this.wfms = wfms;
    }

    public void setFkje(String fkje) {
        this.fkje = fkje;
    }

    public void setWfjfs(String wfjfs) {
        this.wfjfs = wfjfs;
    }

    public void setWfbh(String wfbh) {
        this.wfbh = wfbh;
    }

    public void setJdsbh(String jdsbh) {
        this.jdsbh = jdsbh;
    }

    public void setJszh(String jszh) {
        this.jszh = jszh;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public void setWfsj(String wfsj) {
        this.wfsj = wfsj;
    }

    public void setWfdz(String wfdz) {
        this.wfdz = wfdz;
    }

    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    public void setCljgmc(String cljgmc) {
        this.cljgmc = cljgmc;
    }

    public void setJkbj(String jkbj) {
        this.jkbj = jkbj;
    }

    public void setDsr(String dsr) {
        this.dsr = dsr;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public void setCjbj(String cjbj) {
        this.cjbj = cjbj;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCljg(String cljg) {
        this.cljg = cljg;
    }

    /**
     * The only way to read the generated key, which stays 0 until the object has been created in
     * the table.
     */
    public long getId() {
        return id;
    }

}
