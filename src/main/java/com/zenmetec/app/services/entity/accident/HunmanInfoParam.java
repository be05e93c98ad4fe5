/*
 * Public string fields only; Serializable without serialVersionUID, so the runtime derives one
 * from the class.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 数据录入生成事故编号
 */
public class HunmanInfoParam implements Serializable {

	public String rybh;
	public String jsrzxbh;
	public String sfzmhm;
	public String jdczxbh;
	public String hpzl;
	public String hphm;

}
