/*
 * Holds a circle's integer center, float radius, an optional Integer index and a selection flag,
 * and tests whether an integer point lies strictly inside it.
 */
package com.zenmetec.app.ui.entity;

/**
  * 描述：圆形区域
  */
public class CircleArea {
	
	private int centerX;
	private int centerY;
	private float radius;
	private Integer index;
	private boolean selected;
	
	public int getCenterX() {
		return centerX;
	}
	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}
	public int getCenterY() {
		return centerY;
	}
	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}
	public float getRadius() {
		return radius;
	}
	public void setRadius(float radius) {
		this.radius = radius;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	/**
	 * Compares the distance from (x, y) to the center with the radius, so a point exactly on the
	 * edge is outside: center (0,0), radius 5 and point (3,4) give distance 5 and return false.
	 */
	public boolean containsPoint(int x , int y){
		return (Math.sqrt((x - centerX) * (x - centerX) + (y - centerY)
				* (y - centerY)) < radius);
	}
}
