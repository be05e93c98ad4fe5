/*
 * Serializable per-plate summary made of hphm and hpzl Strings, a hasVios flag, and int counters
 * and amounts.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface ISurveilListEntity extends Serializable {
    public void setHasVios(boolean hasVios);

    public boolean hasVios();

    public void setHphm(String hphm);

    public void setHpzl(String hpzl);

    public void setHpColor(int hpColor);

    /**
     * Here fkje and wfjfs are int, whereas ISurveilEntity types them as String, so moving values
     * between the two means parsing or formatting.
     */
    public void setFkje(int fkje);

    public void setYclwjk(int yclwjk);

    public void setWclwfts(int wclwfts);

    public void setWfjfs(int wfjfs);

    public String getHphm();

    public String getHpzl();

    public int getYclwjk();

    public int getWclwfts();

    public int getWfjfs();

    public int getFkje();

    public int getHpColor();
}
