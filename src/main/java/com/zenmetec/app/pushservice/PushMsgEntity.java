/*
 * Stores a push message as a row of table tb_push_msg through ORMLite, and is also the object Gson
 * fills from a message's JSON payload. Every field except isShow is a database column, and the
 * database generates id when a row is inserted. JSON keys that differ from the field names are
 * mapped with @SerializedName, for example createtime to messageTime. All accessors simply read or
 * write a field, except getMessageTime, which shortens the stored time text.
 */
package com.zenmetec.app.pushservice;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 消息对象.
 */
@DatabaseTable(tableName = "tb_push_msg")
public class PushMsgEntity {

	/** 主键  ID */
	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private String messageId;

	@DatabaseField
	@SerializedName("createtime")
	private String messageTime;

	@DatabaseField
	private String msgTarget;

	@DatabaseField
	private String title;
	@DatabaseField
	private String description;
	@DatabaseField
	@SerializedName("servicetype")
	private String serviceType;
	@DatabaseField
	@SerializedName("msgtype")
	private String messageType;
	@DatabaseField
	@SerializedName("contentid")
	private String contentId;

	@DatabaseField
	private String ck;

	private boolean isShow = false;

	/**
	 * Kept as an int column rather than a boolean and starts at 0, and isRead() returns that int
	 * as it is.
	 */
	@DatabaseField
	private int isRead = 0;

	/**
	 * ORMLite builds each row object through this no-argument constructor before it fills in the
	 * fields.
	 */
	public PushMsgEntity() {
		super();
	}

	/**
	 * Sets only the five display fields, leaving id, messageId, messageTime, msgTarget, ck and
	 * isRead at their defaults.
	 */
	public PushMsgEntity(String title, String description,
			String serviceType, String messageType, String contentId) {
		super();
		this.title = title;
		this.description = description;
		this.serviceType = serviceType;
		this.messageType = messageType;
		this.contentId = contentId;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getContentiId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMessageTime() {
		// Keeps the first two colon-separated parts, so "10:20:30" becomes "10:20", while null or
		// text without a colon is returned unchanged.
		String time = messageTime;
		if(time != null) {
			String[] arr = time.split(":");
			if(arr.length > 1) {
				time = new StringBuilder().append(arr[0]).append(":").append(arr[1]).toString();
			}
		}
		return time;
	}

	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}

	public int isRead() {
		return this.isRead;
	}

	public void setRead(int b) {
		this.isRead = b;
	}

	public String getMsgTarget() {
		return msgTarget;
	}

	public void setMsgTarget(String msgTarget) {
		this.msgTarget = msgTarget;
	}

	public String getCk() {
		return ck;
	}

	public void setCk(String ck) {
		this.ck = ck;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

}
