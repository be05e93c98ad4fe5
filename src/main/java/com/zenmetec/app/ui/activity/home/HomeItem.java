/*
 * Plain holder for one home entry, with public, unvalidated fields.
 */
package com.zenmetec.app.ui.activity.home;

/**
 * 首页顶部的一项：驾驶证、行驶证、交通违法、最新通知
 */
public class HomeItem {

	/**
	 * 类型，见HomeUtils.TYPE_*
	 */
	public int id;

	public String title;

	public int lineColor;

	public String text;
}
