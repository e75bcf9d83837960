/*
 * Drives the skin-stealer screen under Robolectric from start to finish. A temporary folder holds
 * the player's skin image, and remote config points the skin URL at that folder's file URI. The
 * test opens the screen from the home tile, searches the player name, waits until the renderer's
 * texture shows the served pixels, then taps download. tearDown clears the URL and resets the
 * singletons, so the next test inherits neither.
 */
package com.draleza.project

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.SearchView
import com.draleza.project.BrowsingTest.Companion.homeTile
import com.draleza.project.ItemScreenTest.Companion.idle
import com.draleza.project.ItemScreenTest.Companion.waitFor
import com.draleza.project.activity.MainActivity
import com.draleza.project.skinStealer.activity.SkinStealerActivity
import com.draleza.project.core.skinsRender.SkinGLSurfaceView
import com.draleza.texturesforminecraftpe.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import render.SkinRenderer

@RunWith(RobolectricTestRunner::class)
class SkinStealerTest {
    /**
     * The rule creates a new root folder before each test and deletes it afterwards, so the served
     * file exists only during this test.
     */
    @get:Rule
    val server = TemporaryFolder()
    /**
     * Read on every access because Robolectric gives each test a new Application.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Cleared after each test so that a later test cannot fetch skins from this test's deleted
        // folder.
        Firebase.remoteConfig.setValueForTest("skin_server_url", null)
        TestSupport.reset()
    }

    @Test
    fun namedPlayersSkinShowsAndDownloadSendsItToTheGame() {
        // The skin server: a slim red skin for the player "Builder".
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        // Fills all 64 × 64 pixels red, so the pixel (0, 0) sampled below reads red once the image
        // reaches the texture.
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, Color.RED)
        // Leaves one pixel transparent, so the image is not opaque throughout.
        image.setRGB(55, 31, Color.TRANSPARENT)
        ImageIO.write(image, "png", File(server.root, "Builder.png"))
        // The file name written above matches the player name searched below, so the lookup
        // resolves to that file inside this folder.
        Firebase.remoteConfig.setValueForTest("skin_server_url", server.root.toURI().toString())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        homeTile(main, "skin stealer").performClick()
        // Built from the intent that the home tile started, so the screen gets the same extras a
        // real tap would give it.
        val screen = Robolectric.buildActivity(SkinStealerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The cast reaches getTexture and isDarkMode on the concrete renderer.
        val renderer = screen.findViewById<SkinGLSurfaceView>(R.id.surface_view).getRenderer() as SkinRenderer
        // Passing true as the second argument submits the query, as pressing search would.
        screen.findViewById<SearchView>(R.id.search_view).setQuery("Builder", true)
        // Polls because the download and decode run in the background. A red pixel at (0, 0) shows
        // the served image is now the renderer's texture.
        waitFor("skin") { renderer.getTexture().getPixel(0, 0) == Color.RED }
        assertTrue(renderer.isDarkMode())

        // Registers the game's package with the shadow package manager before the download button
        // is pressed.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
        screen.findViewById<View>(R.id.download_button).performClick()
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The data path must end in the skinpacks folder, with the file named after the player:
        // stealer_skin_Builder.mcpack.
        assertTrue(sent.data!!.path!!.endsWith("skinpacks/stealer_skin_Builder.mcpack"))
    }
}
