/*
 * Turns accelerometer readings into shake events. start registers for sensor updates.
 * onSensorChanged accepts a reading when any axis exceeds 18 and at least 2200 ms have passed
 * since the last accepted shake. An accepted shake calls onShake, starts the vibration pattern and
 * sends a delayed message to ShakeHandler, which then calls onTimeout. onFinish unregisters the
 * listener and stops vibration. start must run before the first event, because it sets the
 * vibrator each shake uses.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

/**
 * 摇晃检测器
 * 
 * <p>
 * 支持震动效果
 * 
 * 
 */
public class ShakeDetector implements SensorEventListener {
	private final String TAG = ShakeDetector.class.getSimpleName();
	private SensorManager sensorManager;
	private Vibrator vibrator;

	private int vibrateRepeat = -1;
	private long[] vibratePattern = new long[] { 500, 200, 500, 200 };

	// 上次检测时间
	private long lastShakeTime = 0;
	private Handler handler = new ShakeHandler(this);

	ShakeListener listener;

	/**
	 * 摇晃监听接口
	 * 
	 */
	public static interface ShakeListener {
		/**
		 * 摇动后的震动结束
		 */
		public void onTimeout();

		/**
		 * 摇动了手机
		 */
		public void onShake();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Each axis is tested on its own rather than as a combined magnitude, so a reading of
			// 19 on one axis is enough.
			if ((Math.abs(values[0]) > 18 || Math.abs(values[1]) > 18 || Math
					.abs(values[2]) > 18)) {

				long currentTime = System.currentTimeMillis();
				// 两次摇晃之间的最小间隔
				if (currentTime - lastShakeTime >= 2200) {
					lastShakeTime = currentTime;
					if (listener != null) {
						listener.onShake();
					}
					// 震动
					vibrator.vibrate(vibratePattern, vibrateRepeat);

					// With the default pattern this sums 500+200+500+200 = 1400 ms. The default
					// repeat of -1 leaves that unchanged, while a repeat of 2 would make it 2800
					// ms.
					long duration = vibratePattern[0] + vibratePattern[1]
							+ vibratePattern[2] + vibratePattern[3];
					if (vibrateRepeat > 0) {
						duration = duration * vibrateRepeat;
					}
					handler.sendEmptyMessageDelayed(0, duration);
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 启动检测
	 * 
	 * @param context
	 *            上下文对象
	 */
	public void start(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	/**
	 * 检测完成
	 */
	public void onFinish() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	/**
	 * 设置震动的参数
	 * 
	 * @param pattern
	 *            由四个时间参数（毫秒）组成的震动时间序列
	 * @param repeat
	 *            震动重复参数
	 */
	public void setVibratePattern(long[] pattern, int repeat) {

		// Exactly four entries are required because onSensorChanged sums indexes 0 to 3. When the
		// pattern is rejected, the previous pattern and repeat stay in place.
		if (pattern == null || pattern.length != 4) {
			Log.e(TAG, "setVibrate Fail! pattern:" + pattern);
			return;
		}
		// The caller's array is stored, not copied, so later changes to it alter future
		// vibrations.
		this.vibratePattern = pattern;
		this.vibrateRepeat = repeat;

	}

	/**
	 * 设置摇晃监听器
	 */
	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

}
