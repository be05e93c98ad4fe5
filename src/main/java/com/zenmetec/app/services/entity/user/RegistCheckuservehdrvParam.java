/*
 * Combines the same four vehicle values as RegistCheckuservehParam with a dabh value for one
 * registration check. It can be built whole through the five-argument constructor, or built empty
 * and then filled by the setters.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IRegistCheckuservehdrvParam;

public class RegistCheckuservehdrvParam implements IRegistCheckuservehdrvParam {

    //车	号牌种类
    private String hpzl;
    //车	号牌号码
    private String hphm;
    //车	登记证书编号
    private String djzsbh;
    //车	发动机号
    private String fdjh;
    //档案编号
    private String dabh;

    /**
     * Leaves all five fields null, so the getters return null for any field not set afterwards.
     */
    public RegistCheckuservehdrvParam(){}


    /**
     * The same-typed String arguments are matched by position only, so each call must keep the
     * order hpzl, hphm, djzsbh, fdjh, dabh.
     */
    public RegistCheckuservehdrvParam(String hpzl, String hphm, String djzsbh, String fdjh, String dabh) {
        this.hpzl = hpzl;
        this.hphm = hphm;
        this.djzsbh = djzsbh;
        this.fdjh = fdjh;
        this.dabh = dabh;
    }

    @Override
    public String getHpzl() {
        return hpzl;
    }

    @Override
    public String getHphm() {
        return hphm;
    }

    @Override
    public String getDjzsbh() {
        return djzsbh;
    }

    @Override
    public String getFdjh() {
        return fdjh;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public void setDjzsbh(String djzsbh) {
        this.djzsbh = djzsbh;
    }

    public void setFdjh(String fdjh) {
        this.fdjh = fdjh;
    }

    @Override
    public String getDabh() {
        return dabh;
    }

    public void setDabh(String dabh) {
        this.dabh = dabh;
    }
}
