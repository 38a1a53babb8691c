/*
 * Saturation filter registered under the name Soiz with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Raised saturation.
 */
class SoizEffect(context: Context) : TalrevanGlEffect(TAG, SoizImage) {
    companion object {
        private val TAG = "Soiz"
        private val SoizImage = "shader_soiz.jpg"
    }

    override fun getFragmentShader(): String {
        // A mix factor of 1.6 pushes each channel further from the pixel's grey, 60% past the
        // original colour; grey pixels stay unchanged.
        return colorShader("mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, 1.6)")
    }
}
