/*
 * Two-colour grading filter registered under the name Movie with its own thumbnail asset.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Teal shadows, orange lights.
 */
class MovieEffect(context: Context) : TalrevanGlEffect(TAG, MovieImage) {
    companion object {
        private val TAG = "Movie"
        private val MovieImage = "shader_movie.jpg"
    }

    override fun getFragmentShader(): String {
        // Each pixel's luma picks a colour between the two ends: black (luma 0) gives (0, 0.3,
        // 0.35), white (luma 1) gives (1, 0.75, 0.5).
        return colorShader("mix(vec3(0.0, 0.3, 0.35), vec3(1.0, 0.75, 0.5), dot(c, vec3(0.299, 0.587, 0.114)))")
    }
}
