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
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp(vec3(c.r * 0.85, c.g * 1.2, c.b * 0.85), 0.0, 1.0), t.a);\n" +
                "}"
    }
}
