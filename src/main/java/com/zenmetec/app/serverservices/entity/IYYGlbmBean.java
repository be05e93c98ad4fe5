/*
 * Read-only triple of glbm, dmz and dmsm1 strings; it is the element bound of kscclist in
 * IYYGetzdKsxxResult.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYYGlbmBean {
    public String getGlbm();

    public String getDmz();

    public String getDmsm1();
}
