/*
 * Pairs a queue position, as a DrvYySortNumInfo, with its xh identifier and a ksccMc name string.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

/**
 * 获取网络预约等待顺序的结果类
 */

public class DrvYyGetSortNumResult implements Serializable {

    private static final long serialVersionUID = 6386149825051584082L;

    private String xh;
    private DrvYySortNumInfo sorts;
    private String ksccMc;

    public DrvYyGetSortNumResult() {
    }

    /**
     * Sets only xh and sorts; ksccMc stays null until setKsccMc is called.
     */
    public DrvYyGetSortNumResult(String xh, DrvYySortNumInfo info) {
        this.xh = xh;
        this.sorts = info;
    }

    public DrvYySortNumInfo getSorts() {
        return sorts;
    }

    public void setSorts(DrvYySortNumInfo sorts) {
        this.sorts = sorts;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getKsccMc() {
        return ksccMc;
    }

    public void setKsccMc(String ksccMc) {
        this.ksccMc = ksccMc;
    }
}
