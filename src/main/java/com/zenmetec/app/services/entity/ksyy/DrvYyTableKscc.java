/*
 * Serializable cell for one exam session inside a DrvYyTable row. It holds counts, a status code,
 * display values, an optional sort-number result and a list of rs entries. Lists start empty
 * rather than null, and the status starts at "1". Nothing here recomputes the status from the
 * counts; each value changes only through its own setter or public field.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述	  : 查询预约考试查询   实体类    去查询   getGrids
 */
public class DrvYyTableKscc implements Serializable {
    private static final long serialVersionUID = 8086899026585885760L;




    /**
     * Starts as an empty list so callers can add without a null check; setJhxhs replaces the list
     * object entirely.
     */
    private List<String> jhxhs = new ArrayList<>();
    private int lstdkkrs;
    private int lstdyyrs;
    /**
     * The explicit 0 for kkrs and sqrs matches Java's default for int fields.
     */
    private int kkrs = 0;
    private int sqrs = 0;
    /**
     * New cells report "1" until setKscczt is called; the class never derives this value from kkrs
     * or sqrs.
     */
    private String kscczt = "1";
    //kscczt	string* 考试场次状态
    //0、过去
    //1、可约
    //2、满员

    private String ksccMc;
    private String kscc;
    private String sfyccc;


    /**
     * Null until setSortNumEntity is called, so check for null before reading it.
     */
    private  DrvYyGetSortNumResult sortNumEntity;

    /**
     * Empty by default; setRs swaps in the caller's list itself.
     */
    private List<DrvYyTableKsccRs> rs = new ArrayList<>();

    //满了后先获取序号，确定后再预约
    private boolean isSelect;


    public int getLstdkkrs() {
        return lstdkkrs;
    }

    public void setLstdkkrs(int lstdkkrs) {
        this.lstdkkrs = lstdkkrs;
    }

    public int getLstdyyrs() {
        return lstdyyrs;
    }

    public void setLstdyyrs(int lstdyyrs) {
        this.lstdyyrs = lstdyyrs;
    }

    public List<DrvYyTableKsccRs> getRs() {
        return rs;
    }

    public void setRs(List<DrvYyTableKsccRs> rs) {
        this.rs = rs;
    }

    /**
     * Static accessor for the serialization constant; it needs no instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<String> getJhxhs() {
        return jhxhs;
    }

    public void setJhxhs(List<String> jhxhs) {
        this.jhxhs = jhxhs;
    }

    public int getKkrs() {
        return kkrs;
    }

    public void setKkrs(int kkrs) {
        this.kkrs = kkrs;
    }

    public int getSqrs() {
        return sqrs;
    }

    public void setSqrs(int sqrs) {
        this.sqrs = sqrs;
    }

    public String getKscczt() {
        return kscczt;
    }

    public void setKscczt(String kscczt) {
        this.kscczt = kscczt;
    }

    public String getKsccMc() {
        return ksccMc;
    }

    public void setKsccMc(String ksccMc) {
        this.ksccMc = ksccMc;
    }

    public String getKscc() {
        return kscc;
    }

    public void setKscc(String kscc) {
        this.kscc = kscc;
    }

    public String getSfyccc() {
        return sfyccc;
    }

    public void setSfyccc(String sfyccc) {
        this.sfyccc = sfyccc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Named setSelect and isSelect in bean style for a boolean property, writing the isSelect
     * field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A single value kept apart from the jhxhs list; setting one does not update the other.
     */
    private String jhxh;

    public String getJhxh() {
        return jhxh;
    }

    public void setJhxh(String jhxh) {
        this.jhxh = jhxh;
    }

    /**
     * Public fields with no accessors, both null by default; pxh here is a String, unlike the int
     * pxh in DrvYySortNumInfo.
     */
    public String fullDate, pxh;

    public DrvYyGetSortNumResult getSortNumEntity() {
        return sortNumEntity;
    }

    public void setSortNumEntity(DrvYyGetSortNumResult sortNumEntity) {
        this.sortNumEntity = sortNumEntity;
    }
}
