/*
 * Serializable holder of one html string, exposed through its getter only and null until filled
 * externally.
 */
package com.zenmetec.app.services.entity.exam;

import java.io.Serializable;

/**
 * 考场、自主约考路线详情页面：服务端返回的HTML内容
 */
public class ExamHtmlInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String html;

	public String getHtml() {
		return html;
	}
}
