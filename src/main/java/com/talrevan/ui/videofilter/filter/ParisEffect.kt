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
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp(vec3(c.r * 1.1 + 0.05, c.g * 0.95, c.b * 1.05), 0.0, 1.0), t.a);\n" +
                "}"
    }
}
