/*
 * Gathers the registration inputs, two password entries, personal and contact fields and xm1,
 * behind IRegistUserParam. The constructor fills eight of the nine fields, and xm1 is set
 * separately.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IRegistUserParam;

/**
 * 用户注册参数实现
 * 
 */
public class RegistUserParam implements IRegistUserParam{
	
	/**证件名称*/
    private String sfzmmc;
   	/**证件号码*/
    private String sfzmhm;
    /**密码*/
    private String password1;
    /**确认密码*/
    private String password2;
    /**姓名*/
    private String xm;
    /**手机号码*/
    private String sjhm;
    /**电子邮箱*/
    private String dzyx;
    /**发证机关*/
    private String fzjg;
    /**
     * The constructor does not take this field, so it stays null until setXm1 is called.
     */
    private String xm1;

    /**
     * There is no empty constructor, so every instance starts from these eight values. They are
     * all Strings matched by position, so each call must keep the order sfzmmc, sfzmhm, password1,
     * password2, xm, sjhm, dzyx, fzjg.
     */
    public RegistUserParam(String sfzmmc,String sfzmhm,String password1,String password2,
    		String xm,String sjhm,String dzyx,String fzjg){
        this.sfzmmc = sfzmmc;
        this.sfzmhm = sfzmhm;
        this.password1 = password1;
        this.password2 = password2;
        this.xm = xm;
        this.sjhm = sjhm;
        this.dzyx = dzyx;
        this.fzjg = fzjg;
    }

    @Override
    public String getSfzmmc() {
        return sfzmmc;
    }

    public void setSfzmmc(String sfzmmc) {
        this.sfzmmc = sfzmmc;
    }

    @Override
    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    /**
     * The two password fields are stored side by side and this class never compares them, so it
     * does not check whether they are equal.
     */
    @Override
    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    @Override
    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    @Override
    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    @Override
    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    @Override
    public String getDzyx() {
        return dzyx;
    }

    public void setDzyx(String dzyx) {
        this.dzyx = dzyx;
    }

    @Override
    public String getFzjg() {
        return fzjg;
    }

    public void setFzjg(String fzjg) {
        this.fzjg = fzjg;
    }

    @Override
    public String getXm1() {
        return xm1;
    }

    public void setXm1(String xm1) {
        this.xm1 = xm1;
    }
}
