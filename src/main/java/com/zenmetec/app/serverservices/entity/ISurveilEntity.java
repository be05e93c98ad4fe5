/*
 * Serializable, mutable record of one entry: String fields with setters and getters, plus a
 * boolean hasVios flag.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface ISurveilEntity extends Serializable {
    /**
     * Under JavaBeans naming rules, setHasVios is a property setter but hasVios() is not a
     * recognised getter, because it lacks an is or get prefix.
     */
    public void setHasVios(boolean hasVios);

    public boolean hasVios();

    public void setFkje(String fkje);

    public void setWfjfs(String wfjfs);

    public void setWfdz(String wfdz);

    public void setWfsm(String wfsm);

    public void setWfsj(String wfsj);

    public void setCjbj(String cjbj);

    public void setClbj(String clbj);

    public void setJkbj(String jkbj);

    public void setXh(String xh);

    public String getFkje();

    public String getWfjfs();

    public String getWfdz();

    public String getWfsm();

    /**
     * getWfzt is read-only here: unlike the other String fields, no setWfzt is declared.
     */
    public String getWfzt();

    public String getWfsj();

    public String getCjbj();

    public String getClbj();

    public String getJkbj();

    public String getXh();
}
