/*
 * Read-only query input of eight String fields, including a kssj/jssj pair and fzjg.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYyExamPlanParam {
    public String getKscx();

    public String getKsdddh();

    public String getKssj();

    public String getJssj();

    public String getCsmc();

    public String getKskmbh();

    public String getZt();

    public String getFzjg();
}
