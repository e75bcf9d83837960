/*
 * A typed, titled group holding a mutable list of untyped items, empty when created.
 */
package app.content

class ContentGroup(
    val type: String,
    val title: String,
) {
    val items = ArrayList<Any>()
}
