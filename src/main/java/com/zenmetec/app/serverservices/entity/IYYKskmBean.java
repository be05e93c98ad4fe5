/*
 * Read-only subject entry with a kskmValue/kskmDesc pair and two lists: areas of IYYAreaBean
 * subtypes and drvExamSite of IDrvExamSiteBean subtypes.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYYKskmBean<K extends IDrvExamSiteBean, X extends IYYAreaBean<? extends IDrvExamSiteBean>> {
    public String getKskmValue();

    public String getKskmDesc();

    public List<X> getAreas();

    public List<K> getDrvExamSite();
}
