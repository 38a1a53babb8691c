/*
 * Purple filter registered under the name VideoClip with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Purple tint, brighter.
 */
class VideoClipEffect(context: Context) : TalrevanGlEffect(TAG, VideoClipImage) {
    companion object {
        private val TAG = "VideoClip"
        private val VideoClipImage = "shader_videoclip.jpg"
    }

    override fun getFragmentShader(): String {
        // The outer 1.1 multiplies every channel, so red ends at ×1.21, green at ×0.99 and blue at
        // ×1.265 before clamping.
        return colorShader("vec3(c.r * 1.1, c.g * 0.9, c.b * 1.15) * 1.1")
    }
}
