/*
 * Generic result holding a sortNumber, a beforeTime and two lists: examsites bounded by
 * IYYExamsitesBean and kscclist bounded by IYYGlbmBean.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYYGetzdKsxxResult<E extends IYYExamsitesBean<? extends IYYKsccBean>, G extends IYYGlbmBean> {
    public String getSortNumber();

    public String getBeforeTime();

    public List<E> getExamsites();

    public List<G> getKscclist();

}
