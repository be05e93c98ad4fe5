/*
 * Names three configuration entries, each holding the lowercase key string that getConfigKey
 * returns.
 */
package com.zenmetec.app.common.utils;

public enum ConfigKey {

	RootPath("root_parth"),
	AdvertImgUrl("advert_img_url"),
	AppDownUrl("app_download_url");
	
	private String configKey;
	private ConfigKey(String configKey){
		this.configKey=configKey;
	}
	
	public String getConfigKey(){
		return configKey;
	}
}
