/*
 * Seven read-only String getters for one entry, plus a getter that returns the photos as a List of
 * Strings.
 */
package com.zenmetec.app.serverservices.entity.violation;

import java.util.List;

public interface ISurveilDetailResult {

    public String getWfsj();

    public String getWfdz();

    public String getWfxw();

    public String getWfjfs();

    public String getFkje();

    public String getWfms();

    public String getCljgmc();

    public List<String> getPhotos();
}
