package app.content

/**
 * A shop product: its id, coin amount and icon drawable; coins is private and is not read in this
 * class.
 */
class IdRange(val id: String, private val coins: Int, val iconRes: Int)
