/*
 * Mutable record of twelve String values, each with a getter and a setter; it does not extend
 * Serializable.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehicleNotifyResult {
	
	public String getFwlxdm();
	
	public void setFwlxdm(String fwlxdm);
	
	public String getFwdm();
	
	public void setFwdm(String fwdm);
	
	public String getXh();
	
	public void setXh(String xh);
	
	public String getCkbj();
	
	/**
	 * The setter's parameter is named bckb, but it is the value that getCkbj returns.
	 */
	public void setCkbj(String bckb);
	
	/**
	 * cjsj is a String here, unlike the Date cjsj in IVehicleForcesResult, so no date conversion
	 * happens through this type.
	 */
	public String getCjsj();
	
	public void setCjsj(String cjsj);
	
	public String getGznr();
	
	public void setGznr(String gznr);
	
	public String getXxly();
	
	public void setXxly(String xxly);

	/**
	 * Nothing in the interface links fwdmStr to fwdm, so setting one leaves the other as it was.
	 */
	public String getFwdmStr();

	public void setFwdmStr(String fwdmStr);

	public String getProcessName();

	public void setProcessName(String processName);

	public String getProcessUrl();

	public void setProcessUrl(String processUrl);

	public String getHelpName();

	public void setHelpName(String helpName);

	public String getHelpUrl();

	public void setHelpUrl(String helpUrl);

}
