/*
 * Two read-only String getters, jdsbh and ddh.
 */
package com.zenmetec.app.serverservices.entity.violation;

public interface ISurveilGetJdsDetailParam {
    public String getJdsbh();
    public String getDdh();
}
