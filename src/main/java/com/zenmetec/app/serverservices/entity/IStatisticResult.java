/*
 * Serializable, mutable record whose fields (hphm, hpzl, tjnf, wffz, wfjfs, fkje, wfsm, wfsl) are
 * all typed String and each have one setter and one getter. It is the element bound of the list in
 * IStatisticListResult.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface IStatisticResult extends Serializable {
    public void setHphm(String hphm);

    public void setHpzl(String hpzl);

    public void setTjnf(String tjnf);

    public void setWffz(String wffz);

    public void setWfjfs(String wfjfs);

    public void setFkje(String fkje);

    public String getHphm();

    public String getHpzl();

    public String getTjnf();

    public String getWffz();

    public String getWfjfs();

    public String getFkje();

    /**
     * wfsm and wfsl are declared after the getter block but follow the same String setter/getter
     * pattern as the fields above.
     */
    public void setWfsm(String wfsm);

    public String getWfsm();

    public void setWfsl(String wfsl);

    public String getWfsl();

}
