/*
 * Models a cubic Bézier curve from four public TimedPoint fields and estimates its length by
 * sampling it. setPoints must be called, or all four fields assigned, before getLength. getLength
 * reads every point and evaluates bezierValue separately for the x and y coordinates.
 */
package com.zenmetec.app.ui.utils.curve;

public class BezierCurve {
	private static final int STEP_COUNTS = 10;

	public TimedPoint startPoint;
	public TimedPoint controlPoint1;
	public TimedPoint controlPoint2;
	public TimedPoint endPoint;

	public BezierCurve setPoints(TimedPoint startPoint, TimedPoint controlPoint1, TimedPoint controlPoint2, TimedPoint endPoint) {
		this.startPoint = startPoint;
		this.controlPoint1 = controlPoint1;
		this.controlPoint2 = controlPoint2;
		this.endPoint = endPoint;
		return this;
	}

	/**
	 * 计算曲线的长度
	 */
	public float getLength() {
		float length = 0;
		double prevX = 0;
		double prevY = 0;

		// Samples 11 points at t = 0, 0.1, ... 1.0 and sums the 10 straight chords between
		// neighbours, so the result never exceeds the true arc length. Example: start (0,0),
		// controls (0,0) and (3,4), end (3,4) lie on one line and give 5.
		for (int i = 0; i <= STEP_COUNTS; i++) {
			float t = (float) i / STEP_COUNTS;
			double x = bezierValue(t, startPoint.posX, controlPoint1.posX, controlPoint2.posX, endPoint.posX);
			double y = bezierValue(t, startPoint.posY, controlPoint1.posY, controlPoint2.posY, endPoint.posY);

			// The first sample has no predecessor, so the zero-initialised prev values never enter
			// a distance.
			if (i > 0) {
				double xDiff = x - prevX;
				double yDiff = y - prevY;
				length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
			}

			prevX = x;
			prevY = y;
		}

		return length;
	}

	/**
	 * 根据比例求解贝塞尔曲线上的值
	 */
	public double bezierValue(float t, float s, float c1, float c2, float e) {
		// Cubic Bernstein form: t = 0 yields s and t = 1 yields e. At t = 0.5 it yields (s + 3·c1
		// + 3·c2 + e) / 8, so 0, 0, 3, 3 gives 1.5.
		return s * (1.0 - t) * (1.0 - t) * (1.0 - t) + 3.0 * c1 * (1.0 - t) * (1.0 - t) * t + 3.0 * c2 * (1.0 - t) * t * t + e * t * t * t;
	}
}
