package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Cool blue tint.
 */
class ChillEffect(context: Context) : TalrevanGlEffect(TAG, ChillImage) {
    companion object {
        private val TAG = "Chill"
        private val ChillImage = "shader_chill.jpg"
    }

    override fun getFragmentShader(): String {
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp(vec3(c.r * 0.85, c.g * 1.0, c.b * 1.2), 0.0, 1.0), t.a);\n" +
                "}"
    }
}
