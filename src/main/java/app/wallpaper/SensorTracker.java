/*
 * Keeps the latest accelerometer reading in public fields that FluidRenderer reads each frame.
 * start and stop register and unregister the listener, and the started flag makes repeated calls
 * no-ops.
 */
package app.wallpaper;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

public final class SensorTracker implements SensorEventListener {
    public final Application application;
    public final Sensor sensor;
    public final SensorManager sensorManager;
    public boolean started;
    public float tiltY = 0.0f;
    public float tiltX = 0.0f;
    public int rotation = 0;

    public SensorTracker(Application application, Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.application = application;
        this.started = false;
    }

    /** Starts the readings while the fluid is shown; a second call does nothing. */
    public final void start() {
        if (!this.started) {
            this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_GAME);
            this.started = true;
        }
    }

    public final void stop() {
        if (this.started) {
            // Unregistering without a sensor argument removes this listener from every sensor.
            this.sensorManager.unregisterListener(this);
            this.started = false;
        }
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The device's x reading becomes tiltY and its y reading tiltX.
        float[] values = sensorEvent.values.clone();
        this.tiltX = values[1];
        this.tiltY = values[0];
        // The display rotation is re-read on every reading, so it follows the screen turning while
        // the sensor runs.
        this.rotation = ((WindowManager) this.application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }
}
