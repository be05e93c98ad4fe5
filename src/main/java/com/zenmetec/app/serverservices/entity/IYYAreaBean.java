/*
 * Groups a list of IDrvExamSiteBean subtypes under a ksqy code and ksqymc, with a select flag that
 * can be changed.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYYAreaBean<T extends IDrvExamSiteBean> {
    public String getKsqy();
    public String getKsqymc();
    public boolean isSelect();
    public void setSelect(boolean ck);
    public List<T> getSites();
}
