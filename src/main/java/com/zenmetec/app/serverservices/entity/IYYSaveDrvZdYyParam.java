/*
 * Read-only input of String fields plus a list of Strings named ykrqAndkscc.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IYYSaveDrvZdYyParam {
    public String getKsdd();

    public String getKsqy();

    public String getKsfs();

    public String getKskm();

    /**
     * ykrqAndkscc is a List of String rather than of IYkrqAndksccBean, so the interface fixes no
     * structure for each element.
     */
    public List<String> getYkrqAndkscc();

    public String getStartTime();

    public String getEndTime();

    public String getYyfs();
}
