/*
 * Mutable set of four int totals. ISurveilListEntity declares the same int members, but neither
 * interface extends the other.
 */
package com.zenmetec.app.serverservices.entity;

public interface IUntreatedSurveilEntity {
    public void setWclwfts(int wclwfts);

    public void setWfjfs(int wfjfs);

    public void setFkje(int fkje);
    
    public void setYclwjk(int yclwjk);
    
    public int getWclwfts();
    
    public int getWfjfs();
    
    public int getFkje();
    
    public int getYclwjk();
}
