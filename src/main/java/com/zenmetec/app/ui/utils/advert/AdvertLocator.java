/*
 * Drives the startup advert for one Activity. setCallback shows the cached advert on a background
 * thread, while startLocation gets a location fix whose event, through LocationReceiver, calls
 * requestAdvert. The AdvertLoader result passes through AdvertResultListener into the cache and
 * processResult, which downloads the image and lets AdvertImageHandler store its file name under
 * AdvertImgUrl. locationManager, loader and callback are shared with those helper classes.
 */
package com.zenmetec.app.ui.utils.advert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.ConfigKey;
import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.entity.AdvertGroup;
import com.zenmetec.app.services.entity.AdvertParam;
import com.zenmetec.app.services.entity.AdvertResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.ui.utils.ApkDownloader;
import com.zenmetec.app.ui.utils.FileNameUtils;
import com.zenmetec.app.ui.utils.KeyboardUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.TextUtils;

public class AdvertLocator {

	public interface AdvertGroupCallback {
		void onAdvert(AdvertGroup p);
		void onError(String msg);
	}
	
	public AdvertLocator(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * LocationProvider has to be initialised here before InitLocationThread calls getInstance in
	 * startLocationService.
	 */
	public void startLocation() {
		LocationProvider.init(activity.getApplicationContext());
		new InitLocationThread(this).start();
	}
	
	/**
	 * Setting the callback also starts showing the cached advert, so the callback is in place
	 * before LoadAdvertThread reads it.
	 */
	public void setCallback(AdvertGroupCallback callback) {
		this.callback = callback;
		new LoadAdvertThread(this).start();
	}

	/**
	 * Fills locationManager, which LocationReceiver and LocationReceivedListener read, so it stays
	 * null until this runs. The observer is added, the provider stopped, and then the client
	 * restarted with a LocationReceivedListener registered.
	 */
	final void startLocationService() {
		this.locationManager = LocationProvider.getInstance();
		locationManager.addObserver(locationListener);
		locationManager.stop();
		locationManager.getClient().start();
		locationManager.getClient().registerNotifyLocationListener(new LocationReceivedListener(this));
	}
	
	final void uploadLocation(String pName, String cName) {
		// The upload happens only while isDeviceInfoUploadGpsFirst is false. One trailing 省 and
		// one trailing 市 are dropped and the parts joined with a hyphen: 广东省 and 深圳市 give 广东-深圳, a
		// missing province gives -深圳, and if both are missing an empty string is uploaded.
		if (!AppPreferences.getInstance().isDeviceInfoUploadGpsFirst()) {
			StringBuffer sb=new StringBuffer();
			if(!StringUtils.isEmpty(pName)) {
				if (pName.endsWith("省")) {
					sb.append(pName.substring(0, pName.length() - 1));
				} else {
					sb.append(pName);
				}
			}
			if(!StringUtils.isEmpty(cName)) {
				sb.append("-");
				if (cName.endsWith("市")) {
					sb.append(cName.substring(0, cName.length()-1));
				} else {
					sb.append(cName);
				}
			}
			new Thread(new WriteGpsInfoTask(this, sb)).start();
		}
	}
	
	final void showLocalAdvert() {
		// Uses the last cached AdvertResult and its first group. The stored image name only has to
		// be non-blank and is not matched against the group. Errors follow a fixed order: no
		// cache, no image or groups, missing dates, date out of range.
		List<AdvertResult> bufObs = BufService.get().bufdataes(AdvertResult.class);
		if (bufObs != null && !bufObs.isEmpty()) {
			AppConfig.logInfo("AdvertUtils==startLocAd====AdvertResult========" + bufObs.size());
			AdvertResult result = bufObs.get(bufObs.size()-1);
			String imgPath = PrefsHelper.getInstance().getString(ConfigKey.AdvertImgUrl.getConfigKey(), null);//取出图片在SD里的路径 
			if (!TextUtils.isBlank(imgPath) && result.ggz != null && !result.ggz.isEmpty()) {
				AdvertGroup p = result.ggz.get(0);
				if (!TextUtils.isBlank(p.kssj) && !TextUtils.isBlank(p.jssj)) {
					Date now = new Date();
					if (KeyboardUtils.isInRange(now,p.kssj.trim(),p.jssj.trim(),true)) {
						notifyAdvert(p);
					} else { 
						//广告不在展示日期范围内
						notifyError("广告不在展示日期范围内");
					}
				} else {
					notifyError("广告日期错误");
				}
			} else {
				notifyError("本地广告数据错误");
			}		
		} else {
			notifyError("本地无广告数据");
		}
	}
	
	private void notifyError(String msg) {
		if (callback != null) {
			callback.onError(msg);
		}
	}
	
	private void notifyAdvert(AdvertGroup p) {
		if (callback != null) {
			callback.onAdvert(p);
		}
	}

	@SuppressLint("HandlerLeak") 
	private void downloadImage(String url, String fileName) {
		// fileName is both the download target in the image cache directory and the value
		// AdvertImageHandler stores under AdvertImgUrl when the download finishes.
		String dir=StorageUtils.getInstance().getImageCacheDir();
		File file = StorageUtils.createDir(dir);
		ApkDownloader downloader = new ApkDownloader(url,file, new AdvertImageHandler(this,fileName));
		downloader.setTarget(fileName);//设置下载好图片要保存的路径名
		downloader.start();
	}

	final void requestAdvert(String localInfo) {
		// The loader is created once and keeps the same listener. Later calls reuse it, and
		// loadAdvert cancels any request still running.
		if (loader == null) {
			loader = new AdvertLoader();
			loader.setListener(loaderCallback);
		}
		int screenLevel = loader.getScreenLevel(activity, true);
		AdvertParam param = new AdvertParam(String.valueOf(screenLevel),"0",null);
		// localInfo is city, longitude and latitude from LocationReceiver, or null. sjbb is null
		// if the package lookup fails.
		param.sssf = localInfo;
		param.sjbb = getAppVersion();
		loader.loadAdvert(activity, param,false);
	}
	
	private String getAppVersion() {
		Context ctx = activity.getApplicationContext();
		PackageManager pm = ctx.getApplicationContext().getPackageManager();
		String version = null;
		try {
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * A null result or an empty group list changes nothing. A blank image address clears
	 * AdvertImgUrl.
	 */
	void processResult(AdvertResult result) {
		//先判断有无广告数据 判断图片地址是否已经改变 没有则请求图片下载
		if (result != null && result.ggz != null && !result.ggz.isEmpty()) {
			AdvertGroup p = result.ggz.get(0);
			//判断广告图片地址是否为空
			if (!TextUtils.isBlank(p.tpdz)) {
				//取出图片在SD里的文件名
				String src = PrefsHelper.getInstance().getString(ConfigKey.AdvertImgUrl.getConfigKey(), null);
				String fileName = FileNameUtils.toFileName(p.tpdz);
				//保存的图片路径
				String imgPath = StorageUtils.getInstance().getImageCacheDir()+"/"+fileName;
				//图片是否已经下载过临时文件
				boolean imgExists = (new File(imgPath)).exists();
				// If no name is stored, the image is downloaded. If the same name is stored and
				// the file exists, nothing happens. Otherwise the old file is deleted and the key
				// cleared before downloading, so until the handler reports the download finished,
				// showLocalAdvert treats the local data as wrong.
				if (TextUtils.isBlank(src)) {
					downloadImage(p.tpdz, fileName);
				} else if ( imgExists &&  src.equals(fileName)) {
					return;
				} else {
					StorageUtils.deleteFile(StorageUtils.getInstance().getImageCacheDir()+"/"+src);
					PrefsHelper.getInstance().put(ConfigKey.AdvertImgUrl.getConfigKey(), "");
					downloadImage(p.tpdz, fileName);
				}
			} else {
				//清除本地key文件URL地址
				PrefsHelper.getInstance().put(ConfigKey.AdvertImgUrl.getConfigKey(), "");
			}		
		}
	}
	
	/**
	 * Only cancels the loader's pending request; the location provider is stopped in the location
	 * listeners.
	 */
	final void stopLocation() {
		if (loader != null) {
			loader.cancel();
		}
	}

	private Activity activity;
	LocationProvider locationManager;
	private AdvertGroupCallback callback;
	private AdvertLoader loader;

	Listener locationListener=new LocationReceiver(this);

	private AdvertLoader.AdvertCallback loaderCallback=new AdvertResultListener(this);

}
