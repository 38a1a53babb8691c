/*
 * A drawable that fills its bounds with a diagonal two-color gradient that slides sideways over
 * time. onBoundsChange rebuilds the shader from the current width. Each TimeAnimator tick sets the
 * horizontal offset from the elapsed time and requests a redraw. draw shifts the canvas by that
 * offset. Mirror tiling repeats the gradient, so the shifted paint still covers the whole clip.
 */
package com.talrevan.ui.widgets

import android.animation.TimeAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import kotlin.math.cos
import kotlin.math.sin

class ScrollingGradient(private val cyclePerSecond: Float) : Drawable(), Animatable,
    TimeAnimator.TimeListener {

    private val paint = Paint()
    private val animator = TimeAnimator()

    private var x = 0f
    /**
     * Drawable bounds start empty, so this is 0 until onBoundsChange sets it.
     */
    private var length = bounds.width().toFloat()

    init {
        animator.setTimeListener(this)
    }

    override fun onBoundsChange(bounds: Rect) {
        length = bounds.width().toFloat()
        // The gradient runs at 45 degrees: for a 100 px width it ends near (70.7, 70.7).
        val theta = Math.toRadians(45.0)
        val dx = cos(theta).toFloat() * length
        val dy = sin(theta).toFloat() * length
        paint.shader = LinearGradient(
            0f,
            0f,
            dx,
            dy,
            Color.parseColor("#4C4C4C"),
            Color.parseColor("#2A2A30"),
            Shader.TileMode.MIRROR
        )
    }

    override fun draw(c: Canvas) {
        val saveCount = c.save()
        // Clipping keeps drawPaint, which fills the whole clip, and the translation from drawing
        // outside the bounds.
        c.clipRect(bounds)
        c.translate(x, 0f)
        c.drawPaint(paint)
        c.restoreToCount(saveCount)
    }

    override fun start() {
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean {
        return animator.isRunning
    }

    override fun onTimeUpdate(animation: TimeAnimator, totalTime: Long, deltaTime: Long) {
        // The offset grows with the total time: at 0.5 cycles per second and a 200 px width, after
        // 3000 ms x is 300 px.
        x = (cyclePerSecond * length * totalTime / 1000)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // not supported
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // not supported
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
