// Stand-in for the Baidu map SDK, which cannot be had here: a marker icon, from a drawable resource
// (loaded when first drawn) or from a bitmap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptor {

	private final int resId;
	private Bitmap bitmap;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	BitmapDescriptor(Bitmap bitmap) {
		this.resId = 0;
		this.bitmap = bitmap;
	}

	/** The icon, or null when it cannot be loaded. */
	Bitmap getBitmap(Context context) {
		if (bitmap == null && resId != 0) {
			Context ctx = SDKInitializer.getContext() != null ? SDKInitializer.getContext() : context;
			try {
				Drawable drawable = ctx.getResources().getDrawable(resId, null);
				int w = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48);
				int h = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48);
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				drawable.setBounds(0, 0, w, h);
				drawable.draw(new Canvas(bitmap));
			} catch (RuntimeException e) {
				bitmap = null;
			}
		}
		return bitmap;
	}

	public void recycle() {
		if (bitmap != null && resId != 0) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
