package app.content

/**
 * Version range for an id; minVersion is private and is not read in this class.
 */
class IdRange(val id: String, private val minVersion: Int, val maxVersion: Int)
