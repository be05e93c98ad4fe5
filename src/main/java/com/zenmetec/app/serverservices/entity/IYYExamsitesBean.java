/*
 * Serializable, read-only entry of String fields with a boolean checkStatus and a list of
 * IYYKsccBean subtypes bounded by K.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;
import java.util.List;

public interface IYYExamsitesBean<K extends IYYKsccBean> extends Serializable {
    public String getXh();

    public String getKskm();

    public String getKscc();

    public String getKsrq();

    public String getKkcx();

    public String getFzjg();

    public String getKcdddh();

    public String getKcmc();

    public String getWddm();

    public String getKkrs();

    public String getYyrs();

    public String getZt(); // 状态为0是无计划

    public String getZtStr(); // 状态为0在界面显示为暂停报名

    public String getZtStr2();

    public String getXzqh();

    public String getKsccStr();

    public String getMdzt();

    public String getKczt();

    /**
     * isCheckStatus has no setter, unlike isSelect and setSelect in IYYAreaBean.
     */
    public boolean isCheckStatus();

    /**
     * ksccstates is a typed list here, while IYYGetPlanResult declares getKsccstates as returning
     * a String.
     */
    public List<K> getKsccstates();

}
