/*
 * Serializable holder of public fields for one vehicle entry, read and written directly; IUserInfo
 * exposes lists of it through getSimpleVehs and setSimpleVehs.
 */
package com.zenmetec.app.serverservices.entity.user;

import java.io.Serializable;

public class UserSimpleVeh implements Serializable{
	
    // 发证机关
    public String fzjg;
  			
  	// 号牌种类
    public String hpzl;

	// 号牌号码
    public String hphm;
  			
  	// 车辆状态
    public String zt;
  	
    public String ztStr;
  		
  	// 机动车所有人
    public String syr;
  		
   // 索引号
    public String xh;
    
    /**
     * A primitive boolean, so it defaults to false until set.
     */
    public boolean local;

}
