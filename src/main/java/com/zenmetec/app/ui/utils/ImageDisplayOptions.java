/*
 * Gives the image-loader display options from ImageOptions.defaultOptions under the name
 * getDefault.
 */
package com.zenmetec.app.ui.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenmetec.app.ui.utils.display.ImageOptions;

/**
 * 图片显示参数，同{@link ImageOptions}
 */
public class ImageDisplayOptions extends ImageOptions {

	public static DisplayImageOptions getDefault() {
		return defaultOptions();
	}
}
