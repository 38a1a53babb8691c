package com.talrevan.toolbox

import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R

/**
 * Snackbar utils
 */
object SnackbarUtils {

    /**
     * Show a snackbar with "No Internet connection"
     * @param view on which the snackbar is displayed
     * @param actionText Action TextView (can be null)
     * @param listener  Action ClickListener (can be null)
     */
    fun noInternetSnackbar(view: View, actionText: String? = null, listener: View.OnClickListener? = null) {
        val text = view.context.getString(R.string.snackbar_alert_nointernet)
        createSnackbar(view, text, Snackbar.LENGTH_LONG, actionText, listener)
    }

    /**
     * Show a "standard" snackbar
     * @param view on which the snackbar is displayed
     * @param text text of the snackbar
     * @param actionText TextView of the action ( can be null)
     * @param listener ClickListener of the action ( can be null )
     */
    fun standardSnackbar(view: View, text: String, actionText: String? = null, listener: View.OnClickListener? = null) {
        createSnackbar(view, text, Snackbar.LENGTH_LONG, actionText, listener)
    }

    /**
     * Every snackbar from this helper uses LENGTH_LONG, gets the black_light background and is
     * shown immediately.
     */
    private fun createSnackbar(view: View, text: String, duration: Int, actionText: String?, listener: View.OnClickListener?) {
        val snackbar = Snackbar.make(view, text, duration)
        // The action is added only when both text and listener are given. Either one alone gives a
        // plain snackbar with no button.
        if (actionText != null && listener != null) {
            snackbar.setAction(actionText, listener)
        }
        val sbView = snackbar.view
        // Applied before show(), so the snackbar never appears with the default background.
        sbView.setBackgroundColor(ContextCompat.getColor(view.context, R.color.black_light)) // change Snackbar's background color
        snackbar.show()
    }
}
