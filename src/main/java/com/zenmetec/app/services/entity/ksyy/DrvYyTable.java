/*
 * Serializable row for one date in an exam-booking table, holding that date's list of session
 * cells in grids plus a few display values. isEmptyGrids lets callers skip rows that have no
 * cells.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述	  : 查询预约考试查询   实体类    去查询
 */
public class DrvYyTable implements Serializable {

    private static final long serialVersionUID = -3009853037708851337L;

    private String ksrq;

    private int xqj;

    /**
     * Starts as an empty ArrayList, so getGrids is non-null unless setGrids(null) is called.
     */
    private List<DrvYyTableKscc> grids = new ArrayList<>();

    private String ggsj;

    private boolean checkStatus;

    /**
     * A public field with no accessor; it is read and written directly and is null by default.
     */
    public String monthStr;

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public int getXqj() {
        return xqj;
    }

    public void setXqj(int xqj) {
        this.xqj = xqj;
    }

    public List<DrvYyTableKscc> getGrids() {
        return grids;
    }

    public void setGrids(List<DrvYyTableKscc> grids) {
        this.grids = grids;
    }

    public String getGgsj() {
        return ggsj;
    }

    public void setGgsj(String ggsj) {
        this.ggsj = ggsj;
    }


    /**
     * True for both a null list and an empty one; size is never negative, so the <= 0 test matches
     * only 0.
     */
    public boolean isEmptyGrids(){
        return this.grids == null || this.grids.size() <= 0;
    }
}
