/*
 * Read-only record of twelve String fields, with sfzmmc paired with an sfzmmcStr variant; it fills
 * the P slot of IYYInitYyQueryResult.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYYPersonBean {
    public String getSfzmhm();

    public String getSfzmmc();

    public String getSfzmmcStr();

    public String getXm();

    public String getSjhm();

    public String getZkcx();

    public String getDzyx();

    public String getGlbm();

    public String getXzqh();

    public String getLxzsxxdz();

    public String getLsh();

    public String getKsyy();
}
