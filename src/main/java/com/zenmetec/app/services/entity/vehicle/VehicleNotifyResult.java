package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleNotifyResult;

/**
 * This holder is filled through the interface setters. It has no ORMLite mapping, so nothing here
 * is persisted.
 */
public class VehicleNotifyResult implements IVehicleNotifyResult {

    /** 序号 */
    private String xh;

    /** 服务代码 */
    private String fwdm;

    /** 内容 */
    private String gznr;

    /** 创建时间 */
    private String cjsj;

    /** 服务类型代码 */
    private String fwlxdm;

    /** 信息来源 */
    private String xxly;

    /** 查看标记 */
    private String ckbj;

    /** 服务代码中文 */
    private String fwdmStr;

    /** 办理网站 */
    private String processUrl;

    /** 办理网站名称 */
    private String processName;

    /** 帮助网站 */
    private String helpUrl;

    /** 帮助网站名称 */
    private String helpName;

    /**
     * @param xh the xh to set
     */
    @Override
    public void setXh(String xh) {
        this.xh = xh;
    }

    /**
     * @param fwdm the fwdm to set
     */
    @Override
    public void setFwdm(String fwdm) {
        // fwdmStr is set separately. No code here derives it from fwdm, so the two can disagree.
        this.fwdm = fwdm;
    }

    /**
     * @param gznr the gznr to set
     */
    @Override
    public void setGznr(String gznr) {
        this.gznr = gznr;
    }

    /**
     * @param cjsj the cjsj to set
     */
    @Override
    public void setCjsj(String cjsj) {
        // cjsj is a String here, not a Date as in the other result classes. Whatever format
        // arrives is kept verbatim and never parsed.
        this.cjsj = cjsj;
    }

    /**
     * @param fwlxdm the fwlxdm to set
     */
    @Override
    public void setFwlxdm(String fwlxdm) {
        this.fwlxdm = fwlxdm;
    }

    /**
     * @param xxly the xxly to set
     */
    @Override
    public void setXxly(String xxly) {
        this.xxly = xxly;
    }

    /**
     * @param ckbj the ckbj to set
     */
    @Override
    public void setCkbj(String ckbj) {
        // ckbj is a String, so flag values are compared as text. No check limits which values are
        // accepted.
        this.ckbj = ckbj;
    }

    /**
     * @param fwdmStr the fwdmStr to set
     */
    @Override
    public void setFwdmStr(String fwdmStr) {
        this.fwdmStr = fwdmStr;
    }

    /**
     * @param processUrl the processUrl to set
     */
    @Override
    public void setProcessUrl(String processUrl) {
        // The URL is stored as given with no validation. A null or malformed value reaches
        // whatever later opens it.
        this.processUrl = processUrl;
    }

    /**
     * @param processName the processName to set
     */
    @Override
    public void setProcessName(String processName) {
        // processName, helpUrl and helpName are set independently of each other. Nothing ensures
        // both halves of a name and URL pair are present.
        this.processName = processName;
    }

    /**
     * @param helpUrl the helpUrl to set
     */
    @Override
    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * @param helpName the helpName to set
     */
    @Override
    public void setHelpName(String helpName) {
        this.helpName = helpName;
    }

    /**
     * @return the xh
     */
    @Override
    public String getXh() {
        return xh;
    }

    /**
     * @return the fwdm
     */
    @Override
    public String getFwdm() {
        return fwdm;
    }

    /**
     * @return the gznr
     */
    @Override
    public String getGznr() {
        return gznr;
    }

    /**
     * @return the cjsj
     */
    @Override
    public String getCjsj() {
        return cjsj;
    }

    /**
     * @return the fwlxdm
     */
    @Override
    public String getFwlxdm() {
        return fwlxdm;
    }

    /**
     * @return the xxly
     */
    @Override
    public String getXxly() {
        return xxly;
    }

    /**
     * @return the ckbj
     */
    @Override
    public String getCkbj() {
        return ckbj;
    }

    /**
     * @return the fwdmStr
     */
    @Override
    public String getFwdmStr() {
        return fwdmStr;
    }

    /**
     * @return the processUrl
     */
    @Override
    public String getProcessUrl() {
        return processUrl;
    }

    /**
     * @return the processName
     */
    @Override
    public String getProcessName() {
        return processName;
    }

    /**
     * @return the helpUrl
     */
    @Override
    public String getHelpUrl() {
        return helpUrl;
    }

    /**
     * @return the helpName
     */
    @Override
    public String getHelpName() {
        return helpName;
    }

}
