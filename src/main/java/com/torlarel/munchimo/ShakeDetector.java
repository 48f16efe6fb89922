/*
 * Reports a shake when the summed x+y+z reading jumps by more than 10 three times, each jump
 * within 200 ms of the previous and the third within 400 ms of the first; it then resets, as it
 * also does after a slower jump. setOnShakeListener must be called first, since onShake is called
 * with no null check.
 */
package com.torlarel.munchimo;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {
	private OnShakeListener listener;
	private long firstShakeTime = 0;
	private long lastTimeMillis;
	private int shakeCount = 0;
	
	private float lastX = 0;
	private	float lastY = 0;
	private float lastZ = 0;
	
	
	public interface OnShakeListener {
		public abstract void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}
	
	private void reset() {
		this.firstShakeTime = 0;
		this.shakeCount = 0;
		this.lastTimeMillis = 0;
		this.lastX = 0;
		this.lastY = 0;
		this.lastZ = 0;	
		
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
		
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		
		// The change in the summed axes since the last accepted sample, compared against 10.
		float axisSumChange = (x+y+z-lastX-lastY-lastZ);
		
		if(Math.abs(axisSumChange)>10){
			
			long tmpTime = System.currentTimeMillis();
		
			// The first jump sets both times, so the test below passes and counts it as jump one.
			if (firstShakeTime == 0) {
				firstShakeTime = tmpTime;				
				lastTimeMillis = tmpTime;
				

			}
			// Example: jumps at 0, 150 and 300 ms give counts 1, 2, 3 and fire; at 0, 150 and 360
			// ms the third resets, since 210 ms passed.
			if(tmpTime - lastTimeMillis < 200){
				lastTimeMillis = tmpTime;
				shakeCount++;
				
				lastX = x;
				lastY = y;
				lastZ = z;	
				
				if (shakeCount >= 3 && tmpTime - firstShakeTime < 400) {
					listener.onShake();
	
					reset();
				}
	
			}else{
				reset();
			}
		}
		
		
	}
}
