/*
 * Holds one returned record of the ILicenseNotifyResult type: ten strings, a creation Date and an
 * int flag, each written by one setter and read by one getter with no computation or checks. It
 * has only the implicit no-arg constructor, so every field starts null or 0 until the caller fills
 * it. Which fields end up set depends entirely on that caller.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.ILicenseNotifyResult;

import java.util.Date;

/**
 * <code>LicenseNotifyResult</code>
 * <p/>
 * 提醒信息查询返回<br>
 */
public class LicenseNotifyResult implements ILicenseNotifyResult {

    private String xh;

    private String fwdm;

    private String gznr;

    /**
     * Stored by reference: the Date passed to setCjsj is the one getCjsj returns, so mutating it
     * elsewhere changes this record.
     */
    private Date cjsj;

    private String fwlxdm;

    private String xxly;

    /**
     * A primitive int that is 0 until set, so a missing value and an explicit 0 look the same to
     * readers.
     */
    private int ckbj;

    private String fwdmStr;

    private String processUrl;

    private String processName;

    private String helpUrl;

    private String helpName;

    @Override
    public void setXh(String string) {
        this.xh = string;
    }

    @Override
    public void setFwdm(String string) {
        this.fwdm = string;

    }

    @Override
    public void setGznr(String string) {
        this.gznr = string;

    }

    /**
     * Keeps the caller's Date instance itself, and passing null clears the value.
     */
    @Override
    public void setCjsj(Date string) {
        this.cjsj = string;

    }

    @Override
    public void setFwlxdm(String string) {
        this.fwlxdm = string;

    }

    @Override
    public void setXxly(String string) {
        this.xxly = string;

    }

    /**
     * Takes an int that is already converted; no text is parsed here.
     */
    @Override
    public void setCkbj(int parseInt) {
        this.ckbj = parseInt;

    }

    @Override
    public void setFwdmStr(String string) {
        this.fwdmStr = string;

    }

    @Override
    public void setProcessUrl(String string) {
        this.processUrl = string;

    }

    @Override
    public void setProcessName(String string) {
        this.processName = string;

    }

    @Override
    public void setHelpUrl(String string) {
        this.helpUrl = string;

    }

    @Override
    public void setHelpName(String string) {
        this.helpName = string;

    }

    @Override
    public String getXh() {
        return this.xh;
    }

    @Override
    public String getFwdm() {
        return this.fwdm;
    }

    @Override
    public String getGznr() {
        return this.gznr;
    }

    @Override
    public Date getCjsj() {
        return this.cjsj;
    }

    @Override
    public String getFwlxdm() {
        return this.fwlxdm;
    }

    @Override
    public String getXxly() {
        return this.xxly;
    }

    @Override
    public int getCkbj() {
        return this.ckbj;
    }

    @Override
    public String getFwdmStr() {
        return this.fwdmStr;
    }

    @Override
    public String getProcessUrl() {
        return this.processUrl;
    }

    @Override
    public String getProcessName() {
        return this.processName;
    }

    @Override
    public String getHelpUrl() {
        return this.helpUrl;
    }

    @Override
    public String getHelpName() {
        return this.helpName;
    }
}
