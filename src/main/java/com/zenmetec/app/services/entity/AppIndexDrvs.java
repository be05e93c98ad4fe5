package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 * app首页信息-驾驶证
 * 
 */
public class AppIndexDrvs implements IAppIndexDrvs<ServiceMessage>, Serializable
{
	/**UID*/
	private static final long serialVersionUID = -5970383326219068064L;
	
	/** 身份证明号码（我是大驾照主码时,才会有值,否则空）*/
    private String sfzmhm;

    /** 档案编号 */
    private String dabh;
    
    /** 待办数量*/
    private int dbsl;

    /** 延期数量*/
    private int yqsl;

    /** 服务信息*/
    private ArrayList<ServiceMessage> serviceMessages;

    /** 累计计分*/
    private String ljjf;

    /** 有效期止，yyyyMMdd*/
    private String yxqz;

    /** 首次发证日期，yyyyMMdd*/
    private String syrq;

    /** 初次领证有效期至，yyyyMMdd*/
    private String syyxqz;

    /** 更新时间，yyyyMMddHHmmss*/
    private String gxsj;

    /** 准驾车型*/
    private String zjcx;

    /** 准驾车型（含代码，如：C1（手动档））*/
    private String xczjcx;

    /** 发证日期，yyyyMMdd*/
    private String qfrq;

    /** 驾驶证状态*/
    private int xszt;

    /** 状态(包含's')*/
    private String ztStr;
    
    /** 归属分制机构 */
    private String fzjg;
    
    /** 手机号码：首页是否E化和关联E化第三步 */
    private String sjhm;

    /**
     * 获取 身份证明号码（我是大驾照主码时,才会有值,否则空）
     * @return sfzmhm 身份证明号码（我是大驾照主码时,才会有值,否则空）
     */
    @Override
    public String getSfzmhm()
    {
        // Holds whatever was set last and returns null when nothing was set; callers must check
        // for null.
        return sfzmhm;
    }

    /**
     * 设置 身份证明号码（我是大驾照主码时,才会有值,否则空）
     * @param sfzmhm 身份证明号码（我是大驾照主码时,才会有值,否则空）
     */
    public void setSfzmhm(String sfzmhm)
    {
        this.sfzmhm = sfzmhm;
    }

    /**
     * 获取 待办数量
     * @return dbsl 待办数量
     */
    @Override
    public int getDbsl()
    {
        // Counts are primitive ints, so an unset count reads as 0 and cannot be told apart from a
        // real zero.
        return dbsl;
    }

    /**
     * 设置 待办数量
     * @param dbsl 待办数量
     */
    public void setDbsl(int dbsl)
    {
        this.dbsl = dbsl;
    }

    /**
     * 获取 延期数量
     * @return yqsl 延期数量
     */
    @Override
    public int getYqsl()
    {
        return yqsl;
    }

    /**
     * 设置 延期数量
     * @param yqsl 延期数量
     */
    public void setYqsl(int yqsl)
    {
        this.yqsl = yqsl;
    }

    /**
     * 获取 服务信息
     * @return serviceMessages 服务信息
     */
    @Override
    public List<ServiceMessage> getServiceMessages()
    {
        // Returns the stored list itself, not a copy, and null until it is set. Edits through it
        // change this object and what is serialized later.
        return this.serviceMessages;
    }

    /**
     * 设置 服务信息
     * @param serviceMessages 服务信息
     */
    public void setServiceMessages(ArrayList<ServiceMessage> serviceMessages)
    {
        // Keeps the caller's list without copying it. This object is stored by Java serialization
        // inside AppIndexResult, so every element must be Serializable.
        this.serviceMessages = serviceMessages;
    }

    /**
     * 获取 累计计分
     * @return ljjf 累计计分
     */
    @Override
    public String getLjjf()
    {
        // Score is a String here but an int in BoundLicenseInfoResult; convert explicitly when
        // moving the value between them.
        return this.ljjf;
    }

    /**
     * 设置 累计计分
     * @param ljjf 累计计分
     */
    public void setLjjf(String ljjf)
    {
        this.ljjf = ljjf;
    }

    /**
     * 获取 驾驶证状态
     * @return xszt 驾驶证状态
     */
    @Override
    public int getXszt()
    {
        // Primitive int, so an unset status reads as 0.
        return this.xszt;
    }

    /**
     * 设置 驾驶证状态
     * @param xszt 驾驶证状态
     */
    public void setXszt(int xszt)
    {
        this.xszt = xszt;
    }

