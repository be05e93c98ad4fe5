package com.zenmetec.app.ui.utils.advert;

import android.os.Handler;
import android.os.Message;

import com.zenmetec.app.common.utils.ConfigKey;
import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.ui.utils.ApkDownloader;

/**
 * Stores filePath under AdvertImgUrl. processResult compares it with the file name, and
 * showLocalAdvert needs it non-blank. Codes other than ApkDownloader.MSG_FINISHED and MSG_FAILED leave the key unchanged.
 */
class AdvertImageHandler extends Handler {

	AdvertImageHandler(AdvertLocator owner, String path) {
		this.owner=owner;
        	this.filePath=path;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ApkDownloader.MSG_FINISHED) {
                //写入本地相对路径
                PrefsHelper.getInstance().put(ConfigKey.AdvertImgUrl.getConfigKey(), filePath);
            } else if (msg.what == ApkDownloader.MSG_FAILED) {
                PrefsHelper.getInstance().put(ConfigKey.AdvertImgUrl.getConfigKey(),"");
            }
        }

        final AdvertLocator owner;
        private final String filePath;
    }
