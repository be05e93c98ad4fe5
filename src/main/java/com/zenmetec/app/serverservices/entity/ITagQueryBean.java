/*
 * Read-only pair of a tagid and a bqsx string, used as the element bound of ITagQueryResult.
 */
package com.zenmetec.app.serverservices.entity;

public interface ITagQueryBean {
    public String getTagid();

    public String getBqsx();
}
