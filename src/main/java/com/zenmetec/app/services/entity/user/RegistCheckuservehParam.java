/*
 * Bundles the four vehicle values hpzl, hphm, djzsbh and fdjh for a registration check. All four
 * arrive through the constructor, and the getters implement the interface.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IRegistCheckuservehParam;

public class RegistCheckuservehParam implements IRegistCheckuservehParam {


    private String hpzl;//	号牌种类
    private String hphm;//	号牌号码
    private String djzsbh;//	登记证书编号
    private String fdjh;//	发动机号

    /**
     * Arguments are stored in the order given with no checks, so swapping two of these same-typed
     * Strings at a call site compiles and goes unnoticed.
     */
    public RegistCheckuservehParam(String hpzl, String hphm, String djzsbh, String fdjh) {
        this.hpzl = hpzl;
        this.hphm = hphm;
        this.djzsbh = djzsbh;
        this.fdjh = fdjh;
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
}
