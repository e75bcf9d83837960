/*
 * Runs the app's main screen. It inflates the binding, attaches the toolbar and builds navigation,
 * choosing a bottom bar or a drawer by screen width, then reacts to destination changes, back
 * presses, coin clicks and the "from" launch extra. The category destination is treated specially:
 * openCategory hides the visible bar and, for users who are not ad-free, shows the banner and
 * makes the toolbar scroll, while a back press from any non-home screen restores the bar, hides
 * the banner and pins the toolbar. Notification permission is requested on create and when
 * ActivityTracker asks, and each grant leads to PushManager.register. setUpNavigation must run
 * before navController or visibleBar is read, because both lateinit fields are assigned there.
 */
package com.draleza.project.activity

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.ads.AdManager
import app.binding.MainActivityBinding
import com.google.android.material.snackbar.Snackbar
import session.SessionTracker
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppUtil
import com.draleza.project.util.NavDestinationUtil
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.texturesforminecraftpe.R
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import startup.AppInitializer
import push.PushManager
import ads.ActivityTracker
import kotlin.math.abs

class MainActivity : BaseActivity() {
    private lateinit var binding: MainActivityBinding
    private val tag = MainActivity::class.java.simpleName
    private lateinit var navController: NavController
    private lateinit var toolbar: Toolbar

