// Stand-in for the Baidu map SDK, which cannot be had here: makes marker icons.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId);
	}

	/** Draws the view, laid out at its wanted size, into a bitmap. */
	public static BitmapDescriptor fromView(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		int w = Math.max(1, view.getMeasuredWidth());
		int h = Math.max(1, view.getMeasuredHeight());
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return new BitmapDescriptor(bitmap);
	}
}
