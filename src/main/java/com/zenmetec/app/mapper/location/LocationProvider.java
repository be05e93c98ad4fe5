/*
 * Process-wide singleton around the Baidu LocationClient; init(context) must run before
 * getInstance, which otherwise throws IllegalStateException. The constructor attaches a
 * LocationReceiver that posts each fix as a LocationEvent on the EventBus, where addObserver
 * listeners receive it, and stores the fix as lastLocation and lastLatLng. destroy stops the
 * client and clears the instance, so the next init builds a new one.
 */
package com.zenmetec.app.mapper.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zenmetec.app.common.event.EventBus;
import com.zenmetec.app.common.event.Listener;

/**
 * 位置服务类 负责进行位置定位，并将位置信息广播。
 */
public class LocationProvider {
	/**
	 * Read only in the constructor; changing them later does not affect the client.
	 */
	private int scanSpan = 30000; // 定位间隔
	private boolean openGps = true; // 是否打开GPS
	private String coorType = "bd09ll"; // 坐标系类型

    //最后获取到的GPS信息
    BDLocation lastLocation;
    //上次定位的LatLng
    LatLng lastLatLng;

    /**
     * 定位客户端
     */
	private LocationClient client;
    //支持多个监听者
    EventBus dispatcher;
	
	private static LocationProvider instance;

	private LocationProvider(Context context) {
       //定位客户端
		client = new LocationClient(context);
		client.registerLocationListener(new LocationReceiver(this));
		// 设置客户端定位选项
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(openGps);
		option.setCoorType(coorType);
		option.setIsNeedAddress(true);
		// The interval passed is scanSpan times 60, so 30000 becomes 1,800,000.
		option.setScanSpan(scanSpan * 60);
		client.setLocOption(option);

        dispatcher = new EventBus();
	}

    /**
     * 启动定位
     */
	public void start() {
		if (!client.isStarted()) {
			client.start();
		}
	}

    public LocationClient getClient() {
        return client;
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }


    /**
     * 添加位置监听器
     * @param listener 监听器
     * @return true-如果注册成功
     */
	public boolean addObserver(Listener listener) {
		return dispatcher.register(listener);
	}

    /**
     * 清除监听器.
     */
    public void clearObservers() {
        // Replaces the bus rather than emptying it, so every earlier listener stops receiving
        // events.
        dispatcher = new EventBus();
    }

    /**
     * 移除监听器。
     * @param listener 监听器
     * @return true-移除成功
     */
	public boolean removeObserver(Listener listener) {
		return dispatcher.unregister(listener);
	}

    /**
     * 获取当前位置到指定位置的距离在以米为单位的范围。
     */
    public double distanceTo(LatLng to) {
        // lastLatLng is null until the first fix arrives through the receiver, so call this only
        // after a location has been received.
        return DistanceUtil.getDistance(lastLatLng, to);
    }

    public static LocationProvider getInstance() {
		if (instance == null) {
			throw new IllegalStateException("location provider is not created.");
		}
		return instance;
	}

	public static void init(Context context) {
		if (instance == null) {
			instance = new LocationProvider(context);
		}
	}
	
	public static void destroy() {
		if (instance != null) {
			instance.stop();
			instance = null;
		}
	}
}
