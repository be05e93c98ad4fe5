/*
 * Serializable, read-only entry of String fields, several with Str-suffixed twins, and a boolean
 * select flag that, unlike the one in IYYAreaBean, has no setter here.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface IYYKsccBean extends Serializable {
    public String getKscc();

    public String getKsccStr();

    public String getCcmc();

    public String getState();

    public String getStateStr();

    public String getKsrs();

    public String getYyrs();

    public String getYyqk();

    public String getLstdkkrs();

    public String getLstdyyrs();

    public boolean isSelect();
}
