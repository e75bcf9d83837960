// Stand-in for the app's 3D skin renderer, which the first commit lacks. It takes the skin bitmap
// and the flag the screen passes (setDarkMode gets the slim-arm test of the skin) and keeps them
// for reading; it draws nothing.
package render

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class SkinRenderer(context: Context, placeholder: Bitmap, isDarkMode: Boolean) : GLSurfaceView.Renderer {

    private var bitmap: Bitmap = placeholder
    private var darkMode = isDarkMode
    private var active = false

    fun setTexture(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    fun setDarkMode(darkMode: Boolean) {
        this.darkMode = darkMode
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /** The bitmap the preview would show: the placeholder until setTexture hands over the skin. */
    fun getTexture(): Bitmap = bitmap

    fun isDarkMode(): Boolean = darkMode

    fun isActive(): Boolean = active

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {}

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {}

    override fun onDrawFrame(gl: GL10?) {}
}
