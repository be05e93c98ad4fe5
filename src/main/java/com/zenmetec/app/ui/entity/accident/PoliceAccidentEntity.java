/*
 * A serializable holder for three string fields of an accident record.
 */
package com.zenmetec.app.ui.entity.accident;

import java.io.Serializable;

public class PoliceAccidentEntity implements Serializable {

	/** 事故发生时间 */
	public String sgfssj;
	
	/** 处理方式 */
	public String clfs;
	
	/** 发证机关 */
	public String fzjg;
}
