package com.talrevan.ui.videofilter.filter

import android.content.Context

/**
 * Sepia.
 */
class ProhibitionEffect(context: Context) : TalrevanGlEffect(TAG, ProhibitionImage) {
    companion object {
        private val TAG = "Prohibition"
        private val ProhibitionImage = "shader_prohibition.jpg"
    }

    override fun getFragmentShader(): String {
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp(vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131))), 0.0, 1.0), t.a);\n" +
                "}"
    }
}
