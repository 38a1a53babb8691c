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
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp((c - 0.5) * 1.4 + 0.5, 0.0, 1.0), t.a);\n" +
                "}"
    }
}
