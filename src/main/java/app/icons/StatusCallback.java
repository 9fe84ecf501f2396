/*
 * Listener variant that also receives an integer status through onStatus.
 */
package app.icons;

public interface StatusCallback extends StatusListener {
    void onStatus(int status);
}
