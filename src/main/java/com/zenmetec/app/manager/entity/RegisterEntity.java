/*
 * Bundles what one registration submits: driver, vehicle and user parameter objects plus bdlx, the
 * verification code, province and city, all public fields written and read directly with no
 * accessors or checks.
 */
package com.zenmetec.app.manager.entity;

import com.zenmetec.app.serverservices.entity.user.IRegistCheckuserdrvParam;
import com.zenmetec.app.serverservices.entity.user.IRegistCheckuservehParam;
import com.zenmetec.app.serverservices.entity.user.IRegistUserParam;

import java.io.Serializable;

public class RegisterEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public IRegistCheckuserdrvParam drvParam;
    public IRegistCheckuservehParam vehParam;
    public IRegistUserParam userParam;
    public String bdlx;
    public String verifycode;

    public String province;
    public String city;
}
