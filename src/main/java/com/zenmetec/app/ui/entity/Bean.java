package com.zenmetec.app.ui.entity;

import java.io.Serializable;

/**
 * 描述：在Intent/Bundle中传递任意对象的包装
 */
public class Bean implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	/** 被包装的对象 */
	private Object obj;

	public Bean(Object obj) {
		super();
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}
}
