/*
 * Green filter registered under the name Weed; it needs no Context.
 */
package com.talrevan.ui.videofilter.filter

/**
 * Green tint.
 */
class WeedEffect() : TalrevanGlEffect(TAG, WeedImage) {
    companion object {
        private val TAG = "Weed"
        private val WeedImage = "shader_weed.jpg"
    }

    override fun getFragmentShader(): String {
        // Green is scaled by 1.2 and red and blue by 0.85: grey 0.5 becomes (0.425, 0.6, 0.425).
        return colorShader("vec3(c.r * 0.85, c.g * 1.2, c.b * 0.85)")
    }
}
