/*
 * Remaps each channel of a camera frame through its own row of a lookup bitmap. getBitmap loads a
 * PNG from the app assets. specificCreation finds the oTexture sampler and sets linear filtering
 * on textureIDs[1], and specificDraw uploads a bitmap into that texture on unit 1. oTextureHandle
 * is only valid after specificCreation, so that call must come before specificDraw.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

import com.talrevan.toolbox.GraphicUtils

class ComptonEffect (context: Context) : TalrevanGlEffect(TAG, ComptonImage){
    companion object {
        private val TAG = "Compton"
        private val ComptonImage = "shader_compton.jpg"
    }

    private var oTextureHandle: Int = 0

    override fun getBitmap(context: Context): Bitmap? {
        return GraphicUtils.getBitmapFromAsset(context, "shader_resources/nashvillemap.png");
    }

    override fun specificCreation(program: Int, textureIDs: IntArray){
        oTextureHandle = GLES20.glGetUniformLocation(program, "oTexture")
        checkGlError("glGetUniformLocation oTexture")
        if (oTextureHandle == -1) {
            throw RuntimeException("Could not get attrib location for oTexture")
        }

        // Linear filtering is used for both filters because only level 0 is uploaded, and the
        // default mipmapped minification filter would leave the texture incomplete.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIDs[1])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
    }

    override fun specificDraw(textureIDs: IntArray, bitmap: Bitmap){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIDs[1])
        checkGlError("glBindTexture")
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bitmap, 0)
        checkGlError("texImage2d")
        // Unit 1 here must agree with the GL_TEXTURE1 chosen above.
        GLES20.glUniform1i(oTextureHandle, 1)
        checkGlError("oTextureHandle - glUniform1i")
    }

    override fun getFragmentShader(): String{
        // Each channel is clamped to [0.01, 0.99] and used as x into oTexture. Red reads the red
        // channel at y = 0.16666, green reads the green channel at y = 0.5, and blue reads the
        // blue channel at y = 0.83333. A pixel (0.5, 0.0, 1.0) becomes (0.5, 0.01, 0.99) and
        // samples (0.5, 0.16666).r, (0.01, 0.5).g and (0.99, 0.83333).b.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "        uniform samplerExternalOES sTexture;\n" +
                "        precision mediump float;\n" +
                "        uniform sampler2D oTexture;\n" +
                "        varying vec2 vTextureCoord;\n" +
                "        void main()\n" +
                "         {\n" +
                "             vec3 texel = texture2D(sTexture, vTextureCoord).rgb;\n" +
                "            if (texel.r <= 0.01)\n" +
                "               texel.r = 0.01;\n" +
                "            if (texel.g <= 0.01)\n" +
                "               texel.g = 0.01;\n" +
                "            if (texel.b <= 0.01)\n" +
                "               texel.b = 0.01;\n" +
                "            if (texel.r >= 0.99)\n" +
                "               texel.r = 0.99;\n" +
                "            if (texel.g >= 0.99)\n" +
                "               texel.g = 0.99;\n" +
                "            if (texel.b >= 0.99)\n" +
                "               texel.b = 0.99;\n" +
                "             texel = vec3(\n" +
                "                          texture2D(oTexture, vec2(texel.r, .16666)).r,\n" +
                "                          texture2D(oTexture, vec2(texel.g, .5)).g,\n" +
                "                          texture2D(oTexture, vec2(texel.b, .83333)).b);\n" +
                "             gl_FragColor = vec4(texel, 1.0);\n" +
                "         }";
    }

}
