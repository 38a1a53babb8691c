/*
 * Sepia filter registered under the name Prohibition with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Sepia.
 */
class ProhibitionEffect(context: Context) : TalrevanGlEffect(TAG, ProhibitionImage) {
    companion object {
        private val TAG = "Prohibition"
        private val ProhibitionImage = "shader_prohibition.jpg"
    }

    override fun getFragmentShader(): String {
        // Each output channel is a weighted sum of all three inputs; white (1, 1, 1) gives (1.351,
        // 1.203, 0.937), clamped to (1, 1, 0.937).
        return colorShader("vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131)))")
    }
}
