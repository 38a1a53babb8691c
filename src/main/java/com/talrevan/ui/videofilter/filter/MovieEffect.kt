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
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp(mix(vec3(0.0, 0.3, 0.35), vec3(1.0, 0.75, 0.5), dot(c, vec3(0.299, 0.587, 0.114))), 0.0, 1.0), t.a);\n" +
                "}"
    }
}
