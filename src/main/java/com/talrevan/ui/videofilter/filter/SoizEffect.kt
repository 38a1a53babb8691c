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
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp(mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, 1.6), 0.0, 1.0), t.a);\n" +
                "}"
    }
}
