package com.draleza.project

import android.os.Looper
import java.io.File
import java.lang.reflect.Modifier
import org.robolectric.Shadows.shadowOf
import singleton.SingletonHolder

/**
 * Robolectric keeps the app's classes, and so their singletons, from one test to the next, while
 * each test gets a new Application, preferences and files. Dropping every singleton after a test
 * lets the next one build them anew on its own Application.
 */
object TestSupport {
    private val classNames: List<String> by lazy {
        // Class names come from target/classes under the working directory. Run from elsewhere,
        // the list is empty and nothing is reset.
        val root = File(System.getProperty("user.dir"), "target/classes")
        root.walk().filter { it.name.endsWith(".class") }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .toList()
    }

    fun reset() {
        // A test's last background work (a card's picture load starts after a short pause) posts
        // to the main looper; it runs here, while the test's Application still exists, instead of
        // in the next test's setup.
        val end = System.currentTimeMillis() + 300
        // Idles the main looper every 20 ms for 300 ms of wall-clock time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // FileProvider keeps each authority's roots, and so the files folder of the test that
        // first used it.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val created = SingletonHolder::class.java.getDeclaredField("created").apply { isAccessible = true }
        for (name in classNames) {
            val type = try {
                // initialize=false lists fields without running static initializers. Classes that
                // fail to load are skipped.
                Class.forName(name, false, TestSupport::class.java.classLoader)
            } catch (e: Throwable) {
                continue
            }
            val fields = try { type.declaredFields } catch (e: Throwable) { continue }
            for (field in fields) {
                // Only static fields can hold singletons across tests.
                if (!Modifier.isStatic(field.modifiers)) continue
                if (SingletonHolder::class.java.isAssignableFrom(field.type)) {
                    field.isAccessible = true
                    (field.get(null) as? SingletonHolder<*>)?.let { created.set(it, null) }
                } else if (androidx.room.RoomDatabase::class.java.isAssignableFrom(field.type)) {
                    field.isAccessible = true
                    // Static Room databases are dropped so the next test opens one on its own
                    // files.
                    field.set(null, null)
                }
            }
        }
    }
}
