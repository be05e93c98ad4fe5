/*
 * Generic result holding an int sfgx and a list bqz of ITagQueryBean subtypes.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface ITagQueryResult<T extends ITagQueryBean> {
    public int getSfgx();

    public List<T> getBqz();
}
