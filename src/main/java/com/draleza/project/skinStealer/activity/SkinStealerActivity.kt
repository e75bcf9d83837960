/*
 * Looks up a player's skin by name. A submitted query is appended to the skin server address from
 * remote config, followed by ".png". The response is downloaded on the IO dispatcher, decoded,
 * saved as cacheDir/skin_stealer/<name>.png and drawn on the GL surface through SkinRenderer.
 * skinFile and isSlimSkin carry the result from loadSkin to exportSkin, so export only proceeds
 * after a successful load. Export checks that the game is installed and not running, builds a skin
 * pack through SkinFileManager, and hands a FileProvider URI for it to MinecraftUtil.importFile.
 */
package com.draleza.project.skinStealer.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.binding.AbstractTextureBinding
import com.draleza.project.activity.BaseActivity
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.texturesforminecraftpe.R
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import render.SkinRenderer
import skins.SkinFileManager
import ads.ActivityTracker

/**
 * Shows the skin of the player named in the toolbar's search field, fetched from the skin server
 * as `<skin server address><name>.png`, and exports it to the game as a skin pack.
 */
class SkinStealerActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private lateinit var binding: AbstractTextureBinding
    private lateinit var renderer: SkinRenderer
    private val scope = CoroutineScope(Dispatchers.IO)

    // The skin on show, saved under the player's name; null until a player's skin has loaded.
    private var skinFile: File? = null
    /**
     * Set from the loaded bitmap and passed both to the renderer and to the exported skin pack, so
     * the preview and the export use the same arm shape.
     */
    private var isSlimSkin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_skin_stealer, null, false)
        setContentView(binding.root)
        ToolbarUtil.setupToolbarWithTitle(this, getString(R.string.skins_stealer), true)

        val searchView = findViewById<SearchView>(R.id.search_view)
        searchView.visibility = View.VISIBLE
        searchView.queryHint = getString(R.string.search_hint)
        searchView.setOnQueryTextListener(this)

        // Placeholder texture shown until a player's skin arrives, as on the skin screen.
        renderer = SkinRenderer(this, BitmapFactory.decodeResource(resources, R.drawable.white_void_image), false)
        // GLSurfaceView requires the client version to be set before setRenderer; calling them in
        // the opposite order throws.
        binding.surfaceView.setEGLContextClientVersion(2)
        binding.surfaceView.setRenderer(renderer)
        // Hidden until a search is submitted; loadSkin shows it and hides it again.
        binding.progressBar.visibility = View.GONE
        binding.mainButton.setOnClickListener { exportSkin() }
        ActivityTracker.loadBanner(this, binding.bannerView)
        AnalyticsManager.logEvent(this, "open_skin_stealer_activity")
    }

    /**
     * Returning true marks the submit as handled. Surrounding spaces are trimmed, so "  Steve "
     * searches for "Steve", and a blank query does nothing.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val name = query?.trim().orEmpty()
        if (name.isEmpty()) return true
        loadSkin(name)
        return true
    }

    /**
     * Returning false leaves typing to the default handling, so no request is made per keystroke.
     */
    override fun onQueryTextChange(newText: String?): Boolean = false

    private fun loadSkin(name: String) {
        // Each submit starts its own load; when two loads overlap, the skin shown and kept is from
        // whichever finishes last.
        binding.progressBar.visibility = View.VISIBLE
        scope.launch {
            // A name the server does not know, or an answer that is no picture, gives no skin.
            val bytes = try {
                // For the name Steve, the address is the skin server address followed by
                // Steve.png; use closes the stream even if reading throws.
                URL(FireBaseRemoteConfig.skinServerUrl + name + ".png").openStream().use { it.readBytes() }
            } catch (e: IOException) {
                null
            }
            // decodeByteArray returns null for bytes that are not an image, so a non-picture
            // answer ends the same way as a failed download.
            val bitmap: Bitmap? = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // The raw downloaded bytes are written, not a re-encoded bitmap, and only when
            // decoding succeeded; searching the same name again overwrites the earlier file.
            val file = bitmap?.let { File(cacheDir, "skin_stealer/$name.png").apply { parentFile?.mkdirs(); writeBytes(bytes) } }
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // On failure skinFile is left untouched, so an earlier successful skin stays
                // available for export.
                if (bitmap == null) {
                    SnackbarUtil.showSnackbar(binding.root, R.string.label_nothing_found, Snackbar.LENGTH_SHORT, false)
                    return@withContext
                }
                skinFile = file
                // The same slim-arm test as the skin screen's.
                isSlimSkin = bitmap.getPixel(55, 31) == 0
                renderer.setDarkMode(isSlimSkin)
                renderer.setTexture(bitmap)
            }
        }
    }

    private fun exportSkin() {
        // Copied into a local value so that the null check narrows the type for the rest of the
        // method.
        val file = skinFile
        if (file == null) {
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
            return
        }
        // The checks run in order, and the first one that fails shows its dialog and stops the
        // export.
        if (!MinecraftUtil.isMinecraftAvailable(this)) {
            MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_not_installed)
            return
        }
        if (MinecraftUtil.isMinecraftRunning(this)) {
            MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_is_running)
            return
        }
        // The pack name joins a fixed prefix with the file's base name, so Steve.png becomes
        // stealer_skin_Steve.
        SkinFileManager.prepareSkinFile(this, "stealer_skin_${file.nameWithoutExtension}", file, isSlimSkin).also {
            // FileProvider builds the URI from the authority string resource, which must match a
            // provider declared for the app.
            val uri = FileProvider.getUriForFile(this, resources.getString(R.string.authorities), it)
            MinecraftUtil.importFile(this, uri!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // The renderer is made active before the GL surface resumes.
        renderer.setActive(true)
        binding.surfaceView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.surfaceView.onPause()
    }
}
