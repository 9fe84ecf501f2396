package app.icons;

/**
 * Told by MotionSensor each time a rep is sensed.
 */
public interface CounterListener {
    void onCountdownRequested();
}
