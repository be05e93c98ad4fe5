/*
 * Generic result holding a prea list of IYyInitQxyyQueryBean subtypes plus String fields. sjhm and
 * wwlsh appear both here and on each list element.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYyInitQxyyQueryResult<T extends IYyInitQxyyQueryBean> {
    public List<T> getPrea();

    public String getQxyycs();

    public String getFzjg();

    public String getSjhm();

    public String getTimes();

    public String getWwlsh();

    public String getXm();

    public String getYwmc();

    public String getGnid();
}
