/*
 * Cool filter registered under the name Chill with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Cool blue tint.
 */
class ChillEffect(context: Context) : TalrevanGlEffect(TAG, ChillImage) {
    companion object {
        private val TAG = "Chill"
        private val ChillImage = "shader_chill.jpg"
    }

    override fun getFragmentShader(): String {
        // Red is scaled by 0.85 and blue by 1.2, then clamped: a pixel (0.5, 0.5, 0.9) becomes
        // (0.425, 0.5, 1.0).
        return colorShader("vec3(c.r * 0.85, c.g * 1.0, c.b * 1.2)")
    }
}
