/*
 * Serializable result holding jbbh, sgfssj and sfshxczp as public strings.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 事故交警远程处理--保存事故地点返回
 * */
public class SavePointResult implements Serializable{

	private static final long serialVersionUID = 7372810445868428578L;

	public SavePointResult() {
	}
	/**
	 * Sets only jbbh and sgfssj; sfshxczp stays null until assigned.
	 */
	public SavePointResult(String jbbh,String sgfssj){
		this.jbbh=jbbh;
		this.sgfssj=sgfssj;
	}
	public String jbbh;//基本编号
	public String sgfssj;//事故发生时间
	public String sfshxczp; //是否审核现场照片（0 - 不审核 1- 审核）
}
