package com.talrevan.ui.dialog

import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupToggle
import com.talrevan.ui.webview.WebViewActivity

class CopyrightConditionDialog {

    interface CopyrightConditionListener {
        fun onConfirm()
    }

    companion object {

        val TAG: String = CopyrightConditionDialog::class.java.simpleName

        fun showPopupOrStart(fragment: Fragment, helpUrl: String, listener: CopyrightConditionListener) {
            // The preference is read on every call, so once confirmation saved the toggle as on,
            // later calls go straight to `onConfirm`.
            if (!PrefsManager.getNeverShowCopyrightPop()) {
                val title = fragment.getString(R.string.studio_copyright_popview_title)
                val message = fragment.getString(R.string.studio_copyright_popview_message)
                val clickableText = fragment.getString(R.string.studio_copyright_popview_message_clickable)
                val toggle = fragment.getString(R.string.studio_intro_collection_alert_never_display)
                val button = fragment.getString(R.string.commun_ok)
                val popupToggle = PopupToggle.newInstance(
                        R.drawable.styleguide_illustration_valid,
                        title,
                        message,
                        clickableText,
                        toggle,
                        button
                )
                popupToggle.setOnClickListener(object : PopupClickListener {

                    override fun onContentClicked() {
                        // `activity` is null once the fragment is detached; then the tap does
                        // nothing.
                        fragment.activity?.run {
                            WebViewActivity.start(this, helpUrl)
                        }
                    }
                    override fun onPositiveClicked() {
                        // The choice is stored before the listener runs, so a listener that calls
                        // `showPopupOrStart` again already sees the new value.
                        PrefsManager.setNeverShowCopyrightPop(popupToggle.isToggleOn())
                        listener.onConfirm()
                    }
                })
                // If the fragment is not added or its state is saved, no popup appears and
                // `onConfirm` is not called for this request.
                if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                    popupToggle.show(fragment.parentFragmentManager, TAG)
                }
            } else {
                listener.onConfirm()
            }
        }
    }
}
