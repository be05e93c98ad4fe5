/*
 * Holds one feedback function option as a key and display value plus a selected flag, read and
 * changed only through the getters and setters that IFeedbackGnidsEntity declares.
 */
package com.zenmetec.app.services.entity.user.feedback;

import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackGnidsEntity;

/**
 * 反馈意见功能项：关键字与功能名称
 */
public class FeedbackGnidsEntity implements IFeedbackGnidsEntity {

	private static final long serialVersionUID = 1L;
	private String key;//关键字
	private String value;//功能名称
	/**
	 * Per-instance UI state that starts as false and changes only through setSelected; it is not
	 * tied to the key or value.
	 */
	private boolean selected;//是否选中

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
