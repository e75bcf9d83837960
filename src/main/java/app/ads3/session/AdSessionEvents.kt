package app.ads3.session

/**
 * Events of an ad session.
 */
class AdSessionEvents {
    /**
     * A marker with no methods; AdSession only stores it.
     */
    interface Listener
}
