/*
 * Read-only query input of kskm plus startTime and endTime, all Strings with no format fixed.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYYGetPlanParam {
    public String getKskm();

    public String getStartTime();

    public String getEndTime();
    
}
