/*
 * A Serializable holder of a single public String, clsbdh, with no behaviour.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class XuanHaoFourBean implements Serializable {
	private static final long serialVersionUID = 4262136262444652969L;
	public String clsbdh;
}
