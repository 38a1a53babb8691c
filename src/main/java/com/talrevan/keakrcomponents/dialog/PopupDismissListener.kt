package com.talrevan.keakrcomponents.dialog

/**
 * Called when a popup closes; PopupFeedback.show passes it to setPopupDismissListener.
 */
interface PopupDismissListener {
    fun onDismiss()
}
