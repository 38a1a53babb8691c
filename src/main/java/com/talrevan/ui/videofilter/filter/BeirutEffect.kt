/*
 * Warm filter registered under the name Beirut with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Warm tint.
 */
class BeirutEffect(context: Context) : TalrevanGlEffect(TAG, BeirutImage) {
    companion object {
        private val TAG = "Beirut"
        private val BeirutImage = "shader_beirut.jpg"
    }

    override fun getFragmentShader(): String {
        // Red is scaled by 1.15 and blue by 0.8, then clamped: a pixel (0.9, 0.5, 0.5) becomes
        // (1.0, 0.5, 0.4).
        return colorShader("vec3(c.r * 1.15, c.g * 1.0, c.b * 0.8)")
    }
}
