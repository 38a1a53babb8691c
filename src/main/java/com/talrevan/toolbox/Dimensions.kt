@file:JvmName("Dimensions")

package com.talrevan.toolbox

import android.content.res.Resources

/** dp to pixels with the system display density, truncated. */
fun getPx(amountInDp: Int): Int = (amountInDp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toPx")
fun Int.getPx(): Int = getPx(this)

val Int.px: Int
    @JvmName("pxOf") get() = getPx(this)
