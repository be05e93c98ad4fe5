/*
 * Serializable holder for one sort-number entry of an exam session, pairing a position pxh with a
 * count kkrs. getPxhColor turns these two ints into a two-value code; the other members are plain
 * accessors.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;

/**
 * 描述	  : 考试预约排序请求   实体类
 */
public class DrvYySortNumInfo implements Serializable {
    private static final long serialVersionUID = 3984190096201874319L;

    private int kkrs;
    private long kscc;
    private String ksrq;
    private int pxh;
    private String pxsj;
    private String wwlsh;
    private String xh;
    private String xz;


    /**
     * Returns "1" when pxh is at most kkrs, otherwise "2". For example, pxh 5 and kkrs 5 gives
     * "1", and pxh 6 gives "2". Both ints default to 0, so an entry that was never filled in gives
     * "1".
     */
    public String getPxhColor(){
        try{
            if(pxh <= kkrs){
                return "1";
            }else {
                return "2";
            }
        }catch (Exception e){}
        return "1";
    }

    public int getKkrs() {
        return kkrs;
    }

    public void setKkrs(int kkrs) {
        this.kkrs = kkrs;
    }

    public long getKscc() {
        return kscc;
    }

    public void setKscc(long kscc) {
        this.kscc = kscc;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public int getPxh() {
        return pxh;
    }

    public void setPxh(int pxh) {
        this.pxh = pxh;
    }

    public String getPxsj() {
        return pxsj;
    }

    public void setPxsj(String pxsj) {
        this.pxsj = pxsj;
    }

    public String getWwlsh() {
        return wwlsh;
    }

    public void setWwlsh(String wwlsh) {
        this.wwlsh = wwlsh;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }
}
