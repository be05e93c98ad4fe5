/*
 * A 2D float point stamped with the wall-clock time it was set, used to derive distance and speed
 * between two captured points.
 */
package com.zenmetec.app.ui.utils.curve;

/**
 * 平面坐标上的一点
 */
public class TimedPoint {
	public float posX;
	public float posY;
	public long timeMillis;

	public TimedPoint set(float x, float y) {
		this.posX = x;
		this.posY = y;
		// Each call re-stamps the time, so speed depends on when set was called, not on when the
		// coordinates were produced.
		this.timeMillis = System.currentTimeMillis();
		return this;
	}

	/**
	 * 计算点距离另一个点的速度
	 */
	public float speedTo(TimedPoint end) {
		// Speed is distance per millisecond and is positive when this point was set after end. The
		// long time difference is converted to float for the division.
		float speed = distanceTo(end) / (this.timeMillis - end.timeMillis);
		// NaN is the only float not equal to itself. It arises when both the distance and the time
		// difference are zero.
		if (speed != speed) {
			// 速度为 NaN 时置 0
			speed = 0;
		}
		return speed;
	}

	/**
	 * 计算两个点之间的距离
	 */
	public float distanceTo(TimedPoint end) {
		return (float) Math.sqrt(Math.pow(end.posX - posX, 2) + Math.pow(end.posY - posY, 2));
	}
}
