/*
 * Receives the AdvertLoader outcome for an AdvertLocator. A result replaces the cached advert data
 * and goes to processResult, and both success and error cancel the locator's pending request.
 */
package com.zenmetec.app.ui.utils.advert;

import com.zenmetec.app.communication.jsonclient.DateUtils2;
import com.zenmetec.app.services.entity.AdvertResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.List;

class AdvertResultListener implements AdvertLoader.AdvertCallback {

	AdvertResultListener(AdvertLocator owner) {
        	this.owner=owner;
        }
        @Override
        public void onSuccess(Object data) {
            if (data != null && data instanceof AdvertResult) {
                // Deleting every cached AdvertResult first leaves this one as the last entry,
                // which showLocalAdvert picks.
                List<AdvertResult> btsea = BufService.get().bufdataes(AdvertResult.class);// 获取已缓存的广告数据
                BufService.get().delete(AdvertResult.class,btsea);// 删除所有已缓存的广告数据
                // 存入本地数据
                AdvertResult result = (AdvertResult) data;
                // 加入BUFdata
                BufService.get().bufdata(AdvertResult.class, result);// 将广告数据存入缓存
                BufService.get().expireBuf(AdvertResult.class, true); 
                owner.processResult(result);
            }
            
            // These two steps run even when data is null or not an AdvertResult.
            owner.stopLocation();
            AppPreferences.getInstance().setAdvertFirstEveryday(DateUtils2.getCurrentDate());
        }

        @Override
        public void onError(String message) {
            owner.stopLocation();
        }
        
        final AdvertLocator owner;
    }
