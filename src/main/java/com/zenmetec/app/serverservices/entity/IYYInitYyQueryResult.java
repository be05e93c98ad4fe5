/*
 * Generic result whose type parameters bind it to IYYTimeBean, IYYPersonBean, IYYKskmBean,
 * IYYInitYyQueryPreaBean and IYYAreaBean, alongside many String fields. The same V type serves
 * both the single prea and the prealist list.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYYInitYyQueryResult<T extends IYYTimeBean, P extends IYYPersonBean, K extends IYYKskmBean<? extends IDrvExamSiteBean, ? extends IYYAreaBean<? extends IDrvExamSiteBean>>, E extends IYYExamsitesBean<? extends IYYKsccBean>, V extends IYYInitYyQueryPreaBean<? extends IKsccInfoBean>, Q extends IYYAreaBean<? extends IDrvExamSiteBean>> {
    public T getTime();

    public P getPerson();

    public V getPrea();

    public List<V> getPrealist();

    /**
     * areas holds Q elements, while each K in appkskmlist carries its own areas list through
     * IYYKskmBean, so area data can appear at both levels.
     */
    public List<Q> getAreas();

    public List<K> getAppkskmlist();

    public String getSfpj();

    public String getYwlxStr();

    public String getFzjg();

    public String getSfxzksdd();

    public String getHzxz();

    public String getAppqxyy();

    public String getAppyybc();

    public String getZdkcsl();

    public String getYwmc();

    public String getGnid();
}
