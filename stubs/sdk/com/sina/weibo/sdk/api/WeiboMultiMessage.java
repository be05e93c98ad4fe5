// Stand-in for the Weibo SDK, which cannot be had here: a Weibo post of text and picture.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;
	public ImageObject imageObject;
}
