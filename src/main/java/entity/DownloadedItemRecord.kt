package entity

/**
 * A downloaded_items row as the downloaded list reads it: id is the item type, img and file the
 * image and file links, ctg the category.
 */
data class DownloadedItemRecord(
    val id: String,
    val name: String,
    val img: String,
    val file: String,
    val price: Int,
    val ctg: String
)
