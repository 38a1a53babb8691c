package com.talrevan.ui.videofilter.filter

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20

/**
 * A video filter: a fragment shader over the camera/video texture ("sTexture"), with an optional
 * bitmap a subclass binds as a second texture. The name is stored in the media processing; the
 * thumbnail is an asset under "shader_resources/".
 */
abstract class TalrevanGlEffect(val name: String, val thumbnail: String) {

    open fun getFragmentShader(): String = colorShader("c")

    /** A shader that gives each pixel the colour of [expression], written over its texture colour c (a vec3). */
    protected fun colorShader(expression: String): String {
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    vec4 t = texture2D(sTexture, vTextureCoord);\n" +
                "    vec3 c = t.rgb;\n" +
                "    gl_FragColor = vec4(clamp($expression, 0.0, 1.0), t.a);\n" +
                "}"
    }

    /** The second texture, or null when the shader uses none. */
    open fun getBitmap(context: Context): Bitmap? = null

    open fun specificCreation(program: Int, textureIDs: IntArray) {}

    open fun specificDraw(textureIDs: IntArray, bitmap: Bitmap) {}

    protected fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) throw RuntimeException("$op: glError $error")
    }
}
