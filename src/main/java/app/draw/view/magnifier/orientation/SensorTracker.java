package app.draw.view.magnifier.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorTracker {
    public SensorManager sensorManager;
    public Sensor translateX;
    public float pointerCount;
    public ValueCallback translateY;

    /**
     * The callback must be non-null. Without an orientation sensor, nothing registers and it never
     * fires.
     */
    public SensorTracker(Context context, ValueCallback translateY) {
        this.translateY = translateY;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        translateX = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // 注册方向传感器监听器
        if (translateX != null) {
            sensorManager.registerListener(sensorListener, translateX, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists when registered.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only values[0], the azimuth in degrees, is passed on.
            pointerCount = 1.0f * event.values[0];
            translateY.onValueChanged(pointerCount);

            float azimuth = event.values[1];
            float pitch = event.values[2];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
