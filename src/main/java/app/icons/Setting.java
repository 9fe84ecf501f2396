package app.icons;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradatro.android.common.util.DradatroBaseApplication;

/**
 * One value kept in the app's SharedPreferences under a key, with its default until it is set.
 * T is Boolean, Integer or Long.
 */
public final class Setting<T> {
    private final String key;
    private final T defaultValue;

    public Setting(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        Object value = preferences().getAll().get(key);
        return value != null ? (T) value : defaultValue;
    }

    public void set(T value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    private static SharedPreferences preferences() {
        return DradatroBaseApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
