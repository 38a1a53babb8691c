/*
 * Dialog fragment that shows a form popup (icon, title, text, one input field, one or two buttons)
 * and passes the typed text to popupClickListener. newInstance packs every value into the
 * arguments Bundle. onViewCreated reads them back into a full-width TalrevanPopupCreate and adds
 * it to the holder layout. onResume then opens the soft keyboard on the focused view. The popup
 * view is kept in a field so that showFormError and onResume can reach it after creation.
 */
package com.talrevan.keakrcomponents.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.talrevan.keakrcomponents.databinding.WidgetPopupHolderBinding
import com.talrevan.keakrcomponents.popups.TalrevanPopupCreate

class PopupCreate : BasePopup() {

    companion object {
        private val TAG = PopupOneButton::class.java.simpleName

        /**
         * Texts may be null. Each one reads back as an empty string, except negativeText: when it
         * is null, the second button is hidden.
         */
        fun newInstance(
            icon: Int,
            title: String?,
            content: String?,
            formTitle: String?,
            formHint: String?,
            positiveText: String?,
            negativeText: String?,
            formText: String? = null
        ): PopupCreate {
            val popup = PopupCreate()

            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_form_title", formTitle)
            args.putString("arg_form_hint", formHint)
            args.putString("arg_positive_text", positiveText)
            args.putString("arg_negative_text", negativeText)
            args.putString("arg_form_text", formText)
            popup.arguments = args

            return popup
        }
    }

    private var binding: WidgetPopupHolderBinding? = null
    /**
     * Set in onViewCreated and null before it, so every use goes through a safe call.
     */
    private var talrevanPopup: TalrevanPopupCreate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WidgetPopupHolderBinding.bind(view)
        talrevanPopup = TalrevanPopupCreate(view.context)
        talrevanPopup?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        arguments?.let { args ->
            talrevanPopup?.setIcon(args.getInt("arg_icon"))
            talrevanPopup?.setTitle(args.getString("arg_title") ?: "")
            talrevanPopup?.setContent(args.getString("arg_content") ?: "")
            talrevanPopup?.setFormTitle(args.getString("arg_form_title") ?: "")
            talrevanPopup?.setFormHint(args.getString("arg_form_hint") ?: "")
            talrevanPopup?.setActiveButtonText(args.getString("arg_positive_text") ?: "")
            // Only a null negative text hides the inactive button; an empty string still shows it,
            // with no label.
            args.getString("arg_negative_text")?.let { negativeText ->
                talrevanPopup?.showInactiveButton(true)
                talrevanPopup?.setInactiveButtonText(negativeText)

            } ?: run { talrevanPopup?.showInactiveButton(false) }
            talrevanPopup?.formField?.setFieldText(args.getString("arg_form_text") ?: "")
            // getBoolean yields false when arg_coins is absent, and newInstance never puts it, so
            // popups built there show no coin icon.
            talrevanPopup?.showCoinIcon(args.getBoolean("arg_coins"))
        }

        talrevanPopup?.setOnClickActiveButtonListener {
            // The dialog closes only when the listener returns true; with no listener it stays
            // open. A caller can return false and call showFormError to keep the form up.
            if (popupClickListener?.onPositiveClicked(talrevanPopup?.formField?.fieldText ?: "") == true) dismissAllowingStateLoss()
        }

        talrevanPopup?.setOnClickInactiveButtonListener {
            // Closes unless the listener returns false, so with no listener a negative click
            // always dismisses.
            if (popupClickListener?.onNegativeClicked() != false) dismissAllowingStateLoss()
        }

        // Focus is requested here so the delayed findFocus in onResume has a view to show the
        // keyboard for.
        talrevanPopup?.requestFocus()
        binding?.let {
            // The popup is added only after it is fully configured; if the holder view is absent,
            // nothing is shown.
            it.talrevanPopupHolder?.let { holder ->
                talrevanPopup?.let { popup -> holder.addView(popup) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs 300 ms after each resume. showSoftInput keeps the keyboard showing if it is already
        // showing.
        talrevanPopup?.postDelayed({
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            val focused = talrevanPopup?.findFocus()
            if (focused != null) imm?.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
    }

    /**
     * Does nothing before onViewCreated, while talrevanPopup is still null.
     */
    fun showFormError(errorMessage: String) {
        talrevanPopup?.showFormError(errorMessage)
    }

}
