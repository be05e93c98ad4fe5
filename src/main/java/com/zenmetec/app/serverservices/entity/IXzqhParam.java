/*
 * Single-getter parameter interface exposing one xzqh string.
 */
package com.zenmetec.app.serverservices.entity;

public interface IXzqhParam {
    public String getXzqh();
}
