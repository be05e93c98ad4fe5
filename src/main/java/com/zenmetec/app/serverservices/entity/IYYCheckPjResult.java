/*
 * Generic result pairing a list of IYYCheckPjBean items with an sfpj string.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYYCheckPjResult<T extends IYYCheckPjBean> {
    public List<T> getItems();

    public String getSfpj();
}
