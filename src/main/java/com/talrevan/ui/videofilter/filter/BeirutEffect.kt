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
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp(vec3(c.r * 1.15, c.g * 1.0, c.b * 0.8), 0.0, 1.0), t.a);\n" +
                "}"
    }
}
