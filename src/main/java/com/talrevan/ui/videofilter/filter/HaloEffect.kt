/*
 * Renders camera frames with a mild brightness, contrast and saturation boost, a slight green
 * lift, and an overlay blend against a second bitmap sampled at the same coordinates. getBitmap
 * loads a PNG from the app assets. specificCreation finds the oTexture sampler and sets linear
 * filtering on textureIDs[1], and specificDraw uploads a bitmap to that texture on unit 1.
 * oTextureHandle is only set by specificCreation, so that call must come first.
 */
package com.talrevan.ui.videofilter.filter

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

import com.talrevan.toolbox.GraphicUtils

class HaloEffect(context: Context) : TalrevanGlEffect(TAG, HaloImage){
    companion object {
        private val TAG = "Halo"
        private val HaloImage = "shader_halo.jpg"
    }

    /**
     * Location of the oTexture uniform, which stays 0 until specificCreation runs.
     */
    private var oTextureHandle: Int = 0

    override fun getBitmap(context: Context): Bitmap? {
        return GraphicUtils.getBitmapFromAsset(context, "shader_resources/filter2.png");
    }

    override fun specificCreation(program: Int, textureIDs: IntArray) {
        oTextureHandle = GLES20.glGetUniformLocation(program, "oTexture")
        checkGlError("glGetUniformLocation oTexture")
        if (oTextureHandle == -1) {
            throw RuntimeException("Could not get attrib location for oTexture")
        }

        // Only mip level 0 is uploaded, so both filters must be non-mipmapped like GL_LINEAR or
        // the texture is incomplete.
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
        // 1 names texture unit 1 and must match the GL_TEXTURE1 selected above.
        GLES20.glUniform1i(oTextureHandle, 1)
        checkGlError("oTextureHandle - glUniform1i")
    }

    override fun getFragmentShader(): String{
        // All three adjustments use factor 1.1, so mid-gray 0.5 goes to 0.55, then 0.555, then
        // 0.5605, and green is then multiplied by 1.03. The blender picks its branch once per
        // pixel from the filter texel's luminance. Below 0.5 it returns 2*filter*color; otherwise
        // it returns 1 - (1 - 2*(filter - 0.5))*(1 - color). With filter 0.75 gray and color 0.4
        // that gives 0.7, and main's 0.6 mix gives 0.4*0.4 + 0.6*0.7 = 0.58.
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
                "        void main()\n" +
                "        {\n" +
                "             vec2 st = vTextureCoord.st;\n" +
                "             vec3 irgb = texture2D(sTexture, st).rgb;\n" +
                "             vec3 filter = texture2D(oTexture, st).rgb;\n" +
                "             //adjust the brightness/contrast/saturation\n" +
                "             float T_bright = 1.1;\n" +
                "             float T_contrast = 1.1;\n" +
                "             float T_saturation = 1.1;\n" +
                "             vec3 bcs_result = BrightnessContrastSaturation(irgb, T_bright, T_contrast, T_saturation);\n" +
                "        vec3 blue_result = vec3(bcs_result.r, bcs_result.g*1.03, bcs_result.b);\n" +
                "             //add filter (overlay blending)\n" +
                "             vec3 after_filter = mix(blue_result, ovelayBlender(blue_result, filter), 0.6);\n" +
                "             gl_FragColor = vec4(after_filter, 1.);\n" +
                "        }";
    }


}
