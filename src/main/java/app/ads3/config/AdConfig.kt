package app.ads3.config

/**
 * Configuration of the ad behind a BannerAdController session.
 */
class AdConfig(val adUnitId: String)
