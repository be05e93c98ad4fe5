/*
 * Serializable per-plate form of the count summary, with the same members as
 * ISurveilAllCountEntity plus hphm. Neither interface extends the other, so code handling both
 * must treat them as separate types.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface ISurveilCountEntity extends Serializable {
    public void setHphm(String hphm);

    public void setUpdate_date(String update_date);

    public void setPercentage(String percentage);

    public void setIllegalMost(String illegalMost);

    public void setCrossingSurveilMost(String crossingSurveilMost);

    public String getHphm();

    public String getUpdate_date();

    public String getPercentage();

    public String getIllegalMost();

    public String getCrossingSurveilMost();

    /**
     * Both arrays are plain String[]; nothing here ties an index in one array to an index in the
     * other.
     */
    public void setPerMonthSurveilCounts(String[] perMonthSurveilCounts);

    public void setSurveilTypes(String[] surveilTypes);

    public String[] getPerMonthSurveilCounts();

    public String[] getSurveilTypes();

    public void setYear(String year);

    public String getYear();

    /**
     * ljfk and ljwf are primitive ints, so an unset value cannot be told apart from zero by type
     * alone.
     */
    public void setLjfk(int ljfk);

    public void setLjwf(int ljwf);

    public int getLjfk();

    public int getLjwf();

}
