/*
 * Mostly read-only record in which only myd and pjyj have setters, so they are the only two values
 * a caller can change on an item.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYYCheckPjBean {
    public String getLsh();

    public String getWwlsh();

    public String getKscx();

    public String getYkrq();

    public String getKskmStr();

    public String getMyd();

    public String getPjyj();

    public void setMyd(String myd);

    public void setPjyj(String pjyj);
}
