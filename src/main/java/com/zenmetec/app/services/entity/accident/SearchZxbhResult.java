/*
 * Three public strings; with no serialVersionUID, the runtime computes one from the class.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 交警远程处理事故-查询执照编号结果<br/>
 */
public class SearchZxbhResult implements Serializable {

	public String hpzl;
	public String hphm;
	public String sfzmhm;
}
