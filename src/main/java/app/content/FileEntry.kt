/*
 * Holds a type, a title, a drawable icon id and a private file string.
 */
package app.content

class FileEntry(val type: String, val title: String, val iconRes: Int, private val file: String)
