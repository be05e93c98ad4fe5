/*
 * Holds a start and end TimedPoint pair, filled in together by a setter that returns the builder
 * for chaining.
 */
package com.zenmetec.app.ui.utils.curve;

public class BezierBuilder {
	public TimedPoint startPoint;
	public TimedPoint endPoint;

	public BezierBuilder setPoints(TimedPoint startPoint, TimedPoint endPoint) {
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		return this;
	}
}
