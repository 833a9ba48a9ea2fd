/*
 * Receives each azimuth reading that SensorTracker forwards from its sensor.
 */
package app.draw.view.magnifier.orientation;

public interface ValueCallback {
    void onValueChanged(float azimuth);
}
