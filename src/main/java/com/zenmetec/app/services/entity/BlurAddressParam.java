package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IBlurAddressParam;

/** 
 * 模糊地址请求参数
 * 
 */
public class BlurAddressParam implements IBlurAddressParam
{
    /** 查询所涉及的 省分简写 */
    private String prov;

    /** 查询所涉及的 城市简写 */
    private String city;

    /** 查询所涉及的 县，市、区、县级市简写 */
    private String county;

    /** 详细信息输入框的值 */
    private String detailInfo;

    /** 回调方法名，默认App12123*/
    private String callback = "App12123";

    /**
     * 构造函数
     * @param prov 查询所涉及的 省分简写
     * @param city 查询所涉及的 城市简写
     * @param county 查询所涉及的 县，市、区、县级市简写
     * @param detailInfo 详细信息输入框的值
     */
    public BlurAddressParam(String prov, String city, String county, String detailInfo)
    {
        // This explicit call only reaches Object. The constructor does not touch callback, so it
        // keeps the App12123 default.
        super();
        this.prov = prov;
        this.city = city;
        this.county = county;
        this.detailInfo = detailInfo;
    }

    /**
     * 获取 查询所涉及的 省分简写
     * @return prov 查询所涉及的 省分简写
     */
    @Override
    public String getProv()
    {
        return prov;
    }

    /**
     * 设置 查询所涉及的 省分简写
     * @param prov 查询所涉及的 省分简写
     */
    public void setProv(String prov)
    {
        this.prov = prov;
    }

    /**
     * 获取 查询所涉及的 城市简写
     * @return city 查询所涉及的 城市简写
     */
    @Override
    public String getCity()
    {
        return city;
    }

    /**
     * 设置 查询所涉及的 城市简写
     * @param city 查询所涉及的 城市简写
     */
    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * 获取 查询所涉及的 县或市级单位简写
     * @return county 查询所涉及的 县或市级单位简写
     */
    @Override
    public String getCounty()
    {
        return county;
    }

    /**
     * 设置 查询所涉及的 县或市级单位简写
     * @param county 查询所涉及的 县或市级单位简写
     */
    public void setCounty(String county)
    {
        this.county = county;
    }

    /**
     * 获取 详细信息输入框的值
     * @return detailInfo 详细信息输入框的值
     */
    @Override
    public String getDetailInfo()
    {
        return detailInfo;
    }

    /**
     * 设置 详细信息输入框的值
     * @param detailInfo 详细信息输入框的值
     */
    public void setDetailInfo(String detailInfo)
    {
        this.detailInfo = detailInfo;
    }

    /**
     * 获取 回调方法名 默认值为App12123
     * @return callback 回调方法名 默认值为App12123
     */
    @Override
    public String getCallback()
    {
        // Returns App12123 until setCallback is called. Passing null to setCallback replaces the
        // default with null rather than restoring it.
        return callback;
    }

    /**
     * 设置 回调方法名
     * @param callback 回调方法名
     */
    public void setCallback(String callback)
    {
        // There is no check here; a null or empty name is stored as given.
        this.callback = callback;
    }

}
