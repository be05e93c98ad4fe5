/*
 * Maps one row of the ORMLite table tb_license_of_user to an object that is also exposed through
 * ILicenseInfoResult and can be Java-serialized. Each column is a plain field annotated
 * @DatabaseField. sfzmhm is the primary key, so saving two objects with the same value targets the
 * same row. No serialVersionUID is declared, so the JVM derives one from the class's shape, and
 * adding or removing a field changes it.
 */
package com.zenmetec.app.services.entity.license;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;

import java.io.Serializable;

/**
 * <code>LicenseInfoResult</code>
 * <p/>
 * 驾驶证详情信息<br>
 */
@DatabaseTable(tableName = "tb_license_of_user")
public class LicenseInfoResult implements ILicenseInfoResult, Serializable {

    /**
     * With id = true, this caller-supplied value is the row key rather than a generated one.
     * ORMLite's update, delete and queryForId find the row through this value, so changing it on a
     * loaded object points later updates at a different row.
     */
    @DatabaseField(id = true)
    private String sfzmhm;

    @DatabaseField
    private String dabh;

    @DatabaseField
    private String xm;

    @DatabaseField
    private String zjcx;

    @DatabaseField
    private String xczjcx;

    @DatabaseField
    private String fzjg;

    @DatabaseField
    private String syyxqz;

    @DatabaseField
    private String zt;

    @DatabaseField
    private String ztStr;

    @DatabaseField
    private String qfrq;

    /**
     * A primitive int column, so an unset field defaults to 0 and is saved as 0.
     */
    @DatabaseField
    private int ljjf;

    @DatabaseField
    private String yxqz;

    @DatabaseField
    private String sjhm;

    @DatabaseField
    private String dzyx;

    @DatabaseField
    private String syrq;

    @DatabaseField
    private String lxzsxxdz;
    
	/**
	 * Like every other column here, ORMLite maps it by field name, so renaming the field renames
	 * the column the code expects in an existing database.
	 */
	@DatabaseField
	private String sfzmmc;
    
    @DatabaseField
    private String xh;

    /**
     * ORMLite fills fields directly by reflection, not through these setters, and needs the
     * implicit no-arg constructor to create instances. Declaring a constructor with parameters
     * would therefore also require an explicit empty one.
     */
    @Override
    public void setSfzmhm(String string) {
        this.sfzmhm = string;
    }

    @Override
    public void setDabh(String string) {
        this.dabh = string;

    }

    @Override
    public void setXm(String string) {
        this.xm = string;
    }

    @Override
    public void setZjcx(String string) {
        this.zjcx = string;

    }

    @Override
    public void setXczjcx(String string) {
        this.xczjcx = string;

    }

    @Override
    public void setFzjg(String string) {
        this.fzjg = string;
    }

    @Override
    public void setSyyxqz(String string) {
        this.syyxqz = string;

    }

    @Override
    public void setZt(String string) {
        this.zt = string;
    }

    @Override
    public void setZtStr(String string) {
        this.ztStr = string;

    }

    @Override
    public void setQfrq(String string) {
        this.qfrq = string;
    }

    /**
     * Takes an int that is already converted; no parsing happens here.
     */
    @Override
    public void setLjjf(int parseInt) {
        this.ljjf = parseInt;
    }

    @Override
    public void setYxqz(String string) {
        this.yxqz = string;
    }

    @Override
    public void setSjhm(String string) {
        this.sjhm = string;
    }

    @Override
    public void setDzyx(String string) {
        this.dzyx = string;
    }

    @Override
    public void setSyrq(String string) {
        this.syrq = string;

    }

    @Override
    public void setLxzsxxdz(String string) {
        this.lxzsxxdz = string;

    }

    @Override
    public String getSfzmhm() {
        return this.sfzmhm;
    }

    @Override
    public String getDabh() {
        return this.dabh;
    }

    @Override
    public String getXm() {
        return this.xm;
    }

    @Override
    public String getZjcx() {
        return this.zjcx;
    }

    @Override
    public String getXczjcx() {
        return this.xczjcx;
    }

    @Override
    public String getFzjg() {
        return this.fzjg;
    }

    @Override
    public String getSyyxqz() {
        return this.syyxqz;
    }

    @Override
    public String getZt() {
        return this.zt;
    }

    @Override
    public String getZtStr() {
        return this.ztStr;
    }

    @Override
    public String getQfrq() {
        return this.qfrq;
    }

    @Override
    public int getLjjf() {
        return this.ljjf;
    }

    @Override
    public String getYxqz() {
        return this.yxqz;
    }

    @Override
    public String getSjhm() {
        return this.sjhm;
    }

    @Override
    public String getDzyx() {
        return this.dzyx;
    }

    @Override
    public String getSyrq() {
        return this.syrq;
    }

    @Override
    public String getLxzsxxdz() {
        return this.lxzsxxdz;
    }

	@Override
	public String getSfzmmc() {
		return sfzmmc;
	}

	public void setSfzmmc(String sfzmmc) {
		this.sfzmmc = sfzmmc;
	}

	@Override
	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

    
}
