/*
 * Read-only record of String fields in which kscc, kskm and ksdd each have a Str-suffixed twin. It
 * is the element bound of prea in IYyInitQxyyQueryResult.
 */
package com.zenmetec.app.serverservices.entity;

/**
 * 取消再约预约初始化查询
 */
public interface IYyInitQxyyQueryBean {
    public String getLsh();

    public String getWwlsh();

    public String getKscc();

    public String getKsccStr();

    public String getKskm();

    public String getKskmStr();

    public String getKscx();

    public String getKsrq();

    public String getKsdd();

    public String getKsddStr();

    public String getGlbm();

    public String getSjhm();

    public String getQxyyrq();

    public String getZjcx();

}
