// Stand-in for the Weibo SDK, which cannot be had here: a failed Weibo call.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
