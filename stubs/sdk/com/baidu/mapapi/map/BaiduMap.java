// Stand-in for the Baidu map SDK, which cannot be had here: the state of one MapView (centre and
// zoom, overlays, the user's position, the info window) and its listeners. Status changes, set from
// code or by dragging the view, reach the OnMapStatusChangeListener as start, change and finish.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.location.BDLocation;
import com.baidu.location.FixedPosition;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	MapStatus status;
	int mapType = MAP_TYPE_NORMAL;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	InfoWindow infoWindow;
	boolean loaded;

	OnMapLoadedCallback loadedCallback;
	OnMapTouchListener touchListener;
	OnMarkerClickListener markerClickListener;
	OnMapStatusChangeListener statusChangeListener;

	BaiduMap(MapView view) {
		this.view = view;
		BDLocation start = FixedPosition.location();
		LatLng target = start == null ? new LatLng(0, 0) : new LatLng(start.getLatitude(), start.getLongitude());
		status = new MapStatus(target, 12f);
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
		view.invalidate();
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		this.myLocationData = data;
		view.invalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		apply(update);
	}

	/**
	 * Unlike the Baidu SDK, which animates the change over time, this stub jumps to the new status
	 * at once, just as setMapStatus does.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		apply(update);
	}

	private void apply(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		LatLng target = status.target;
		float zoom = status.zoom;
		if (update.status != null) {
			if (update.status.target != null) {
				target = update.status.target;
			}
			if (!Float.isNaN(update.status.zoom)) {
				zoom = update.status.zoom;
			}
		}
		if (update.bounds != null) {
			target = update.bounds.getCenter();
			zoom = view.zoomToFit(update.bounds);
		}
		status = new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
		view.refresh();
		final MapStatus changed = status;
		// The Baidu SDK reports start, change and finish as the animated change proceeds; here all
		// three come back to back in a single post to the main thread, each with the final status.
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = statusChangeListener;
				if (listener != null) {
					listener.onMapStatusChangeStart(changed);
					listener.onMapStatusChange(changed);
					listener.onMapStatusChangeFinish(changed);
				}
			}
		});
	}

	/** Moves the centre while the user drags the view. */
	void moveTo(LatLng target) {
		status = new MapStatus(target, status.zoom);
		view.refresh();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		view.invalidate();
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.showInfoWindow(window);
	}

	public void hideInfoWindow() {
		infoWindow = null;
		view.showInfoWindow(null);
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		this.loadedCallback = callback;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		this.touchListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.statusChangeListener = listener;
	}

}
