/*
 * Declares a single no-argument callback for implementers to receive.
 */
package com.talrevan.ui.widgets

interface OnAnimationFinishedListener {
    fun onAnimationFinished()
}
