/*
 * Sets up process-wide services when the application starts and keeps the last battery level in a
 * static field. onCreate runs the setup in a fixed order: native library and configuration,
 * preferences and storage, the crash handler, networking and cookies, the BufService entity list,
 * device and authentication helpers, the image loader and the map SDK. It then starts background
 * work, a device-info upload while the first upload is not recorded and an upload of pending crash
 * logs, and registers for battery changes. Later steps read singletons built by earlier ones, so
 * the order matters.
 */
package com.zenmetec.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zenmetec.app.common.auth.AuthenticateManager;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.PersistentCookieStore;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.SecurityPhotoDownloader;
import com.zenmetec.app.services.login.LoginTask;
import com.zenmetec.app.services.entity.AdvertResult;
import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;
import com.zenmetec.app.services.entity.ForsBean;
import com.zenmetec.app.services.entity.GetProcessListResult;
import com.zenmetec.app.services.entity.GuideSearchBean;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.SuvBean;
import com.zenmetec.app.services.entity.UserVioVehsViosResult;
import com.zenmetec.app.services.entity.VehiclePlateAndTypeResult;
import com.zenmetec.app.services.entity.VioBean;
import com.zenmetec.app.services.entity.VioStaResult;
import com.zenmetec.app.services.entity.YYKskmBean;
import com.zenmetec.app.services.entity.license.LicenseInfoResult;
import com.zenmetec.app.services.entity.license.LicenseVioResult;
import com.zenmetec.app.services.entity.license.YqInitYqResult;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.services.entity.user.UAResult;
import com.zenmetec.app.services.entity.user.UserDetailInfo;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.services.entity.user.UserLogEntity;
import com.zenmetec.app.services.entity.vehicle.NsyyListResvInfoResult;
import com.zenmetec.app.services.entity.vehicle.NsyyMainBusTopResult;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;
import com.zenmetec.app.services.entity.vehicle.VehicleSurisResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.DeviceInfo;
import com.zenmetec.app.support.databuffer.BufService;

import java.io.File;
import java.util.ArrayList;

public class DemoApplication extends Application {
	/**
	 * Stays -1 until the first battery broadcast arrives; BatteryReceiver overwrites it with each
	 * reported level.
	 */
	public static int batteryLevel = -1;
	
	/**
	 * Built with the application instance but registered only in onCreate.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	@Override
	public void onCreate() {
		try {
			// Class.forName loads and initializes these classes here on the main thread before any
			// other setup; any failure is ignored.
			Class.forName("android.os.AsyncTask");
			Class.forName("android.content.pm.PackageManager");
		} catch (Throwable ignore) {
		}

		super.onCreate();

		// Loads the native library "tmri-data"; if it cannot be found an UnsatisfiedLinkError
		// aborts onCreate.
		System.loadLibrary("tmri-data");
		
		AppConfig appConfig = new AppConfig();
		appConfig.loadConfig();
		
		PrefsHelper.init(getApplicationContext());
		// Must precede CrashHandler.getInstance, whose log directory comes from
		// StorageUtils.getInstance().
		StorageUtils.init(this);
		
		CrashHandler catchHandler = CrashHandler.getInstance();
		// Installed early so that crashes during the remaining setup are already caught and
		// logged.
		catchHandler.init(getApplicationContext());

		NetworkMonitor.init(getApplicationContext());
		
		// Gives the shared HTTP client a cookie store built on the application context.
		HttpClientManager.getInstance().setCookieStore(new PersistentCookieStore(getApplicationContext()));
		
		// Entity classes handed to BufService.onCreate as one list; a new type must be added here,
		// before that call, to be included.
		ArrayList<Class> processors = new ArrayList<Class>();
		processors.add(PushMsgEntity.class);
		processors.add(UserDetailInfo.class);
		processors.add(LicenseInfoResult.class);
		processors.add(VehicleInfo.class);
		processors.add(UserInfo.class);
		processors.add(ProvinceLevel.class);
		processors.add(VehicleSurisResult.class);
		processors.add(UserVioVehsViosResult.class);
		processors.add(AppIndexResult.class);
		processors.add(VioBean.class);
		processors.add(ForsBean.class);
		processors.add(SuvBean.class);
		processors.add(LicenseVioResult.class);
		processors.add(HotRecResult.class);
		processors.add(VioStaResult.class);
		processors.add(VehiclePlateAndTypeResult.class);
		processors.add(BoundLicenseInfoResult.class);
		processors.add(NsyyMainBusTopResult.class);
		processors.add(NsyyListResvInfoResult.class);

		processors.add(YqInitYqResult.class);
		processors.add(YYKskmBean.class);
		
		processors.add(AnchoredVehEntity.class);
		processors.add(AnchoredDrvEntity.class);
		processors.add(UserLogEntity.class);
		
		processors.add(AdvertResult.class);
		
		processors.add(GuideSearchBean.class);
		processors.add(GetProcessListResult.class);
		processors.add(UAResult.class);
		
		
		BufService.onCreate(getApplicationContext(), processors);
		

		DeviceInfo.setContext(getApplicationContext());
		// Must run before anything that calls AppPreferences.getInstance(), including the battery
		// receiver and the device-info thread below.
		AppPreferences.init(getApplicationContext());
		// Resets this flag to false on every process start.
		AppPreferences.getInstance().setBaiduPushTagsSuccess(false);

		AuthenticateManager.init(getApplicationContext(), new LoginTask());

		initImageLoader();

		AppInfo.init(getApplicationContext());

		SDKInitializer.initialize(this);

		// The device-info thread starts only while isDeviceInfoUploadFirst is false.
		if (!AppPreferences.getInstance().isDeviceInfoUploadFirst()) {
			new Thread(new DeviceInfoWriter(this)).start();
		}
		
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// right after registering, not only on the next change.
		registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		// Pending crash logs are uploaded on a separate thread so onCreate does not wait for it.
		new Thread(new LogUploadTask(this)).start();
	}

	/**
	  * 初始化图片下载库
	  */
	@SuppressWarnings("deprecation")
	private void initImageLoader () {
		// The disk cache lives in a "universalimageloader" subfolder of the image cache directory,
		// created if absent.
		String imageCacheDir = StorageUtils.getInstance().getImageCacheDir() + "/universalimageloader";
		File cacheDir = StorageUtils.createDir(imageCacheDir);

		// Images are kept in memory and on disk, decoded without scaling and with EXIF orientation
		// ignored.
		DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		ImageLoaderConfiguration.Builder configBuilder = 
				new ImageLoaderConfiguration.Builder(this)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(options);
		
		// Replaces the default downloader, so every image fetch goes through
		// SecurityPhotoDownloader.
		configBuilder.imageDownloader(new SecurityPhotoDownloader(getApplicationContext()));
		ImageLoaderConfiguration config = configBuilder.build();
		
		// ImageLoader must be initialized before any display call.
		ImageLoader.getInstance().init(config);
	}
}
