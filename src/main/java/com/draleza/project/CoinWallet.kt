package com.draleza.project

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.ads.AdManager
import com.draleza.project.managers.CoinsManager
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R

/**
 * The older screens' wallet, joined to the current one: the balance is CoinsManager's, premium and
 * ad-free state are AppPreferences' and AdManager's, so both generations count the same coins.
 */
object CoinWallet {

    /** Setting the balance adds or spends the difference through CoinsManager. */
    var balance: Int
        get() = CoinsManager.coinsLiveData.value ?: 0
        set(value) {
            // Only the difference is passed on. At 50, setting 30 calls addCoins(-20). A missing
            // LiveData value counts as 0.
            CoinsManager.addCoins(value - balance)
        }

    /**
     * coins, coinCount and balance are one value under three names.
     */
    var coins: Int
        get() = balance
        set(value) {
            balance = value
        }

    /**
     * This is the same number as balance, read through CoinsManager.
     */
    fun coinCount(): Int = balance

    fun isPremium(): Boolean = AppPreferences.isPremium

    fun isAdFree(): Boolean = AdManager.isAdFree()

    fun isAdsDisabled(): Boolean = AdManager.isAdsDisabled

    /** The app's own external files folder needs no permission from API 19 on. */
    val isStorageGranted: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ||
                ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    /** Whether the game was installed at the last download request. */
    var gameInstalled: Boolean = false

    /** Offers whose name holds this app's name are not shown. */
    val packageFilter: String
        get() = App.getInstance().getString(R.string.app_name)
}
