/*
 * Entry pairing kskmbh and kskmmc with a kcs list of IYyKsddInfoBean subtypes. Each element of
 * that list carries its own select flag alongside the one declared here.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYyKskmAndKsddBean<T extends IYyKsddInfoBean> {
    public String getKskmbh();

    public String getKskmmc();

    public List<T> getKcs();

    public boolean isSelect();

    public void setSelect(boolean select);
}
