/*
 * Holds a city check answer in three public fields: one YYCheckCityBean, a list of YYCheckPjBean
 * items and a list of further YYCheckCityBean entries.
 */
package com.zenmetec.app.services.entity.ksyy;

import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.services.entity.YYCheckPjBean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约查询是否在当前城市办事
 */
public class DrvYyCityResult implements Serializable {
    /**
     * Public with no accessors; callers read and assign it directly.
     */
    public YYCheckCityBean bdfzjg;
    public List<YYCheckPjBean> items;
    public List<YYCheckCityBean> ydcityList;
    private static final long serialVersionUID = 385013463890157266L;

}