    /**
     * 获取 有效期止，yyyyMMdd
     * @return yxqz 有效期止，yyyyMMdd
     */
    @Override
    public String getYxqz()
    {
        // The date stays as fixed-width yyyyMMdd digits. Equal-length strings of this form sort in
        // date order, but they must be parsed before any day arithmetic.
        return this.yxqz;
    }

    /**
     * 设置 有效期止，yyyyMMdd
     * @param yxqz 有效期止，yyyyMMdd
     */
    public void setYxqz(String yxqz)
    {
        this.yxqz = yxqz;
    }

    /**
     * 获取 首次发证日期，yyyyMMdd
     * @return syrq 首次发证日期，yyyyMMdd
     */
    @Override
    public String getSyrq()
    {
        return this.syrq;
    }

    /**
     * 设置 首次发证日期，yyyyMMdd
     * @param syrq  首次发证日期，yyyyMMdd
     */
    public void setSyrq(String syrq)
    {
        this.syrq = syrq;
    }

    /**
     * 获取 初次领证有效期至，yyyyMMdd
     * @return syyxqz 初次领证有效期至，yyyyMMdd
     */
    @Override
    public String getSyyxqz()
    {
        return this.syyxqz;
    }

    /**
     * 设置 初次领证有效期至，yyyyMMdd
     * @param syyxqz 初次领证有效期至，yyyyMMdd
     */
    public void setSyyxqz(String syyxqz)
    {
        this.syyxqz = syyxqz;
    }

    /**
     * 获取 更新时间，yyyyMMddHHmmss
     * @return gxsj  更新时间，yyyyMMddHHmmss
     */
    @Override
    public String getGxsj()
    {
        // This value has 14 digits (yyyyMMddHHmmss) while the date fields have 8. Compare only its
        // first 8 characters with them.
        return this.gxsj;
    }

    /**
     * 设置 更新时间，yyyyMMddHHmmss
     * @param gxsj 更新时间，yyyyMMddHHmmss
     */
    public void setGxsj(String gxsj)
    {
        this.gxsj = gxsj;
    }

    /**
     * 获取 准驾车型
     * @return zjcx 准驾车型
     */
    @Override
    public String getZjcx()
    {
        return zjcx;
    }

    /**
     * 设置 准驾车型
     * @param zjcx 准驾车型
     */
    public void setZjcx(String zjcx)
    {
        this.zjcx = zjcx;
    }

    /**
     * 获取 准驾车型（含代码，如：C1（手动档））
     * @return xczjcx 准驾车型（含代码，如：C1（手动档））
     */
    @Override
    public String getXczjcx()
    {
        // Unlike zjcx, this form carries the code plus text, for example C1（手动档）. Do not compare
        // the two fields directly.
        return xczjcx;
    }

    /**
     * 设置 准驾车型（含代码，如：C1（手动档））
     * @param xczjcx 准驾车型（含代码，如：C1（手动档））
     */
    public void setXczjcx(String xczjcx)
    {
        this.xczjcx = xczjcx;
    }

    /**
     * 获取 发证日期，yyyyMMdd
     * @return qfrq 发证日期，yyyyMMdd
     */
    @Override
    public String getQfrq()
    {
        return qfrq;
    }

    /**
     * 设置 发证日期，yyyyMMdd
     * @param qfrq 发证日期，yyyyMMdd
     */
    public void setQfrq(String qfrq)
    {
        this.qfrq = qfrq;
    }

    /**
     * 获取 状态(包含's')
     * @return ztStr 状态(包含's')
     */
    @Override
    public String getZtStr()
    {
        return ztStr;
    }

    /**
     * 设置 状态(包含's')
     * @param ztStr 状态(包含's')
     */
    public void setZtStr(String ztStr)
    {
        this.ztStr = ztStr;
    }

    @Override
    public String getDabh()
    {
        // This getter has no description; it returns the stored value unchanged, or null when
        // unset.
        return dabh;
    }

    public void setDabh(String dabh)
    {
        this.dabh = dabh;
    }

    /**
     * 获取 归属机构fzjg
     * @return fzjg 归属机构fzjg
     */
    @Override
	public String getFzjg() {
		// Returns the stored value unchanged, or null when it was never set.
		return fzjg;
	}

    /**
     * 设置 归属机构fzjg
     * @param fzjg 归属机构fzjg
     */
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

    /**
     * 获取 手机号码：首页是否E化和关联E化第三步
     * @return sjhm 手机号码：首页是否E化和关联E化第三步
     */
	@Override
	public String getSjhm() {
		// Returns the stored value unchanged, or null when it was never set.
		return sjhm;
	}

    /**
     * 设置 手机号码：首页是否E化和关联E化第三步
     * @param sjhm 手机号码：首页是否E化和关联E化第三步
     */
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
}
