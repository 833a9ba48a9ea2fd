/*
 * Tracks device heading by registering a listener for the orientation sensor as soon as it is
 * constructed. Each sensor event stores values[0], the azimuth, and passes it to the supplied
 * ValueCallback. If the device has no such sensor, nothing is registered and the callback is never
 * called.
 */
package app.draw.view.magnifier.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorTracker {
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public float azimuth;
    public ValueCallback callback;

    public SensorTracker(Context context, ValueCallback callback) {
        this.callback = callback;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // 注册方向传感器监听器
        if (orientationSensor != null) {
            // sensorListener is a field initialiser, so it has already been assigned when the
            // constructor body registers it here.
            sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
            azimuth = 1.0f * event.values[0];
            callback.onValueChanged(azimuth);

            float pitch = event.values[1];
            float roll = event.values[2];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
