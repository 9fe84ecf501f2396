/*
 * Stand-in for the analytics service, which is not rebuilt here: it logs each event's name.
 */
package app.icons;

public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String event) {
        Logger.tag("EventTracker").info(event);
    }
}
