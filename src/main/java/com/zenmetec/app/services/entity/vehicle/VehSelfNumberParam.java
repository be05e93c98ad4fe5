/*
 * Wraps one String of numbers, passed in through the only constructor.
 */
package com.zenmetec.app.services.entity.vehicle;

public class VehSelfNumberParam {

	public String numbers;

	public VehSelfNumberParam(String numbers) {
		super();
		this.numbers = numbers;
	}
}
