package com.draleza.project.commons

/** The older screens' ad unit ids: each is used as given. */
object AdConfig {
    /**
     * The id is returned unchanged, with no lookup or fallback.
     */
    fun getAdUnitId(adUnitId: String): String = adUnitId
}
