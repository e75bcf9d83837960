package app.ads3;

import app.ads3.config.AdConfig;
import app.ads3.session.AdSession;
import app.ads3.session.AdSessionEvents;

/**
 * Each method returns without effect when no session is held.
 */
public class BannerAdController {

    /**
     * The session is set in the constructor and never cleared, so after destroy the other methods
     * still reach the destroyed session.
     */
    private AdSession controller = null;

    /**
     * Create a new controller around an ad session.
     *
     * @param config   The configuration of the underlying ad.
     * @param callback Receives the events of the session.
     */
    public BannerAdController(AdConfig config, AdSessionEvents.Listener callback) {
        controller = new AdSession(config, callback);
    }

    /**
     * Pauses the session and then destroys it.
     */
    public void destroy() {
        if (controller == null) {
            return;
        }
        controller.pause();
        controller.destroy();
    }

    /**
     * Pauses the session.
     */
    public void pause() {
        if (controller == null) {
            return;
        }
        controller.pause();
    }

    /**
     * Sets the volume of the session.
     */
    public void setVolume(float volume) {
        if (controller == null) {
            return;
        }
        controller.setVolume(volume);
    }

}
