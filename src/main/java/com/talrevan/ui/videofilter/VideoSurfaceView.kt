package com.talrevan.ui.videofilter

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceView
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect

/**
 * The edit screen's video view, drawing the player's frames through the chosen filter. The GL
 * renderer is a renderer, so a plain stand-in: it hands the player a surface when resumed and keeps
 * the chosen effect; nothing is drawn.
 */
class VideoSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs) {

    fun interface SurfaceBindToMediaPlayerListener {
        fun onSurfaceBind()
    }

    class VideoRender {
        var effect: TalrevanGlEffect? = null
        private var texture: SurfaceTexture? = null

        /** A new surface on the renderer's texture; the caller releases it. */
        fun getSurface(): Surface? = texture?.let { Surface(it) }

        fun start() {
            if (texture == null) texture = SurfaceTexture(0)
        }

        fun release() {
            texture?.release()
            texture = null
        }
    }

    private var listener: SurfaceBindToMediaPlayerListener? = null
    private val renderer = VideoRender()

    fun getRenderer(): VideoRender? = renderer

    fun setSurfaceBindToMediaPlayerListener(listener: SurfaceBindToMediaPlayerListener?) {
        this.listener = listener
    }

    fun setGlVideoEffect(effect: TalrevanGlEffect?) {
        renderer.effect = effect
    }

    fun onResume() {
        renderer.start()
        post { listener?.onSurfaceBind() }
    }

    fun onPause() {}

    fun release() = renderer.release()
}