    /**
     * Time in milliseconds of the last home back press that showed the exit snackbar. The starting
     * value of 0 makes the first gap huge, so the first press always shows the snackbar.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * Holds whichever of the bottom bar or drawer setUpNavigation made visible, so openCategory
     * and onBackPressed can hide and restore it without knowing which one it is.
     */
    private lateinit var visibleBar: View
    /**
     * Guards onResume so that ActivityTracker is registered and started once per activity
     * instance, not on every resume.
     */
    private var adsInitialized: Boolean = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onPermissionResult(it) }

    /**
     * Only logs the outcome; the token value itself is neither logged nor stored here.
     */
    private fun handleFcmToken(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w(tag, "Fetching FCM registration token failed", task.exception)
            return
        }
        Log.d(tag, "FCM token received")
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            PushManager.register()
        }
    }


    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        val destination = navController.currentDestination
        // Hides the banner whenever back is pressed from any destination other than category,
        // including a null destination.
        if (destination == null || destination.id != R.id.category_fragment) {
            binding.bannerView?.visibility = View.GONE
        }
        if (NavDestinationUtil.isOnHomeDestination(navController)) {
            val currentTime = System.currentTimeMillis()
            // abs keeps the gap positive even if the clock moved backwards. For example, presses
            // at 10,000 and 13,000 ms give 3,000, which is not over 5,000, so the app exits; a
            // press at 16,000 gives 6,000, so the snackbar shows again and the timer resets.
            val elapsedTimeMillis = abs(lastBackPressTime - currentTime)
            if (elapsedTimeMillis > 5000L) {
                SnackbarUtil.showSnackbar(binding.root, R.string.exit_from_app, Snackbar.LENGTH_SHORT, false)
                lastBackPressTime = currentTime
            } else {
                exitApp()
            }
        } else {
            // Pops the back stack, then undoes the screen changes that openCategory makes.
            // setUpNavigation rebuilds the bar wiring and reassigns visibleBar.
            super.onBackPressed()
            visibleBar.visibility = View.VISIBLE
            binding.bannerView?.visibility = View.GONE
            setToolbarScrollFlags(false)
            findViewById<ImageButton>(R.id.back_button).visibility = View.GONE
            findViewById<LinearLayout>(R.id.category_menu_layout).visibility = View.GONE
            setUpNavigation()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
        val destination = navController.currentDestination
        // A configuration change such as rotation can change the width in dp, so the bar choice is
        // made again. This is skipped on category, where setUpNavigation would make the hidden bar
        // visible.
        if (destination == null || destination.id != R.id.category_fragment) {
            setUpNavigation()
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppInitializer.get().attach(this)
        toolbar = ToolbarUtil.attach(this, false)
        findViewById<ImageView>(R.id.toolbar_coins_button).setOnClickListener {
            onCoinsClick(it)
        }
        setUpNavigation()
        AnalyticsManager.logEvent(this, "open_main_activity")
        SessionTracker(this).start()
        requestNotificationPermission()

        // The "from" extra picks an initial screen; handleLaunchSource ignores any unknown value.
        val extras = intent.extras
        if (extras != null) {
            val from = extras.getString("from")
            if (from != null) handleLaunchSource(from)
        }
        // Token fetching is asynchronous, and the result is only handled in handleFcmToken.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            handleFcmToken(task)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the up arrow and home icon on every resume, overriding what the action bar setup
        // may have shown.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        val destination = navController.currentDestination
        if (destination != null && destination.id == R.id.category_fragment) {
            showBanner()
        } else {
            binding.bannerView?.visibility = View.GONE
        }
        if (!NetworkUtil.isConnected(this)) {
            NetworkUtil.showNoInternet(binding.root, this)
        }

        // Asks for notification permission again whenever ActivityTracker requests it.
        if (ActivityTracker.shouldRequestPermission()) { // Requesting permission to send notifications
            requestNotificationPermission()
        }
        if (!adsInitialized) {
            adsInitialized = true
            // Of the three callbacks, only the third does anything, and it requests notification
            // permission.
            ActivityTracker.register({}, {},
                { requestNotificationPermission() })
            ActivityTracker.start()
        }
    }

    private fun showBanner() {
        // bannerView is nullable in the binding, so the banner is attached only when that view
        // exists.
        binding.bannerView?.let { bannerView ->
            ActivityTracker.attachBanner(this,  bannerView)
        }
    }

    private fun setUpNavigation() {
        navController = Navigation.findNavController(this, R.id.module_nav_host_fragment)
        navController.addOnDestinationChangedListener(NavController.OnDestinationChangedListener { controller, destination, args ->
            onDestinationChanged(
                controller,
                destination,
                args
            )
        })
        // These destinations count as top level, so the action bar shows no up arrow on them.
        val topLevelDestinationSet = setOf(
            R.id.home_fragment,
            R.id.store_fragment,
            R.id.downloaded_fragment,
            R.id.settings_fragment
        )
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationSet)
            .setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        binding.navigationDrawer.visibility = View.GONE
        binding.bottomNavigationView.visibility = View.GONE
        binding.bottomNavigationView.itemIconTintList = null
        val widthDp = ScreenUtil.getScreenWidthDp(this)
        // The choice of bar depends on width: a 411 dp phone gets the bottom bar, while a 1280 dp
        // screen, or any width outside 0..1000, gets the navigation drawer.
        if (widthDp in 0..1000) { //Bottom Bar
            binding.bottomNavigationView.visibility = View.VISIBLE
            NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)
            visibleBar = binding.bottomNavigationView
        } else { //Navigation Drawer
            binding.navigationDrawer.visibility = View.VISIBLE
            NavigationUI.setupWithNavController(binding.navigationDrawer, navController)
            visibleBar = binding.navigationDrawer
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            // Leaving for these tabs hides the category back button and menu; every other
            // destination leaves them as they are.
            R.id.settings_fragment, R.id.store_fragment, R.id.downloaded_fragment -> {
                findViewById<ImageButton>(R.id.back_button).visibility = View.GONE
                findViewById<LinearLayout>(R.id.category_menu_layout).visibility = View.GONE
            }
        }
    }

    private fun setToolbarScrollFlags(scrolling: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        if (scrolling) {
            // With these flags the toolbar scrolls off with the content and comes back on any
            // upward scroll, while 0 keeps it pinned.
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            params.scrollFlags = 0
        }
        // The params are assigned back so the changed flags take effect.
        toolbar.layoutParams = params
    }

    @SuppressLint("GestureBackNavigation")
    private fun exitApp() {
        // Finishes and removes the task first, then calls AppUtil.shutdown.
        finishAndRemoveTask()
        AppUtil.shutdown()
    }

    private fun handleLaunchSource(from: String) {
        Log.d(tag, "from: $from")
        when (from) {
            "textures_store", "maps_store", "skins_store", "seeds_store", "servers_store", "addons_store", "mods_store", "packs_store", "master_store",
            "master_notification_reward_v1", "master_notification_reward_v2", "addons_notification_reward_v1", "addons_notification_reward_v2" -> {
                // Selects the store tab so the bottom bar highlight matches, then navigates to the
                // store with "key" set to "bonus_dialog".
                binding.bottomNavigationView.selectedItemId = R.id.store_fragment
                val args = bundleOf("key" to "bonus_dialog")
                navController.navigate(R.id.store_fragment, args)
            }

            "new_category",
            "master_notification_new_content_v1",
            "master_notification_new_content_v2" -> openCategory("new")
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun onCoinsClick(view: View) {
        // The !! throws if the controller has no current destination.
        val navDestination = navController.currentDestination!!
        // Opens StoreActivity unless the store fragment is already showing, where a click does
        // nothing.
        if (navDestination.id != R.id.store_fragment) {
            val storeActivityIntent = Intent(this, StoreActivity::class.java)
            startActivity(storeActivityIntent)
        }
    }

    fun openCategory(module: String) {
        Log.d(tag, "openCategory: $module")
        try {
            val destination = navController.currentDestination
            // Returns early if category is already showing, so a second category is never pushed
            // on top.
            if (destination != null && destination.id == R.id.category_fragment) {
                return
            }
            visibleBar.visibility = View.GONE
            val args = bundleOf("id" to module)
            // This action is defined from home, and navigate throws IllegalArgumentException if it
            // cannot be resolved from the current destination; that exception is caught below.
            navController.navigate(R.id.action_home_fragment_to_category_fragment, args)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowHomeEnabled(false)
            // Ad-free users get no banner and keep a pinned toolbar.
            if (!AdManager.isAdFree()) {
                showBanner()
                binding.bannerView?.visibility = View.VISIBLE
                setToolbarScrollFlags(true)
            }
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Logs the activity name each time the activity stops, not only when it is finished.
        AnalyticsManager.logEventWithParam(
            this,
            "activity_is_closed",
            "activity_name",
            MainActivity::class.java.name
        )
    }

    override fun onTrimMemory(level: Int) {
        Firebase.crashlytics.log("MainActivity.onTrimMemory()")
        // At the moderate level Glide trims its own caches; at the complete level its memory cache
        // is cleared. All other levels are only recorded in the Crashlytics log.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                Log.d(tag, "TRIM_MEMORY_MODERATE")
                Glide.with(this).onTrimMemory(level)
            }

            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                Log.d(tag, "TRIM_MEMORY_COMPLETE")
                Glide.get(this).clearMemory()
            }

        }
        super.onTrimMemory(level)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so on older
        // versions push registration goes ahead without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                PushManager.register()
            } else {
                // On a grant, the result callback registers push through onPermissionResult; a
                // denial does nothing.
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            PushManager.register()
        }
    }
}
