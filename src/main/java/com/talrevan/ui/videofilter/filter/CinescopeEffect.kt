/*
 * Letterboxes each camera frame: rows whose texture y lies within [0.25, 0.75] show the source
 * pixel, and every other row is opaque black.
 */
package com.talrevan.ui.videofilter.filter

class CinescopeEffect :  TalrevanGlEffect(TAG,CinescopeImage
){
    companion object {
        private val TAG = "Cinescope"
        private val CinescopeImage = "CINESCOPE.jpg"
    }
    override fun getFragmentShader(): String {
        // Both bounds are inclusive, so y = 0.25 and y = 0.75 still sample the frame, while y =
        // 0.1 or 0.9 turns black.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "        precision highp float;\n" +
                "        varying vec2 vTextureCoord;\n" +
                "        uniform samplerExternalOES sTexture;\n" +

                "        const highp float cropzonetop = 0.25;\n" +
                "        const highp float cropzonebottom = 0.75;\n" +

                "        void main()\n" +
                "        {\n" +
                "            if ((vTextureCoord.y >= cropzonetop) && (vTextureCoord.y <= cropzonebottom))\n" +
                "                gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "            else\n" +
                "                gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                "        }"
    }
}
