/*
 * Single-getter parameter interface exposing one xh string.
 */
package com.zenmetec.app.serverservices.entity;

public interface IXHParam {
    public String getXh();
}
