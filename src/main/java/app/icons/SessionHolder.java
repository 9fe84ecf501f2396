/*
 * One process-wide holder whose public currentSession field callers read and replace directly,
 * with no synchronization.
 */
package app.icons;

import com.dradatro.android.pushup.data.Session;

/**
 * The session that was created last.
 */
public final class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();

    public Session currentSession;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }
}
