package app.storage

import android.database.sqlite.SQLiteStatement
import com.yandex.div.storage.database.d_2
import java.io.Closeable
import java.io.IOException

/** Binds a nullable blob to a SQLite statement */
public fun SQLiteStatement.bindBlobOrNull(
    columnIndex: Int,
    blob: ByteArray?
) {
    // A null blob binds SQL NULL rather than leaving the parameter unbound.
    blob?.also { bindBlob(columnIndex, it) } ?: bindNull(columnIndex)
}

/** Closes a closeable ignoring any IOExceptions */
@Suppress("SwallowedException")
internal fun Closeable.closeQuietly() {
    // Close failures are dropped so cleanup cannot mask an earlier error.
    try {
        this.close()
    } catch (ignored: IOException) {
        // Ignore
    }
}

/** Calls F() on the receiver ignoring any IllegalStateException */
@Suppress("SwallowedException")
internal fun d_2.b_2.finishQuietly() {
    // An IllegalStateException from F() is dropped so finishing can be called unconditionally.
    try {
        this.F()
    } catch (ignored: IllegalStateException) {
        // Ignore
    }
}
