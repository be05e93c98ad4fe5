// Stand-in for the Weibo SDK, which cannot be had here: the text of a Weibo post.
package com.sina.weibo.sdk.api;

public class TextObject {

	public String text;
	public String actionUrl;
}
