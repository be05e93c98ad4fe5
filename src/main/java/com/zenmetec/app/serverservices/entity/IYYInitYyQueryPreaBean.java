/*
 * Read-only record of String fields in which kscc, kskm, ksdd and glbm each have a Str-suffixed
 * twin, plus an apply list of IKsccInfoBean subtypes. It fills the V slot of IYYInitYyQueryResult,
 * both as prea and as each element of prealist.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYYInitYyQueryPreaBean<T extends IKsccInfoBean> {
    public String getLsh();

    public String getYkrq();

    public String getKscc();

    public String getKsccStr();

    public String getKscx();

    public String getKskm();

    public String getKskmStr();

    public String getZt();

    public String getZtSr();

    public String getKsdd();

    public String getKsddStr();

    public String getKsqy();

    public String getYyrq();

    public String getGlbm();

    public String getGlbmStr();

    public String getWwlsh();

    public String getYyfs();

    public String getZkzmbh();

    public List<T> getApply();
}
