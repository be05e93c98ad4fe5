/*
 * Mutable result with a getter and setter per property. Most properties are strings, plus a Date
 * and an int.
 */
package com.zenmetec.app.serverservices.entity.license;

import java.util.Date;

public interface ILicenseNotifyResult {
	String getXxly();

	void setXxly(String xxly);

	String getXh();

	void setXh(String xh);

	Date getCjsj();

	void setCjsj(Date cjsj);

	/**
	 * getProcessName with getProcessUrl, and getHelpName with getHelpUrl, form two name and URL
	 * pairs. Each value is set independently.
	 */
	String getProcessUrl();

	void setProcessUrl(String processUrl);

	/**
	 * getFwdmStr is its own property beside getFwdm, with no defined link between them.
	 */
	String getFwdmStr();

	void setFwdmStr(String fwdmStr);

	String getFwlxdm();

	void setFwlxdm(String fwlxdm);

	String getHelpUrl();

	void setHelpUrl(String helpUrl);

	String getProcessName();

	void setProcessName(String processName);

	String getHelpName();

	void setHelpName(String helpName);

	String getGznr();

	void setGznr(String gznr);

	String getFwdm();

	void setFwdm(String fwdm);

	/**
	 * getCkbj is a primitive int, so it cannot be null.
	 */
	int getCkbj();

	void setCkbj(int ckbj);
}
