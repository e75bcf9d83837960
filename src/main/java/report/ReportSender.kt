package report

import android.util.Log

/**
 * Sends a user's feedback text under a subject. ReviewDialog calls send on an IO coroutine. The
 * report is written to the log under this class's tag.
 */
class ReportSender {

    fun send(text: String, subject: String) {
        // The report goes only to the log, at info level, with the subject first.
        Log.i(TAG, "$subject: $text")
    }

    companion object {
        private const val TAG = "ReportSender"
    }
}
