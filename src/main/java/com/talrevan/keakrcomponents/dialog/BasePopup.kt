/*
 * Base for centered popup dialog fragments. It inflates a shared holder layout and applies a
 * no-title style in onCreate. On every resume it sizes the window to the display width minus
 * 80.getPx(), with height wrapping its content. Subclasses read popupClickListener to route button
 * clicks, and onDismiss forwards to the dismiss listener. Both listeners are cleared in
 * onDestroyView, so they have to be set again if the view is recreated.
 */
package com.talrevan.keakrcomponents.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.tools.getPx

abstract class BasePopup : AppCompatDialogFragment() {

    protected var popupClickListener: PopupClickListener? = null
        private set
    private var popupDismissListener: PopupDismissListener? = null

    protected fun setPopupDismissListener(popupDismissListener: PopupDismissListener?) {
        this.popupDismissListener = popupDismissListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_popup_holder, container, true)
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.apply {
            // This runs after super.onResume, so it comes after the dialog was shown in onStart,
            // and it is applied again on each resume.
            setLayout(context.resources.displayMetrics.widthPixels - 80.getPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)
    }

    override fun onDestroyView() {
        // The listeners are released before super so the fragment stops holding caller callbacks
        // once its view is gone.
        popupDismissListener = null
        popupClickListener = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        popupDismissListener?.onDismiss()
    }

    fun setOnClickListener(popupClickListener: PopupClickListener) {
        this.popupClickListener = popupClickListener
    }

    fun setOnDismissListener(popupDismissListener: PopupDismissListener) {
        this.popupDismissListener = popupDismissListener
    }

    /** The two-button form of [PopupClickListener]: the popup's positive and negative clicks reach these. */
    interface OnClickListener : PopupClickListener {
        fun onPositiveClick()
        fun onNegativeClick()

        /**
         * Both positive overloads reach onPositiveClick. The form-text variant discards the text
         * and always returns true, as onNegativeClicked does.
         */
        override fun onPositiveClicked() = onPositiveClick()

        override fun onPositiveClicked(formFieldText: String): Boolean {
            onPositiveClick()
            return true
        }

        override fun onNegativeClicked(): Boolean {
            onNegativeClick()
            return true
        }
    }
}
