/*
 * Read-only plan entry of String fields with a ccs list of IYYKsccBean subtypes. ksrs, yyrs,
 * lstdkkrs and lstdyyrs are declared both here and on each IYYKsccBean element.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYyExamPlanInfoResult<T extends IYYKsccBean> {
    public String getXh();

    public String getKscx();

    public String getKsdddh();

    public String getKsdd();

    public String getLstdkkrs();

    public String getLstdyyrs();

    public String getKsrq();

    public String getKsrs();

    public String getYyrs();

    public List<T> getCcs();
}
