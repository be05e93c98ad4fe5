/*
 * Mutable query input carrying hpzl, hphm and year as Strings, each with a paired setter and
 * getter.
 */
package com.zenmetec.app.serverservices.entity;

public interface IStatisticParam {
    public void setHpzl(String hpzl);
    public void setHphm(String hphm);
    public String getHpzl();
    public String getHphm();
    public void setYear(String year);
    public String getYear();
}
