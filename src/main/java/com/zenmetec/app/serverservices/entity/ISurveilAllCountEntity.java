/*
 * Mutable count summary holding String fields, two String arrays and two int totals. Unlike
 * ISurveilCountEntity, it has no hphm and is not declared Serializable.
 */
package com.zenmetec.app.serverservices.entity;

public interface ISurveilAllCountEntity {
    public void setUpdate_date(String update_date);

    public void setPercentage(String percentage);

    public void setIllegalMost(String illegalMost);

    public void setCrossingSurveilMost(String crossingSurveilMost);

    public String getUpdate_date();

    public String getPercentage();

    public String getIllegalMost();

    public String getCrossingSurveilMost();

    /**
     * perMonthSurveilCounts and surveilTypes are String arrays; the interface fixes no length for
     * either and no pairing between their elements.
     */
    public void setPerMonthSurveilCounts(String[] perMonthSurveilCounts);

    public void setSurveilTypes(String[] surveilTypes);

    public String[] getPerMonthSurveilCounts();

    public String[] getSurveilTypes();

    public void setYear(String year);

    public String getYear();

    /**
     * ljfk and ljwf are primitive ints, so unlike the String fields they can never be null.
     */
    public void setLjfk(int ljfk);

    public void setLjwf(int ljwf);

    public int getLjfk();

    public int getLjwf();

}
