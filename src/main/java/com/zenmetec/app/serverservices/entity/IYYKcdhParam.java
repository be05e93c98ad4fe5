/*
 * Serializable, read-only query input of yyfs, ksqy, ksdd and kskm strings.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface IYYKcdhParam extends Serializable {
    public String getYyfs();

    public String getKsqy();

    public String getKsdd();

    public String getKskm();
}
