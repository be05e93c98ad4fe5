/*
 * One category entry: a siteId used to match strip selections, a display label and a query code.
 * position stays -1 unless the four-argument constructor sets it.
 */
package com.zenmetec.app.ui.activity.guide;

public class GuideEntry {
	public int siteId;
	public String label;
	public String code;
	public int position = -1;
	
	public GuideEntry(int id, String label, String code) {
		this.siteId = id;
		this.label = label;
		this.code = code;
	}
	
	public GuideEntry(int position, int id, String label ,String code) {
		this.position = position;
		this.siteId = id;
		this.label = label;
		this.code = code;
	}
	
}
