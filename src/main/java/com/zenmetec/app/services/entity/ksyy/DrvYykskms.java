/*
 * Read-only Serializable code item that pairs dmz with dmsm1; both have getters only and stay null
 * unless set from outside.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

/**
 * 预约考试科目代码：代码值与科目说明
 */
public class DrvYykskms implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dmz;//代码值
    private String dmsm1;//科目说明

    public String getDmz() {
        return dmz;
    }

    public String getDmsm1() {
        return dmsm1;
    }
}
