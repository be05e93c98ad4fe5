/*
 * Holds the driving licence bound to a user and maps it to the ORMLite table tb_drv_of_user. The
 * id has a fixed default of 1 and no setter, so every instance uses the same key and the table
 * keeps this record under a single row. Every field except lxzsyzbm is a column, so that one value
 * is lost after a round trip through the database. Dates are held as Date objects, not as
 * formatted strings.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;

import java.util.Date;

/** 
 * 绑定的驾驶证信息
 */
@DatabaseTable(tableName = "tb_drv_of_user")
public class BoundLicenseInfoResult implements IBoundLicenseInfoResult
{
    /**
     * Starts at 1 and cannot be changed through this class, so saving any instance targets the
     * same primary-key row.
     */
    @DatabaseField(id = true)
    private long id = 1;

    /** 档案编号（暂时） */
    @DatabaseField
    private String dabh;

    /** 姓名 */
    @DatabaseField
    private String xm;

    /** 准驾车型 */
    @DatabaseField
    private String zjcx;

    /** 准驾车型 */
    @DatabaseField
    private String xczjcx;

    /** 发证机关 */
    @DatabaseField
    private String fzjg;

    /** 初次领证有效期至 */
    @DatabaseField
    private Date syyxqz;

    /** 驾驶证状态 */
    @DatabaseField
    private String zt;

    /** 驾驶证状态STR */
    @DatabaseField
    private String ztstr;

    /** 发证日期 */
    @DatabaseField
    private Date qfrq;

    /** 累计计分 */
    @DatabaseField
    private int ljjf;

    /** 有效期止 */
    @DatabaseField
    private Date yxqz;

    /** 手机号码 */
    @DatabaseField
    private String sjhm;

    /** 电子邮箱 */
    @DatabaseField
    private String dzyx;

    /** 首次领证日期 */
    @DatabaseField
    private Date syrq;

    /** 联系人住所详细地址 */
    @DatabaseField
    private String lxzsxxdz;

    /**
     * Stored as a column and returned unchanged by getSfzmhm.
     */
    @DatabaseField
    private String sfzmhm;

    /**
     * Kept as a Date, unlike the string update time in AppIndexDrvs.
     */
    @DatabaseField
    private Date gxsj;

    /**
     * A separate column from fzjg; each has its own getter and setter.
     */
    @DatabaseField
    private String appFzjg;
    
    /** 联系人住所邮政编码 */
    private String lxzsyzbm;

    /** {@inheritDoc} */
    @Override
    public String getSfzmhm()
    {
        // Returns the stored value as is, or null if it was never set or read.
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm)
    {
        this.sfzmhm = sfzmhm;
    }

    /** {@inheritDoc} */
    @Override
    public String getDabh()
    {
        return dabh;
    }

    public void setDabh(String dabh)
    {
        this.dabh = dabh;
    }

    /** {@inheritDoc} */
    @Override
    public String getXm()
    {
        return xm;
    }

    public void setXm(String xm)
    {
        this.xm = xm;
    }

    /** {@inheritDoc} */
    @Override
    public String getZjcx()
    {
        return zjcx;
    }

    public void setZjcx(String zjcx)
    {
        this.zjcx = zjcx;
    }

    /** {@inheritDoc} */
    @Override
    public String getXczjcx()
    {
        return xczjcx;
    }

    public void setXczjcx(String xczjcx)
    {
        this.xczjcx = xczjcx;
    }

    /** {@inheritDoc} */
    @Override
    public String getFzjg()
    {
        return fzjg;
    }

    public void setFzjg(String fzjg)
    {
        this.fzjg = fzjg;
    }

    /** {@inheritDoc} */
    @Override
    public Date getSyyxqz()
    {
        // Returns the stored Date object itself, so a caller that changes it also changes this
        // entity.
        return syyxqz;
    }

    public void setSyyxqz(Date syyxqz)
    {
        // Keeps the caller's Date reference; changes made to it later show up here.
        this.syyxqz = syyxqz;
    }

    /** {@inheritDoc} */
    @Override
    public String getZt()
    {
        return zt;
    }

    public void setZt(String zt)
    {
        this.zt = zt;
    }

    /**
     * 获取 驾驶证状态STR
     * @return ztstr 驾驶证状态STR
     */
    @Override
    public String getZtstr()
    {
        return ztstr;
    }

    /**
     * 设置 驾驶证状态STR
     * @param ztstr 驾驶证状态STR
     */
    public void setZtstr(String ztstr)
    {
        this.ztstr = ztstr;
    }

    /** {@inheritDoc} */
    @Override
    public Date getQfrq()
    {
        return qfrq;
    }

    public void setQfrq(Date qfrq)
    {
        this.qfrq = qfrq;
    }

    /** {@inheritDoc} */
    @Override
    public int getLjjf()
    {
        // This is an int column, so a missing value reads as 0, not null.
        return ljjf;
    }

    public void setLjjf(int ljjf)
    {
        this.ljjf = ljjf;
    }

    /**
     * 获取 有效期止
     * @return yxqz 有效期止
     */
    @Override
    public Date getYxqz()
    {
        // Returns the shared Date reference, not a copy.
        return yxqz;
    }

    /**
     * 设置 有效期止
     * @param yxqz 有效期止
     */
    public void setYxqz(Date yxqz)
    {
        this.yxqz = yxqz;
    }

    /** {@inheritDoc} */
    @Override
    public String getSjhm()
    {
        return sjhm;
    }

    public void setSjhm(String sjhm)
    {
        this.sjhm = sjhm;
    }

    /** {@inheritDoc} */
    @Override
    public String getDzyx()
    {
        return dzyx;
    }

    public void setDzyx(String dzyx)
    {
        this.dzyx = dzyx;
    }

    /** {@inheritDoc} */
    @Override
    public Date getSyrq()
    {
        return syrq;
    }

    public void setSyrq(Date syrq)
    {
        this.syrq = syrq;
    }

    /** {@inheritDoc} */
    @Override
    public String getLxzsxxdz()
    {
        return lxzsxxdz;
    }

    public void setLxzsxxdz(String lxzsxxdz)
    {
        this.lxzsxxdz = lxzsxxdz;
    }

    /** {@inheritDoc} */
    @Override
    public Date getGxsj()
    {
        // Returns the Date object held in the field, so changing it alters this record.
        return gxsj;
    }

    public void setGxsj(Date gxsj)
    {
        this.gxsj = gxsj;
    }

    /** {@inheritDoc} */
    @Override
    public String getAppFzjg()
    {
        return appFzjg;
    }

    public void setAppFzjg(String appFzjg)
    {
        this.appFzjg = appFzjg;
    }

    /** {@inheritDoc} */
    @Override
    public String getLxzsyzbm()
    {
        // This field has no @DatabaseField, so after a load from tb_drv_of_user it stays null
        // until set.
        return this.lxzsyzbm;
    }

    public void setLxzsyzbm(String lxzsyzbm)
    {
        // The value lives only in memory and is not written to the table.
        this.lxzsyzbm = lxzsyzbm;
    }

    
}
