/*
 * Pink filter registered under the name Paris with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Soft pink tint.
 */
class ParisEffect(context: Context) : TalrevanGlEffect(TAG, ParisImage) {
    companion object {
        private val TAG = "Paris"
        private val ParisImage = "shader_paris.jpg"
    }

    override fun getFragmentShader(): String {
        // Red is scaled by 1.1 and lifted by 0.05, so even a black pixel becomes (0.05, 0, 0).
        return colorShader("vec3(c.r * 1.1 + 0.05, c.g * 0.95, c.b * 1.05)")
    }
}
