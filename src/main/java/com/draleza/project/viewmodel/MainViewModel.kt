/*
 * Exposes internet reachability as LiveData. The first read of getInternetAvailable builds the
 * holder and starts a check, and checkConnection reruns the test on a background dispatcher.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.draleza.project.App
import com.draleza.project.util.NetworkUtil

class MainViewModel : ViewModel() {
    private val scope = CoroutineScope(Dispatchers.Default)
    private val _isInternetAvailable by lazy { MutableLiveData<Boolean>().also { checkConnection() } }

    fun checkConnection() {
        scope.launch {
            val isAvailable = NetworkUtil.isInternetAvailable(App.getInstance())
            withContext(Dispatchers.Main) {
                // LiveData.value may only be set on the main thread, so the result is handed back
                // through Dispatchers.Main.
                _isInternetAvailable.value = isAvailable
            }
        }
    }

    fun getInternetAvailable(): LiveData<Boolean> {
        return _isInternetAvailable
    }
}
