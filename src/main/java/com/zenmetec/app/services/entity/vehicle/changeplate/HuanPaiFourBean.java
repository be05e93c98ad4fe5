/*
 * Serializable holder for one public String field, clsbdh, which callers read and write directly.
 */
package com.zenmetec.app.services.entity.vehicle.changeplate;

import java.io.Serializable;

public class HuanPaiFourBean implements Serializable {
	
	
	private static final long serialVersionUID = 2769336073971879396L;
	
	public String clsbdh;

}
