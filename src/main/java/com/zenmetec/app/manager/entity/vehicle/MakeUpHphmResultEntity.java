/*
 * Empty Serializable type for the outcome of reissuing a number plate.
 */
package com.zenmetec.app.manager.entity.vehicle;

import java.io.Serializable;

/**
 * 补领号牌的结果
 */
public class MakeUpHphmResultEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
