/*
 * Read-only view of one record through String getters only. Besides the raw fields it has several
 * Str-suffixed getters (hpzlStr, fzjgStr, jkbjStr, clbjStr), each next to a raw field of the same
 * stem.
 */
package com.zenmetec.app.serverservices.entity;

public interface ISuvBean {
    public String getHphm();
    public String getHpzl();
    public String getWfxw();
    public String getWfdz();
    public String getWfms();
    public String getGlbm();
    public String getWfsj();
    public String getFkje();
    public String getJkbj();
    public String getClbj();
    public String getWfjfs();
    public String getXh();
    public String getGxsj();
    public String getCjjg();
    public String getFzjg();
    public String getJsjg();
    public String getFsjg();
    public String getCljg();
    /**
     * cljg has sibling getters cljg1, cljg2, cljgmc and wrapCljg; the interface does not say how
     * they relate.
     */
    public String getCljg1();
    public String getCljg2();
    
    public String getCljgmc();
    public String getClsj();
    public String getCjjgmc();
    public String getDcbj();
    public String getWfzt();
    /**
     * No setters are declared, so every value comes only from the implementing object.
     */
    public String getHpzlStr();
    public String getJdsbh();
    public String getWrapCljg();
    public String getFzjgStr();
    public String getJkbjStr();
    public String getClbjStr();
    public String getWrapStr();
}
