package app.icons;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Senses reps. For PUSH_UP it watches the proximity sensor: each time the reading turns near
 * (the chest comes down to the phone) every registered listener is told once. Without a
 * proximity sensor nothing is sensed.
 */
public class MotionSensor implements SensorEventListener {

    public enum MotionType {
        PUSH_UP
    }

    public final Dispatcher dispatcher = new Dispatcher();
    private final SensorManager sensorManager;
    private boolean near;

    public MotionSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(MotionType motionType) {
        Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (motionType == MotionType.PUSH_UP && proximity != null) {
            near = false;
            sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop(MotionType motionType) {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A proximity sensor reports its maximum range while nothing is near.
        boolean nowNear = event.values[0] < event.sensor.getMaximumRange();
        if (nowNear && !near) {
            dispatcher.dispatch();
        }
        near = nowNear;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static final class Dispatcher {
        private final List<CounterListener> listeners = new CopyOnWriteArrayList<CounterListener>();

        public void register(CounterListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void unregister(CounterListener listener) {
            listeners.remove(listener);
        }

        void dispatch() {
            for (CounterListener listener : listeners) {
                listener.onCountdownRequested();
            }
        }
    }
}
