/*
 * Builds Universal Image Loader display options on each call. One set is cached in memory and on
 * disk, and the other is uncached and uses caller-supplied BitmapFactory decode options.
 */
package com.zenmetec.app.ui.utils.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * 描述: 提供项目中相关图片的配置参数。ImageOptions
 */

public class ImageOptions {

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread.
     */
    public static DisplayImageOptions defaultOptions() {
        return  new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .build();
    }

    /**
     * Nothing is cached, so every display decodes again with opts; IN_SAMPLE_POWER_OF_2
     * downsamples only by factors of two.
     */
    public static DisplayImageOptions withDecodeOptions(BitmapFactory.Options opts) {
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .decodingOptions(opts)
                .build();
    }
}
