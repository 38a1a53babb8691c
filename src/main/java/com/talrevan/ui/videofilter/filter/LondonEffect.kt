/*
 * Converts each camera frame to grayscale by setting red, green and blue to the pixel's luminance
 * while keeping its alpha.
 */
package com.talrevan.ui.videofilter.filter

class LondonEffect : TalrevanGlEffect(TAG, LondonImage){
    companion object {
        private val TAG = "London"
        private val LondonImage = "BLACKWHITE.jpg"
    }

    override fun getFragmentShader(): String{
        // The weights 0.2125, 0.7154 and 0.0721 sum to 1, so white stays 1.0 and pure green
        // becomes 0.7154.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "        precision highp float;\n" +
                "        varying vec2 vTextureCoord;\n" +
                "        uniform samplerExternalOES sTexture;\n" +
                "         const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "         void main()\n" +
                "         {\n" +
                "             lowp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
                "             float luminance = dot(textureColor.rgb, W);\n" +
                "             gl_FragColor = vec4(vec3(luminance), textureColor.a);\n" +
                "         }"
    }
}
