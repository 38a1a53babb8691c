/*
 * Lambda-friendly callback that PopupFeedback.show hands to setPopupDismissListener.
 */
package com.talrevan.keakrcomponents.dialog

fun interface PopupDismissListener {
    fun onDismiss()
}
