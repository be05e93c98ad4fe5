/*
 * Read-only query input of ksddqy, kskm, ksfs and a startTime/endTime pair, all Strings.
 */
package com.zenmetec.app.serverservices.entity;

public interface IYYGetzdKsxxParam {
    public String getKsddqy();

    public String getKskm();

    public String getKsfs();

    public String getStartTime();

    public String getEndTime();
   
}
