package com.draleza.project.util

import android.content.Context
import java.io.File

/**
 * Splits storage paths ("maps/files/Castle.mcworld") into folder and name, and maps them to the
 * local copy under filesDir/<path>, where CloudStorageManager keeps what it downloads.
 */
object FilePathHelper {

    /** The last path segment: "maps/files/Castle.mcworld" gives "Castle.mcworld". */
    fun getFileName(path: String): String {
        // With no slash in the path, the whole path is returned.
        return path.substringAfterLast('/')
    }

    /** The folders before the name, without a trailing slash: "maps/files"; "" for a bare name. */
    fun getDirectoryPath(path: String): String {
        return path.substringBeforeLast('/', "")
    }

    /**
     * Same as getDirectoryPath: the full folder path ("maps/files"), not just the last folder.
     */
    fun getFolderName(path: String): String {
        return getDirectoryPath(path)
    }

    /** The folders before the name with the trailing slash, so path + name gives the whole path. */
    fun getPath(path: String): String {
        val directory = getDirectoryPath(path)
        // A bare name gives "" rather than a lone "/".
        return if (directory.isEmpty()) "" else "$directory/"
    }

    /** The local copy of a storage path; a leading slash is dropped. */
    fun getLocalFile(context: Context, path: String): File {
        return File(context.filesDir, path.trimStart('/'))
    }

    /**
     * Same as getLocalFile.
     */
    fun getFile(context: Context, path: String): File {
        return getLocalFile(context, path)
    }

    /**
     * Same as getLocalFile.
     */
    fun getFileForPath(context: Context, path: String): File {
        return getLocalFile(context, path)
    }
}
