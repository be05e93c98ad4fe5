/*
 * Holds one delay reason's id and name.
 */
package com.zenmetec.app.manager.entity.driver;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class DelayReasonTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;

    private boolean isOther;

    public boolean isOther() {
        // StringUtils.equals makes a null id return false instead of throwing.
        return StringUtils.equals(id, "9");
    }

}
