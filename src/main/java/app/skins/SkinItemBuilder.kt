/*
 * Turns a JSON array of catalog entries into ContentItem objects, reshaping each entry according
 * to the requested type before wrapping it. Array elements that are not JSON objects are skipped.
 * Most branches modify and reuse the incoming objects, while expanded skins entries are replaced
 * by one new object per numbered skin.
 */
package app.skins

import app.content.ContentItem
import org.json.JSONArray
import org.json.JSONObject

object SkinItemBuilder {
    private val TAG = SkinItemBuilder::class.java.simpleName

    /**
     * Create content items from a JSONArray, depending on the type.
     */
    fun buildItems(jsonArray: JSONArray, type: String, expand: Boolean): ArrayList<ContentItem> {
        val result = ArrayList<ContentItem>()

        for (i in 0 until jsonArray.length()) {
            val entry = jsonArray.optJSONObject(i) ?: continue

            when (type) {
                "best" -> {
                    entry.put("best", true)
                    result.add(ContentItem(entry))
                }

                "new" -> {
                    val id = entry.optString("id").lowercase()
                    entry.put("id", id)
                    if (id == "skins") {
                        val originalName = entry.optString("name")
                        // For a name like "cars12", the category becomes "cars" (digits stripped)
                        // and the name becomes "12" (everything except digits stripped).
                        entry.put("ctg", originalName.replace(Regex("[0-9]"), ""))
                        entry.put("name", originalName.replace(Regex("[^0-9]"), ""))
                    }
                    entry.put("best", false)
                    result.add(ContentItem(entry))
                }

                "skins" -> {
                    // Without expand, a skins entry stays a single item whose id is forced to the
                    // type.
                    if (!expand) {
                        entry.put("id", type)
                        entry.put("best", false)
                        result.add(ContentItem(entry))
                    } else {
                        val totalCount = entry.optInt("count")
                        val category = entry.optString("ctg")
                        val excludedIds = entry.optJSONArray("exclude")
                        val paidIds = entry.optJSONArray("paid")
                        val prices = entry.optJSONArray("price")

                        // Candidate ids run from 1 to count, so a missing or zero count yields no
                        // items.
                        val skinIds = (1..totalCount).toMutableList()

                        excludedIds?.let {
                            for (j in 0 until it.length()) {
                                // Removal matches by equality with the boxed Int ids, so only
                                // exclude values equal to an Int id drop anything.
                                skinIds.remove(it.get(j))
                            }
                        }

                        for (numericId in skinIds) {
                            val item = JSONObject()
                            item.put("id", "skins")
                            item.put("name", numericId.toString())
                            item.put("img", "${numericId}.png")
                            item.put("file", "${numericId}.png")
                            item.put("ctg", category)

                            paidIds?.let { paidList ->
                                for (k in 0 until paidList.length()) {
                                    if (numericId == paidList.get(k)) {
                                        // A price is taken from the same index as the matching
                                        // paid id. For example, paid [3,7] with price [50,80]
                                        // gives skin 7 a price of 80. Without a price array, a
                                        // paid skin costs 100.
                                        val price = if (prices != null) prices.get(k) as Int else 100
                                        item.put("price", price)
                                    }
                                }
                            }
                            result.add(ContentItem(item))
                        }
                    }
                }

                else -> {
                    // Any other type stamps the type as the id and marks the entry as not best.
                    entry.put("id", type)
                    entry.put("best", false)
                    result.add(ContentItem(entry))
                }
            }
        }

        return result
    }
}
