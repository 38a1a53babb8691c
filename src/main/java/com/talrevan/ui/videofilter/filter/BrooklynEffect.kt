/*
 * Renders camera frames with boosted brightness, contrast and saturation, a warmer red/blue
 * balance, and a blend against a second bitmap sampled at the same coordinates. getBitmap loads a
 * PNG from the app assets. specificCreation finds the oTexture sampler and sets linear filtering
 * on textureIDs[1], and specificDraw uploads a bitmap to that texture on unit 1 for the shader.
 * specificCreation has to run before specificDraw so that oTextureHandle holds a real location.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

import com.talrevan.toolbox.GraphicUtils

class BrooklynEffect(context: Context) : TalrevanGlEffect(TAG, BrooklynImage){
    companion object {
        private val TAG = "Brooklyn"
        private val BrooklynImage = "shader_brooklyn.jpg"
    }

    /**
     * Uniform location of oTexture, which stays 0 until specificCreation assigns it.
     */
    private var oTextureHandle: Int = 0

    override fun getBitmap(context: Context): Bitmap? {
        return GraphicUtils.getBitmapFromAsset(context, "shader_resources/filter2.png");
    }

    override fun specificCreation(program: Int, textureIDs: IntArray){
        oTextureHandle = GLES20.glGetUniformLocation(program, "oTexture")
        checkGlError("glGetUniformLocation oTexture")
        if (oTextureHandle == -1) {
            throw RuntimeException("Could not get attrib location for oTexture")
        }

        // Both filters are GL_LINEAR because only mip level 0 is uploaded, and a mipmapped
        // minification filter would make the texture incomplete.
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
        // 1 is the texture unit index and has to match the GL_TEXTURE1 selected above.
        GLES20.glUniform1i(oTextureHandle, 1)
        checkGlError("oTextureHandle - glUniform1i")
    }

    /**
     * The shader's mix() calls use weights above 1, so they extrapolate. Brightness scales by 1.2,
     * contrast gives 0.5 + 1.1*(c - 0.5), and saturation gives gray + 1.2*(c - gray), with gray
     * taken from the original pixel's luminance. For mid-gray 0.5 this gives 0.6, then 0.61, then
     * 0.632, and the channel step turns that into r 0.695, g 0.632, b 0.569.
     */
    override fun getFragmentShader(): String{
        // multiplyBlender doubles filter*color where the filter texel's luminance is below 0.5 and
        // otherwise returns the color untouched. main keeps 80% of that and 20% of the adjusted
        // color. A filter texel of 0.25 gray therefore yields 0.6 times the adjusted color, while
        // a bright texel leaves it unchanged. Channels above 1 are not clamped in the shader.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "        uniform samplerExternalOES sTexture;\n" +
                "        precision mediump float;\n" +
                "        uniform sampler2D oTexture;\n" +
                "        varying vec2 vTextureCoord;\n" +
                "        const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "        vec3 BrightnessContrastSaturation(vec3 color, float brt, float con, float sat)\n" +
                "        {\n" +
                "        vec3 black = vec3(0., 0., 0.);\n" +
                "        vec3 middle = vec3(0.5, 0.5, 0.5);\n" +
                "        float luminance = dot(color, W);\n" +
                "        vec3 gray = vec3(luminance, luminance, luminance);\n" +
                "        vec3 brtColor = mix(black, color, brt);\n" +
                "        vec3 conColor = mix(middle, brtColor, con);\n" +
                "        vec3 satColor = mix(gray, conColor, sat);\n" +
                "        return satColor;\n" +
                "        }\n" +
                "        vec3 ovelayBlender(vec3 Color, vec3 filter){\n" +
                "        vec3 filter_result;\n" +
                "        float luminance = dot(filter, W);\n" +
                "        if(luminance < 0.5)\n" +
                "        filter_result = 2. * filter * Color;\n" +
                "        else\n" +
                "        filter_result = 1. - (1. - (2. *(filter - 0.5)))*(1. - Color);\n" +
                "        return filter_result;\n" +
                "        }\n" +
                "        vec3 multiplyBlender(vec3 Color, vec3 filter){\n" +
                "        vec3 filter_result;\n" +
                "        float luminance = dot(filter, W);\n" +
                "        \n" +
                "        if(luminance < 0.5)\n" +
                "        filter_result = 2. * filter * Color;\n" +
                "        else\n" +
                "        filter_result = Color;\n" +
                "        \n" +
                "        return filter_result;\n" +
                "        }\n" +
                "        void main()\n" +
                "        {\n" +
                "         //get the pixel\n" +
                "             vec2 st = vTextureCoord.st;\n" +
                "             vec3 irgb = texture2D(sTexture, st).rgb;\n" +
                "             vec3 filter = texture2D(oTexture, st).rgb;\n" +
                "             \n" +
                "             //adjust the brightness/contrast/saturation\n" +
                "             float T_bright = 1.2;\n" +
                "             float T_contrast = 1.1;\n" +
                "             float T_saturation = 1.2;\n" +
                "             vec3 bcs_result = BrightnessContrastSaturation(irgb, T_bright, T_contrast, T_saturation);\n" +
                "             \n" +
                "             //more red, less blue\n" +
                "             vec3 rb_result = vec3(bcs_result.r*1.1, bcs_result.g, bcs_result.b*0.9);\n" +
                "             \n" +
                "             //add filter (overlay blending)\n" +
                "             vec3 after_filter = mix(rb_result, multiplyBlender(rb_result, filter), 0.8);\n" +
                "             \n" +
                "             gl_FragColor = vec4(after_filter, 1.);\n" +
                "        }";
    }

}
