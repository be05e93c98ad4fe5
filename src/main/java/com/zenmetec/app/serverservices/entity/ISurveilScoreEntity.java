/*
 * Serializable, mutable aggregate of two titles, a jszh string and many int counters and flags.
 * Each of its 17 setters has a matching getter.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface ISurveilScoreEntity extends Serializable {
    public void setTitle1(String title1);

    public void setTitle2(String title2);

    /**
     * bindDriverFlag and bindVehiceFlag are ints, not booleans, and the interface does not limit
     * which values they may take.
     */
    public void setBindDriverFlag(int bindDriverFlag);

    public void setBindVehiceFlag(int bindVehiceFlag);

    public void setWfts(int wfts);

    public void setFkje(int fkje);

    public void setBsjd(int bsjd);

    public void setYclwjk(int yclwjk);

    public void setWdxx(int wdxx);

    public void setLjjf(int ljjf);

    public void setJszyq(int jszyq);

    public void setJdcyq(int jdcyq);

    public void setJszdb(int jszdb);

    public void setJdcdb(int jdcdb);

    public void setWdjdc(int wdjdc);

    public void setWdjf(int wdjf);

    public void setJszh(String jszh);

    /**
     * The int getters can never return null, so an unset counter cannot be told apart from zero by
     * type alone.
     */
    public String getTitle1();

    public String getTitle2();

    public int getWdxx();

    public int getBindDriverFlag();

    public int getBindVehiceFlag();

    public int getWfts();

    public int getFkje();

    public int getYclwjk();
    
    public int getBsjd();

    public int getLjjf();

    public int getJszyq();

    public int getJdcyq();

    public int getJszdb();

    public int getJdcdb();

    public int getWdjdc();

    public int getWdjf();

    public String getJszh();
}
