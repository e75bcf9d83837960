// Stand-in for the app's 3D skin preview surface, which the first commit lacks (in the app it is a
// GLSurfaceView). This plain view only keeps the GL version and the renderer it is given and
// whether it is resumed; it starts no GL thread and draws nothing.
package com.draleza.project.core.skinsRender

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.View

class SkinGLSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var clientVersion = 0
    private var renderer: GLSurfaceView.Renderer? = null
    private var resumed = false

    fun setEGLContextClientVersion(version: Int) {
        clientVersion = version
    }

    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        // No check in this stub: GLSurfaceView throws on a second setRenderer or a later
        // setEGLContextClientVersion.
        this.renderer = renderer
    }

    fun getRenderer(): GLSurfaceView.Renderer? = renderer

    fun isResumed(): Boolean = resumed

    fun onResume() {
        resumed = true
    }

    fun onPause() {
        resumed = false
    }
}
