/*
 * Collects a message and a duration through chained setters and turns them into a Snackbar on
 * build, which attaches an action only when action text is set; the caller still has to show it.
 */
package com.talrevan.toolbox

import android.view.View

import com.google.android.material.snackbar.Snackbar

/**
 * Build a snackbar
 */
class SnackbarBuilder(private val mRootView: View) {

    private var mMessage: CharSequence = "Empty"
    /**
     * -1 is Snackbar.LENGTH_SHORT, used when duration is never called.
     */
    private var mDuration = -1
    private var mActionText: CharSequence? = null
    private var mActionListener: View.OnClickListener? = null

    fun message(message: CharSequence): SnackbarBuilder {
        mMessage = message
        return this
    }

    fun duration(duration: Int): SnackbarBuilder {
        mDuration = duration
        return this
    }

    fun build(): Snackbar {
        val snackbar = Snackbar.make(mRootView, mMessage, mDuration)
        if (mActionText != null) {
            snackbar.setAction(mActionText, mActionListener)
        }
        return snackbar
    }
}
