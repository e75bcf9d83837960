/*
 * Defines the purchasable and rewardable coin products, and the store SKU ids. getCoinProducts
 * builds a new list of IdRange entries on every call, each with an id, a coin amount and an icon.
 * The premium entry is included only when the user is not premium. getNextSkuId walks that list to
 * find the product after a given id, and skuIds is a separate fixed list.
 */
package app.catalog

import android.util.Log
import app.content.IdRange
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R

object ProductCatalog {
    private var TAG = ProductCatalog::class.simpleName
    /**
     * The icons list is indexed by position, so its order must match the indices used below.
     */
    fun getCoinProducts(): List<IdRange> {
        val icons = listOf(R.drawable.v3_coins_for_ads,
            R.drawable.v3_100coins,
            R.drawable.v3_500coins,
            R.drawable.v3_2000coins,
            R.drawable.v3_6000coins,
            R.drawable.v3_20000coins,
            R.drawable.v3_50000coins,
            R.drawable.v3_no_ads,
            R.drawable.premium)
        val coinProducts = mutableListOf<IdRange>()
        if (!AppPreferences.isPremium) {
            // Premium carries 0 coins. icons[8] is the premium drawable.
            coinProducts.add(IdRange("premium", 0, icons[8]))
        }
        // The reward video grants 50 coins and uses icons[0].
        coinProducts.add(IdRange("reward_video", 50, icons[0]))
        coinProducts.add(IdRange("100_coins", 100, icons[1]))
        coinProducts.add(IdRange("500_coins", 500, icons[2]))
        coinProducts.add(IdRange("2000_coins", 2000, icons[3]))
        coinProducts.add(IdRange("6000_coins", 6000, icons[4]))
        coinProducts.add(IdRange("20000_coins", 20000, icons[5]))
        coinProducts.add(IdRange("50000_coins", 50000, icons[6]))

        return coinProducts
    }

    /**
     * Each call to getCoinProducts rebuilds the list, so the index i always refers to a list built
     * from the same premium state. For a non-premium user, "premium" gives "reward_video",
     * "2000_coins" gives "6000_coins", and both "50000_coins" and any unknown id give "".
     */
    fun getNextSkuId(skuId: String): String {
        for (i in getCoinProducts().indices) {
            if (getCoinProducts()[i].id == skuId) {
                return if (getCoinProducts().size > i + 1) getCoinProducts()[i + 1].id else {
                    Log.d(TAG, "getNextSkuId: Not Next SkuId")
                    ""
                }
            }
        }
        return ""
    }

    /**
     * Holds eight ids. It includes "no_ads" and "premium" but not "reward_video", so it does not
     * mirror getCoinProducts.
     */
    val skuIds: List<String> get() {
        val skuIds = mutableListOf<String>()
        skuIds.add("no_ads")
        skuIds.add("100_coins")
        skuIds.add("500_coins")
        skuIds.add("2000_coins")
        skuIds.add("6000_coins")
        skuIds.add("20000_coins")
        skuIds.add("50000_coins")
        skuIds.add("premium")
        return skuIds
    }
}
