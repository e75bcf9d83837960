/*
 * Serializes one SessionInfo into a JsonObjectBuilder under six snake_case session keys. It is a
 * function object, so it can be passed wherever a builder block is expected.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.JsonObjectBuilder

internal class SessionJsonWriter(
    info: SessionInfo
) : (JsonObjectBuilder) -> Unit {

    /**
     * Assigned by the init block during construction, so invoke always sees a value.
     */
    private lateinit var info: SessionInfo

    override fun invoke(builder: JsonObjectBuilder): Unit = with(builder) {
        info.run {
            hasValue("session_uuid", uuid)
            hasValue("session_id", id)
            hasValue("session_uptime", uptime)
            hasValue("session_uptime_m", uptimeM)
            hasValue("session_start_ts", startTs)
            hasValue("session_start_ts_m", startTsM)
        }
    }

    init {
        this.info = info
    }
}
