package com.zenmetec.app.services.entity;

/** 
 * 广告请求参数
 * 
 */
public class AdvertParam
{
    /** 所属省分编码*/
    public String sssf;

    /**广告板本 A 1版本，B 2版本*/
    public String ggbb;

    /**广告类别（0启动的广告  1交通广播页广告  2信息服务页广告）*/
    public String gglb;

    /**客户端上传的时间参数*/
    public String sjbb;

    /**图片尺寸*/
    public String tpcc;

    /**
     * 构造函数
     * @param tpcc 图片尺寸
     * @param gglb 广告类别
     * @param ggbb 广告板本
     */
    public AdvertParam(String tpcc, String gglb, String ggbb)
    {
        // sssf and sjbb are not set by this constructor and stay null until a caller assigns them.
        this.tpcc = tpcc;
        this.gglb = gglb;
        this.ggbb = ggbb;
    }
}
