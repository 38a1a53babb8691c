/*
 * Contrast filter registered under the name Reality with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Raised contrast.
 */
class RealityEffect(context: Context) : TalrevanGlEffect(TAG, RealityImage) {
    companion object {
        private val TAG = "Reality"
        private val RealityImage = "shader_reality.jpg"
    }

    override fun getFragmentShader(): String {
        // Stretches every channel away from 0.5 by 1.4: 0.8 becomes 0.92 and 0.3 becomes 0.22.
        return colorShader("(c - 0.5) * 1.4 + 0.5")
    }
}
