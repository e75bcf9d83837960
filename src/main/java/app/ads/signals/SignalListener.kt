package app.ads.signals

import com.google.android.gms.ads.query.QueryInfo

/**
 * Receives the result of a signal (query info) request.
 */
interface SignalListener {
    fun onSuccess(adUnitId: String, query: String, queryInfo: QueryInfo)
    /**
     * A failure carries only a text message, no error code.
     */
    fun onFailure(error: String)
}
