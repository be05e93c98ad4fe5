/*
 * Read-only bundle of one mintime and five maxtime variants, all Strings with no format fixed.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYYTimeBean {
    public String getMintime();

    public String getMaxtime();

    public String getMaxtime1();

    public String getMaxtime2();

    public String getMaxtime3();

    public String getMaxtime4();
}
