/*
 * Detects a device shake from accelerometer readings and reports it through an OnShakeListener.
 * startListening registers for game-rate updates only when an accelerometer was found. Each
 * reading that arrives at least 70 ms after the last is compared with the previous one to estimate
 * a rate of change. When that rate reaches the threshold and the triggered latch is clear, the
 * latch is set and onShake fires; further shakes are ignored until setTriggered(false) clears it.
 */
package com.zenmetec.app.ui.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {
	private static final int SHAKE_THRESHOLD = 2000;
	private static final int MIN_INTERVAL_MS = 70;

	private SensorManager sensorManager;
	private Sensor sensor;
	private Context context;
	
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;

	/**开关*/
	public boolean triggered = false; 
	
	private OnShakeListener shakeListener;

	public ShakeListener(Context context) {
		this.context = context;
		sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);			
		}
		if (sensorManager != null) { 
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
		}
	}

	public void startListening() {
		if (sensor != null){
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	public void stopListening(){
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener shakeListener) {
		this.shakeListener = shakeListener;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		// On the first reading lastUpdateTime is 0, so the interval is huge and the reading mainly
		// seeds lastX/Y/Z.
		long timeInterval = (currentTime - lastUpdateTime);
		
		if (timeInterval < MIN_INTERVAL_MS)
			return;
		
		lastUpdateTime = currentTime;
		
		
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		
		// Change magnitude per millisecond, scaled by 10000; e.g. a delta of 14 over 70 ms gives
		// 14 / 70 * 10000 = 2000, exactly the threshold.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;

		if (speed >= SHAKE_THRESHOLD) {
			if( shakeListener != null && !triggered){
				triggered = true;
				shakeListener.onShake();
			}
		}
	}
	
	public boolean isTriggered() {
		return triggered;
	}
	public void setTriggered(boolean triggered) {
		this.triggered = triggered;
	}

	public interface OnShakeListener {
		public void onShake();
	}
}
