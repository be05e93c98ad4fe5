/*
 * Carries one subject from the booking check: a priority flag and a gnid string, both as public
 * fields.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

/**
 * 预约检查返回科目数据，科目1科目4
 */
public class DrvYyCheckKskm implements Serializable {

    private static final long serialVersionUID = -8692754326651440734L;

    public DrvYyCheckKskm() {
    }

    /**
     * Fills both fields at once; the no-argument constructor leaves priority false and gnid null.
     */
    public DrvYyCheckKskm(boolean priority, String gnid) {
        this.priority = priority;
        this.gnid = gnid;
    }

    /**优先考试**/
    public boolean priority;
    /**功能编号**/
    public String gnid;
}
