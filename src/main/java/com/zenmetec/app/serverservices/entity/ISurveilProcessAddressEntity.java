/*
 * Serializable, mutable record of a company entry: name, address, phone, distance, scope,
 * coordinates and work_time, all as Strings. Several properties use snake_case names in their
 * accessors.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface ISurveilProcessAddressEntity extends Serializable {
    public void setCompany_name(String company_name);

    public void setCompany_address(String company_address);

    public void setPhone(String phone);

    public void setDistance(String distance);

    public void setScope(String scope);

    /**
     * latitude and longitude are Strings, and the interface fixes no format, so any numeric use
     * must parse them first.
     */
    public void setLatitude(String latitude);

    public void setLongitude(String longitude);

    public void setWork_time(String work_time);

    public String getCompany_name();

    public String getCompany_address();

    public String getPhone();

    public String getDistance();

    public String getScope();

    public String getLatitude();

    public String getLongitude();

    public String getWork_time();
}
