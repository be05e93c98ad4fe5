/*
 * Serializable pair of a zjcx string and a selection flag, both public mutable fields.
 */
package com.zenmetec.app.services.entity.license;

import java.io.Serializable;

public class DrvKsyyZjcxBean implements Serializable {


    private static final long serialVersionUID = -7093897713439847122L;

    public String zjcx;

    public boolean isSelect = false;

    public DrvKsyyZjcxBean(String zjcx){
        this.zjcx = zjcx;
    }

    /**
     * The one-argument constructor leaves isSelect at false; use this one to start a selected
     * entry.
     */
    public DrvKsyyZjcxBean(String zjcx, boolean isSelect){
        this.zjcx = zjcx;
        this.isSelect = isSelect;
    }
}
