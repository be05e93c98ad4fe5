package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 * app首页信息-行驶证
 * 
 */
public class AppIndexVehs implements IAppIndexVehs<ServiceMessage>, Serializable
{
	/**UID*/
	private static final long serialVersionUID = 5512744520415408909L;
	
	/** 号牌号码*/
    private String hphm;

    /** 号牌种类*/
    private String hpzl;

    /** 号牌种类内容*/
    private String hpzlStr;

    /** 待办数量,本车待办*/
    private int dbsl;

    /** 延期数量，本车延期*/
    private int yqsl;

    /** 服务信息*/
    private ArrayList<ServiceMessage> serviceMessage;

    /** 车牌状态*/
    private int xszt;

    /** 号牌状态*/
    private String zt;

    /** 号牌状态内容*/
    private String ztStr;

    /** 有效期止*/
    private String yxqz;

    /** 所有人*/
    private String owner;

    /** 发证机关*/
    private String fzjg;

    /** 使用人*/
    private String syr;

    /** 序号*/
    private String xh;

    /** 强制报废期止*/
    private String qzbfzq;
    
    /** 手机号码：首页是否E化和关联E化第三步 */
    private String sjhm;

    /**
     * 获取 号牌号码
     * @return hphm 号牌号码
     */
    @Override
    public String getHphm()
    {
        // Returns the stored value unchanged, or null when it was never set.
        return this.hphm;
    }

    /**
     * 设置 号牌号码
     * @param hphm 号牌号码
     */
    public void setHphm(String hphm)
    {
        this.hphm = hphm;
    }

    /**
     * 获取 号牌种类
     * @return hpzl 号牌种类
     */
    @Override
    public String getHpzl()
    {
        return this.hpzl;
    }

    /**
     * 设置 号牌种类
     * @param hpzl 号牌种类
     */
    public void setHpzl(String hpzl)
    {
        this.hpzl = hpzl;
    }

    /**
     * 获取 待办数量
     * @return dbsl 待办数量
     */
    @Override
    public int getDbsl()
    {
        // Counts for this vehicle only. As a primitive int, an unset count reads as 0.
        return this.dbsl;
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
        return this.yqsl;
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
     * @return serviceMessage 服务信息
     */
    @Override
    public List<ServiceMessage> getServiceMessage()
    {
        // The name is singular here, unlike getServiceMessages in AppIndexDrvs. Returns the stored
        // list itself, not a copy, and null until set.
        return this.serviceMessage;
    }

    /**
     * 设置 服务信息
     * @param serviceMessage 服务信息
     */
    public void setServiceMessage(ArrayList<ServiceMessage> serviceMessage)
    {
        // Keeps the caller's list without copying it. This object is Java-serialized into
        // AppIndexResult, so the elements must be Serializable.
        this.serviceMessage = serviceMessage;
    }

    /**
     * 获取 车牌状态
     * @return xszt 车牌状态
     */
    @Override
    public int getXszt()
    {
        // Primitive int, separate from the String zt below; an unset value reads as 0.
        return this.xszt;
    }

    /**
     * 设置 车牌状态
     * @param xszt 车牌状态
     */
    public void setXszt(int xszt)
    {
        this.xszt = xszt;
    }

    /**
     * 获取 号牌状态
     * @return zt 号牌状态
     */
    @Override
    public String getZt()
    {
        // Kept as a String, independent of the int xszt; the two fields are not kept in step.
        return this.zt;
    }

    /**
     * 设置 号牌状态
     * @param zt 号牌状态
     */
    public void setZt(String zt)
    {
        this.zt = zt;
    }

    /**
     * 获取 号牌状态内容
     * @return ztStr 号牌状态内容
     */
    @Override
    public String getZtStr()
    {
        return ztStr;
    }

    /**
     * 设置 号牌状态内容
     * @param ztStr 号牌状态内容
     */
    public void setZtStr(String ztStr)
    {
        this.ztStr = ztStr;
    }

    /**
     * 获取 有效期止
     * @return yxqz 有效期止
     */
    @Override
    public String getYxqz()
    {
        // No format is fixed for this field; do not assume yyyyMMdd as in AppIndexDrvs.
        return this.yxqz;
    }

    /**
     * 设置 有效期止
     * @param yxqz 有效期止
     */
    public void setYxqz(String yxqz)
    {
        this.yxqz = yxqz;
    }

    /**
     * 获取 所有人
     * @return owner 所有人
     */
    @Override
    public String getOwner()
    {
        // Returns the stored value unchanged, or null when it was never set.
        return this.owner;
    }

    /**
     * 设置 所有人
     * @param owner 所有人
     */
    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    /**
     * 获取 发证机关
     * @return fzjg 发证机关
     */
    @Override
    public String getFzjg()
    {
        return this.fzjg;
    }

    /**
     * 设置 发证机关
     * @param fzjg 发证机关
     */
    public void setFzjg(String fzjg)
    {
        this.fzjg = fzjg;
    }

    /**
     * 获取 使用人
     * @return syr 使用人
     */
    @Override
    public String getSyr()
    {
        return this.syr;
    }

    /**
     * 设置 使用人
     * @param syr 使用人
     */
    public void setSyr(String syr)
    {
        this.syr = syr;
    }

    /**
     * 获取 序号
     * @return xh 序号
     */
    @Override
    public String getXh()
    {
        return this.xh;
    }

    /**
     * 设置 序号
     * @param xh 序号
     */
    public void setXh(String xh)
    {
        this.xh = xh;
    }

    /**
     * 获取 强制报废期止
     * @return qzbfzq 强制报废期止
     */
    @Override
    public String getQzbfzq()
    {
        return this.qzbfzq;
    }

    /**
     * 设置 强制报废期止
     * @param qzbfzq 强制报废期止
     */
    public void setQzbfzq(String qzbfzq)
    {
        this.qzbfzq = qzbfzq;
    }

    /**
     * 获取 号牌种类内容
     * @return hpzlStr 号牌种类内容
     */
    @Override
    public String getHpzlStr()
    {
        // This is the display text that goes with hpzl; the two fields are set separately.
        return hpzlStr;
    }

    /**
     * 设置 号牌种类内容
     * @param hpzlStr 号牌种类内容
     */
    public void setHpzlStr(String hpzlStr)
    {
        this.hpzlStr = hpzlStr;
    }

    /**
     * 获取 手机号码：首页是否E化和关联E化第三步
     * @return sjhm 手机号码：首页是否E化和关联E化第三步
     */
	@Override
	public String getSjhm() {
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
