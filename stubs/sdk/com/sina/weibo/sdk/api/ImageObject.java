// Stand-in for the Weibo SDK, which cannot be had here: the picture of a Weibo post.
package com.sina.weibo.sdk.api;

public class ImageObject {

	public String imagePath;
	public String actionUrl;
}
