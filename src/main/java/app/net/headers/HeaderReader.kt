/*
 * Reads header lines from a buffered source until an empty line and builds OkHttp Headers from
 * them. Both methods draw on one length budget that persists across calls and shrinks with every
 * line read.
 */
package app.net.headers

import okhttp3.Headers
import okio.BufferedSource

internal class HeaderReader(
    private val source: BufferedSource
) {

    private var headerLimit = HEADER_LIMIT

    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) {
                break
            }
            result.add(line)
        }
        return result.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        headerLimit -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024L
    }
}
