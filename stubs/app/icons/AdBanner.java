/*
 * Stand-in for the ad service's banner, which is not rebuilt here: it shows no ad, and its
 * lifecycle calls do nothing.
 */
package app.icons;

public class AdBanner {

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
