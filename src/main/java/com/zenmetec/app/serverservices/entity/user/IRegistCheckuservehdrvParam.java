/*
 * Adds no members, so an implementation must supply getDabh and all four getters of
 * IRegistCheckuservehParam.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IRegistCheckuservehdrvParam extends IRegistCheckuserdrvParam, IRegistCheckuservehParam {

}
