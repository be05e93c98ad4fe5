// Stand-in for the Baidu map SDK, which cannot be had here: a plain panel in place of map tiles. It
// draws a grid that moves with the centre, the lines and markers added to its BaiduMap, the user's
// position and the info window, and shows the centre's coordinates. Dragging moves the centre,
// tapping a marker calls the marker click listener, and the loaded callback runs once it is laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapView extends FrameLayout {

	private final BaiduMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private final int touchSlop;
	private View infoView;
	private float downX, downY, lastX, lastY;
	private boolean dragging;
	private boolean destroyed;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
		setClickable(true);
		setMinimumHeight((int) (160 * density));
		map = new BaiduMap(this);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The plain panel has no zoom buttons to show or hide. */
	public void showZoomControls(boolean show) {
	}

	public void onResume() {
		invalidate();
	}

	/**
	 * Does nothing in this stub, whereas the SDK's MapView pauses the map's rendering when this is
	 * called.
	 */
	public void onPause() {
	}

	public void onDestroy() {
		destroyed = true;
		map.overlays.clear();
		showInfoWindow(null);
	}

	// ---- projection: plain degrees, 256 pixels for the world at zoom 0 ----

	private double pixelsPerDegree() {
		// Unlike the SDK's map, which uses a Mercator projection, this scale is the same for
		// latitude and longitude, so away from the equator points lie closer together north to
		// south than on the real map; at zoom 0 the 360 degrees of longitude take 256 pixels.
		return 256 * Math.pow(2, map.status.zoom) / 360.0;
	}

	private float[] toScreen(LatLng point) {
		double ppd = pixelsPerDegree();
		float x = (float) (getWidth() / 2f + (point.longitude - map.status.target.longitude) * ppd);
		float y = (float) (getHeight() / 2f - (point.latitude - map.status.target.latitude) * ppd);
		return new float[] { x, y };
	}

	private LatLng fromScreen(float x, float y) {
		double ppd = pixelsPerDegree();
		double lng = map.status.target.longitude + (x - getWidth() / 2f) / ppd;
		double lat = map.status.target.latitude - (y - getHeight() / 2f) / ppd;
		lat = Math.max(-85, Math.min(85, lat));
		lng = ((lng + 540) % 360) - 180;
		return new LatLng(lat, lng);
	}

	/** The zoom at which the box takes at most four fifths of the view. */
	float zoomToFit(LatLngBounds bounds) {
		int w = getWidth() > 0 ? getWidth() : (int) (360 * density);
		int h = getHeight() > 0 ? getHeight() : (int) (480 * density);
		double spanLng = Math.max(1e-5, bounds.northeast.longitude - bounds.southwest.longitude);
		double spanLat = Math.max(1e-5, bounds.northeast.latitude - bounds.southwest.latitude);
		double ppd = Math.min(w * 0.8 / spanLng, h * 0.8 / spanLat);
		float zoom = (float) (Math.log(ppd * 360 / 256) / Math.log(2));
		return Math.min(19f, zoom);
	}

	void refresh() {
		invalidate();
		if (infoView != null) {
			requestLayout();
		}
	}

	// ---- info window ----

	void showInfoWindow(final InfoWindow window) {
		if (infoView != null) {
			removeView(infoView);
			infoView = null;
		}
		if (window == null || destroyed) {
			return;
		}
		View view = window.view;
		if (view == null) {
			ImageView image = new ImageView(getContext());
			image.setImageBitmap(window.bitmap == null ? null : window.bitmap.getBitmap(getContext()));
			if (window.listener != null) {
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						window.listener.onInfoWindowClick();
					}
				});
			}
			view = image;
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		infoView = view;
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.infoWindow;
		if (infoView != null && window != null && window.position != null) {
			float[] p = toScreen(window.position);
			int w = infoView.getMeasuredWidth();
			int h = infoView.getMeasuredHeight();
			int l = (int) (p[0] - w / 2f);
			int t = (int) (p[1] + window.yOffset - h);
			infoView.layout(l, t, l + w, t + h);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The loaded callback is posted as soon as the view first gets a nonzero size, while the
		// SDK calls onMapLoaded only once the map itself has finished loading.
		if (!map.loaded && w > 0 && h > 0) {
			map.loaded = true;
			post(new Runnable() {
				@Override
				public void run() {
					if (map.loadedCallback != null && !destroyed) {
						map.loadedCallback.onMapLoaded();
					}
				}
			});
		}
	}

	// ---- drawing ----

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		canvas.drawColor(0xFFEDEAE2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(0xFFD5D0C4);
		float step = 48 * density;
		float[] origin = toScreen(new LatLng(0, 0));
		float startX = ((origin[0] % step) + step) % step;
		float startY = ((origin[1] % step) + step) % step;
		for (float x = startX; x < w; x += step) {
			canvas.drawLine(x, 0, x, h, paint);
		}
		for (float y = startY; y < h; y += step) {
			canvas.drawLine(0, y, w, y, paint);
		}
		for (Overlay overlay : new ArrayList<Overlay>(map.overlays)) {
			if (overlay instanceof Polyline) {
				drawLine(canvas, (Polyline) overlay);
			}
		}
		if (map.myLocationEnabled && map.myLocationData != null) {
			drawMyLocation(canvas, map.myLocationData);
		}
		for (Overlay overlay : new ArrayList<Overlay>(map.overlays)) {
			if (overlay instanceof Marker) {
				drawMarker(canvas, (Marker) overlay);
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF6B6558);
		paint.setTextSize(11 * density);
		LatLng c = map.status.target;
		canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f", c.latitude, c.longitude, map.status.zoom),
				6 * density, h - 6 * density, paint);
	}

	private void drawLine(Canvas canvas, Polyline line) {
		List<LatLng> points = line.getPoints();
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			float[] p = toScreen(points.get(i));
			if (i == 0) {
				path.moveTo(p[0], p[1]);
			} else {
				path.lineTo(p[0], p[1]);
			}
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(line.width);
		paint.setColor(line.color);
		canvas.drawPath(path, paint);
	}

	private void drawMyLocation(Canvas canvas, MyLocationData data) {
		float[] p = toScreen(new LatLng(data.latitude, data.longitude));
		float metresPerPixel = (float) (111320 / pixelsPerDegree());
		float accuracy = data.accuracy / metresPerPixel;
		paint.setStyle(Paint.Style.FILL);
		if (accuracy > 0) {
			paint.setColor(0x302F7BEA);
			canvas.drawCircle(p[0], p[1], accuracy, paint);
		}
		paint.setColor(Color.WHITE);
		canvas.drawCircle(p[0], p[1], 8 * density, paint);
		paint.setColor(0xFF2F7BEA);
		canvas.drawCircle(p[0], p[1], 6 * density, paint);
	}

	/** Where the marker is drawn: its icon stands on its point. */
	private RectF markerBounds(Marker marker) {
		float[] p = toScreen(marker.position);
		Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
		float w = icon == null ? 20 * density : icon.getWidth();
		float h = icon == null ? 28 * density : icon.getHeight();
		return new RectF(p[0] - w / 2, p[1] - h, p[0] + w / 2, p[1]);
	}

	private void drawMarker(Canvas canvas, Marker marker) {
		RectF r = markerBounds(marker);
		if (!RectF.intersects(r, new RectF(0, 0, getWidth(), getHeight()))) {
			return;
		}
		Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
		if (icon != null && !icon.isRecycled()) {
			canvas.drawBitmap(icon, null, r, null);
			return;
		}
		float radius = r.width() / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFE53935);
		canvas.drawCircle(r.centerX(), r.top + radius, radius, paint);
		paint.setStrokeWidth(3 * density);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(r.centerX(), r.top + radius, r.centerX(), r.bottom, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(r.centerX(), r.top + radius, radius / 3, paint);
	}

	// ---- touch ----

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (destroyed) {
			return false;
		}
		if (map.touchListener != null) {
			map.touchListener.onTouch(event);
		}
		float x = event.getX();
		float y = event.getY();
		// Only one-finger drags and taps are handled, so this stub never zooms on a pinch or a
		// double tap as the SDK's map does.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
				dragging = true;
				if (map.statusChangeListener != null) {
					map.statusChangeListener.onMapStatusChangeStart(map.status);
				}
			}
			if (dragging) {
				map.moveTo(fromScreen(getWidth() / 2f + lastX - x, getHeight() / 2f + lastY - y));
				lastX = x;
				lastY = y;
				if (map.statusChangeListener != null) {
					map.statusChangeListener.onMapStatusChange(map.status);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				if (map.statusChangeListener != null) {
					map.statusChangeListener.onMapStatusChangeFinish(map.status);
				}
			} else {
				Marker marker = markerAt(x, y);
				if (marker != null && map.markerClickListener != null) {
					map.markerClickListener.onMarkerClick(marker);
				}
				performClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging && map.statusChangeListener != null) {
				map.statusChangeListener.onMapStatusChangeFinish(map.status);
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}

	private Marker markerAt(float x, float y) {
		List<Overlay> overlays = map.overlays;
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay overlay = overlays.get(i);
			if (overlay instanceof Marker && markerBounds((Marker) overlay).contains(x, y)) {
				return (Marker) overlay;
			}
		}
		return null;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
