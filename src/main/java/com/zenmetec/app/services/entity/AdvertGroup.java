package com.zenmetec.app.services.entity;

import java.io.Serializable;

/** 
 * 广告组
 * 
 */
public class AdvertGroup implements Serializable
{
    /**UID*/
    private static final long serialVersionUID = -8071120706425025658L;

    /**开始时间*/
    public String kssj;

    /**结束时间 */
    public String jssj;

    /**展示时间 */
    public String zssj;

    /**图片地址*/
    public String tpdz;

    /**图片链接*/
    public String tzlj;

    /** 图片类别：外链广告：'W',图文广告：'T'，APP资讯：'A' */
    public String tzlb;

}
