// Stand-in for the Baidu location SDK, which cannot be had here. Once started, the client reports
// the fixed test position of FixedPosition to its listeners on the main thread: one fix at once,
// then one every scan span while it runs. Without a configured position it reports nothing.
// moveTo gives the device a new position, which every started client reports at once.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	/** The started clients, which a new position of the device reaches at once. */
	private static final List<LocationClient> running = new ArrayList<LocationClient>();

	/** The device is at a new position: every started client reports it now (host's `location` step). */
	public static void moveTo(double latitude, double longitude) {
		System.setProperty("LOCATION_LATITUDE", String.valueOf(latitude));
		System.setProperty("LOCATION_LONGITUDE", String.valueOf(longitude));
		for (LocationClient client : new ArrayList<LocationClient>(running)) {
			client.handler.removeCallbacks(client.fix);
			client.handler.post(client.fix);
		}
	}

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = FixedPosition.location();
			if (location != null) {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Also told of each fix, like a listener given to registerLocationListener. */
	public void registerNotifyLocationListener(BDLocationListener listener) {
		registerLocationListener(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		if (!started) {
			started = true;
			running.add(this);
			handler.post(fix);
		}
	}

	public void stop() {
		started = false;
		running.remove(this);
		handler.removeCallbacks(fix);
	}

	public boolean isStarted() {
		return started;
	}
}
