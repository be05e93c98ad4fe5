/*
 * Rounds a TimedPoint to integer coordinates and renders it as compact "x y" text. Value-based
 * equals and hashCode let points be compared or stored in hashed collections.
 */
package com.zenmetec.app.ui.utils.curve;

class IntPoint {
	final Integer x;
	final Integer y;

	/**
	 * Math.round on a float returns an int, so 2.5 becomes 3 and -2.5 becomes -2.
	 */
	public IntPoint(TimedPoint point) {
		x = Math.round(point.posX);
		y = Math.round(point.posY);
	}

	public IntPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public String toPairString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(x);
		// The separating space is dropped when y is negative, because the minus sign already
		// separates the numbers: (3, 4) gives "3 4" and (3, -4) gives "3-4".
		if (y >= 0) sb.append(" ");

		return sb.append(y).toString();
	}

	/**
	 * 相减
	 */
	public String subtract(IntPoint point) {
		// Returns the component-wise difference as text, not as a point: (5, 7) minus (2, 9) gives
		// "3-2".
		return new IntPoint(this.x - point.x, this.y - point.y).toString();
	}

	@Override
	public String toString() {
		return toPairString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IntPoint intPoint = (IntPoint) o;

		// The Integer fields are compared by value with equals, not by reference.
		if (!x.equals(intPoint.x)) return false;
		return y.equals(intPoint.y);

	}

	@Override
	public int hashCode() {
		int result = x.hashCode();
		result = 31 * result + y.hashCode();
		return result;
	}
}
