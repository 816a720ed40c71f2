package com.hl.show.pages.photo.camera.face;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.AppRuntime;

/**
 * Follows the device's turn from the accelerometer, for the face detector and sticker renderer:
 * {@link #direction} is the quarter turn the device is held at (0, 90, 180 or 270 degrees clockwise).
 */
public class Accelerometer implements SensorEventListener {

    public enum ClockwiseAngle {
        DEG_0(0), DEG_90(1), DEG_180(2), DEG_270(3);

        public final int value;

        ClockwiseAngle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Upright (portrait) until the sensor tells otherwise. */
    public static volatile ClockwiseAngle direction = ClockwiseAngle.DEG_90;

    /** Below this (m/s²) on both axes the device lies flat and the last turn is kept. */
    public static final float MIN_GRAVITY = 3f;

    public SensorManager sensorManager;

    /** Starts following the sensor with the application's context. */
    public Accelerometer() {
        Context context = AppRuntime.application;
        if (context != null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        if (Math.abs(x) < MIN_GRAVITY && Math.abs(y) < MIN_GRAVITY) {
            return;
        }
        if (Math.abs(x) > Math.abs(y)) {
            direction = x > 0 ? ClockwiseAngle.DEG_0 : ClockwiseAngle.DEG_180;
        } else {
            direction = y > 0 ? ClockwiseAngle.DEG_90 : ClockwiseAngle.DEG_270;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
