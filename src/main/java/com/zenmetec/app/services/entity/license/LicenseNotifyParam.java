/*
 * Bundles two strings, status and keyword, as query input behind ILicenseNotifyParam. They can be
 * given at construction or set afterwards, and the no-arg constructor leaves both null.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.ILicenseNotifyParam;

/**
 * <code>LicenseNotifyParam</code>
 * <p/>
 * 提醒信息查询参数<br>
 */
public class LicenseNotifyParam implements ILicenseNotifyParam {

    /**
     * Stores both values unchecked, so an empty or null keyword is kept as is.
     */
    public LicenseNotifyParam(String status, String keyword) {
        super();
        this.status = status;
        this.keyword = keyword;
    }

    public LicenseNotifyParam() {
        super();
    }

    private String status;

    private String keyword;

    @Override
    public void setStatus(String status) {
        this.status = status;

    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getKeyword() {
        return this.keyword;
    }
}
