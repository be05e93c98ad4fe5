/*
 * Read-only input of kskm, kscc, ksdd and ykrq strings.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYYSaveDrvYyParam {
    public String getKskm();

    public String getKscc();

    public String getKsdd();

    public String getYkrq();
}
