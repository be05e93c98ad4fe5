/*
 * Carries the outcome of an initial license request, a generic detail object drv plus four text
 * fields, and maps it onto the tb_yq_init_result table through ORMLite annotations.
 */
package com.zenmetec.app.services.entity.license;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.license.IYqInitYqResult;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_yq_init_result")
public class YqInitYqResult<T extends ILicenseInfoResult> implements IYqInitYqResult<T>,Serializable{
    /**
     * ORMLite stores this as a serialized blob, so whatever object drv holds must be Serializable
     * when the row is written or read.
     */
    @DatabaseField(dataType= DataType.SERIALIZABLE)
    private T drv; //驾驶证信息
    @DatabaseField
    private String gnid;
    @DatabaseField
    private String sfzmhm;
    @DatabaseField
    private String ywmc;
    @DatabaseField
    private String yy;
    /**
     * The key is 1 for every instance and has no setter, so all saved instances share one key and
     * the table can hold only one row of this type.
     */
    @DatabaseField(id = true)
    private long id =1;

    @Override
    public String getGnid() {
        return gnid;
    }


    @Override
    public String getSfzmhm() {
        return sfzmhm;
    }

    @Override
    public String getYwmc() {
        return ywmc;
    }


    @Override
    public String getYy() {
        return yy;
    }

    public void setGnid(String gnid) {
        this.gnid = gnid;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public void setYwmc(String ywmc) {
        this.ywmc = ywmc;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }

    @Override
    public T getDrv() {
        return drv;
    }

    public void setDrv(T drv) {
        this.drv = drv;
    }

}
