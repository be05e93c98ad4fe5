/*
 * Generic read-only view of a user's detailed record, combining many string fields, two typed
 * lists, two boolean flags and one Date.
 */
package com.zenmetec.app.serverservices.entity.user;

import com.zenmetec.app.serverservices.entity.license.ILicenseInfoResult;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleInfo;

import java.util.Date;
import java.util.List;

/**
 * L and V bind getDrvs and getVehs to concrete license and vehicle result types, so callers get
 * typed lists without casts.
 */
public interface IUserDetailInfo<L extends ILicenseInfoResult, V extends IVehicleInfo> {
	
    String getLxzsxzqh();
	 
	 String getCzlx();
	 
	 String getGlbm();
	 
	 String getZclx();
	 
	 String getUsername();
	 
	 String getMm();
	
	 String getSzzszz();
	
	 String getSzzsmy();
	
	 String getSzzsid();  
	 
	 List<L> getDrvs();
     
     List<V> getVehs();
     
     String getFzjg();

     /**
      * isSsoLogin and isRoaming return primitive booleans, so implementations cannot report a null
      * or unknown state for either flag.
      */
     public boolean isSsoLogin();
     
     public boolean isRoaming();
     
     String getBindtype();
     
     String getDwsxStr();
     
     String getJlztStr();
     
     String getYhlxStr();
     
     String getZtStr();
     
     String getModal();
     
     Date getSqrq();
     

}
