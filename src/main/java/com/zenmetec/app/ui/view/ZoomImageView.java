package com.zenmetec.app.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：初始按视图大小居中显示，双指缩放，双击按2倍、4倍、初始大小依次切换
 */
public class ZoomImageView extends ImageView {

	/** 初始缩放比例 */
	float initScale = 1.0f;
	/** 是否正在自动缩放 */
	boolean isAutoScaling;

	private static final float MAX_SCALE = 4.0f;
	private final Matrix scaleMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				if (getDrawable() == null) {
					return true;
				}
				if ((scale < MAX_SCALE && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
					factor = Math.max(initScale / scale, Math.min(MAX_SCALE / scale, factor));
					scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
					setImageMatrix(scaleMatrix);
				}
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	/**
	 * 按视图大小居中缩放图片
	 */
	private void fitImage() {
		Drawable d = getDrawable();
		int width = getWidth();
		int height = getHeight();
		if (d == null || width == 0 || height == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		initScale = Math.min(width * 1.0f / dw, height * 1.0f / dh);
		scaleMatrix.reset();
		scaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
		scaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
		setImageMatrix(scaleMatrix);
	}

	/**
	 * 当前缩放比例
	 */
	public float getScale() {
		scaleMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		scaleDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * 以(x, y)为中心逐步缩放到目标比例
	 */
	class AutoScaleTask implements Runnable {
		private static final float BIGGER = 1.07f;
		private static final float SMALLER = 0.93f;
		private final float targetScale;
		private final float x;
		private final float y;
		private final float step;

		AutoScaleTask(float targetScale, float x, float y) {
			this.targetScale = targetScale;
			this.x = x;
			this.y = y;
			step = getScale() < targetScale ? BIGGER : SMALLER;
		}

		@Override
		public void run() {
			scaleMatrix.postScale(step, step, x, y);
			setImageMatrix(scaleMatrix);
			float current = getScale();
			if ((step > 1.0f && current < targetScale) || (step < 1.0f && current > targetScale)) {
				postDelayed(this, 16);
			} else {
				float last = targetScale / current;
				scaleMatrix.postScale(last, last, x, y);
				setImageMatrix(scaleMatrix);
				isAutoScaling = false;
			}
		}
	}
}
