/*
 * Read-only Serializable record of four strings, jh, xm, zkcx and zplj, each with only a getter.
 */
package com.zenmetec.app.services.entity.exam;

import java.io.Serializable;

/**
 * 考试员信息：警号、姓名、准考车型、照片路径
 */
public class ExaminerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jh;//警号
	private String xm;//姓名
	private String zkcx;//准考车型
	private String zplj;//照片路径

	public String getJh() {
		return jh;
	}

	public String getXm() {
		return xm;
	}

	public String getZkcx() {
		return zkcx;
	}

	public String getZplj() {
		return zplj;
	}
}
