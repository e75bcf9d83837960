package com.draleza.project.managers

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object CoinsManager {
    private const val COINS_KEY = "COINS_KEY"

    /**
     * The LiveData is created on first access and starts with no value until loadCoins runs.
     */
    private val coins = lazy { MutableLiveData<Int>() }

    private val coinsData: MutableLiveData<Int>
        get() = coins.value

    /** The latest balance, ahead of a value still posted to the LiveData from another thread. */
    @Volatile
    private var balance: Int? = null

    @Synchronized
    fun addCoins(amount: Int): Int {
        var currentCount = balance
        // Before loadCoins the value is null, so adds and spends are dropped and nothing is
        // stored.
        if (currentCount != null) {
            currentCount = currentCount + amount
            publish(currentCount)
            SharedPreferenceManager.getInstance().putInt(COINS_KEY, currentCount)
        }
        // The new balance, so on a loaded balance of 10, adding 5 returns 15.
        return currentCount ?: amount
    }

    /**
     * The balance is kept at once, so the next add or spend builds on it; the LiveData is set at
     * once on the main thread and posted from other threads.
     */
    private fun publish(count: Int) {
        balance = count
        if (Looper.myLooper() == Looper.getMainLooper()) coinsData.value = count else coinsData.postValue(count)
    }

    val coinsLiveData: LiveData<Int>
        get() = coinsData

    @Synchronized
    fun spendCoins(amount: Int) {
        var currentCount = balance
        if (currentCount != null) {
            currentCount = currentCount - amount
            publish(currentCount)
            SharedPreferenceManager.getInstance().putInt(COINS_KEY, currentCount)
        }
    }

    fun loadCoins() {
        // Uses setValue, so this must run on the main thread; a missing key gives 0.
        publish(SharedPreferenceManager.getInstance().getInt(COINS_KEY, 0))
    }
}
