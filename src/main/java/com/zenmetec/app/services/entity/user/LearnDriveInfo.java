/*
 * Read-only Serializable payload of nine value fields and eight separate *_key label strings, all
 * with getters only. zpurl has no label beside it.
 */
package com.zenmetec.app.services.entity.user;

import java.io.Serializable;

/**
 * 学习驾驶证明（电子学驾证）信息：各项内容及其显示标签
 */
public class LearnDriveInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String zpurl;//照片地址
    /**
     * The eight labels follow the same order as the values from xh onward, so the first label,
     * bh_key, lines up with xh and zjcxdh_key lines up with zjcx even though their names differ.
     */
    private String xh;//编号
    private String xm;//姓名
    private String xb;//性别
    /**
     * csrq, yxqs and yxqz are plain Strings, so no date parsing or formatting happens in this
     * class.
     */
    private String csrq;//出生日期
    private String sfzmhm;//身份证明号码
    private String zjcx;//准驾车型
    private String yxqs;//有效期始
    private String yxqz;//有效期止
    /**
     * The labels are data rather than constants, so the displayed captions can change without
     * changing code.
     */
    private String bh_key;//编号标签
    private String xm_key;//姓名标签
    private String xb_key;//性别标签
    private String csrq_key;//出生日期标签
    private String sfzmhm_key;//身份证明号码标签
    private String zjcxdh_key;//准驾车型代号标签
    private String yxqqsrq_key;//有效期起始日期标签
    private String yxqjzrq_key;//有效期截止日期标签

    public String getZpurl() {
        return zpurl;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public String getZjcx() {
        return zjcx;
    }

    public String getYxqs() {
        return yxqs;
    }

    public String getYxqz() {
        return yxqz;
    }

    public String getBh_key() {
        return bh_key;
    }

    public String getXm_key() {
        return xm_key;
    }

    public String getXb_key() {
        return xb_key;
    }

    public String getCsrq_key() {
        return csrq_key;
    }

    public String getSfzmhm_key() {
        return sfzmhm_key;
    }

    public String getZjcxdh_key() {
        return zjcxdh_key;
    }

    public String getYxqqsrq_key() {
        return yxqqsrq_key;
    }

    public String getYxqjzrq_key() {
        return yxqjzrq_key;
    }
}
