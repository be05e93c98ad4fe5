/*
 * Read-only entry of kcdddh, kcmc, wddm and gps strings, with a select flag that has a setter.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYyKsddInfoBean {
    public String getKcdddh();

    public String getKcmc();

    public String getWddm();

    public String getGps();

    public boolean isSelect();

    public void setSelect(boolean select);
}
