/*
 * Shows a dialog with an icon, title, body text, one button and a labelled switch, built in code
 * from a Bundle of arguments. newInstance stores the values under fixed keys, and onViewCreated
 * reads them back into a TalrevanPopupToggle. It then wires the button and switch to
 * popupClickListener and adds the popup into the holder layout. The popup is kept in a field so
 * that isToggleOn can read the switch later.
 */
package com.talrevan.keakrcomponents.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.talrevan.keakrcomponents.databinding.WidgetPopupHolderBinding
import com.talrevan.keakrcomponents.popups.TalrevanPopupToggle

/**
 * Custom popup displayed with the following elements:
 * 1. Icon image at the top
 * 2. title text
 * 3. content text
 * 4. positive button (only, no negative.. :/.)
 * 5. Toggle "switch" with text
 *
 * Uses [TalrevanPopupToggle]. All the fields mentioned above should be passed as params.
 * Use the [newInstance] method for instantiation.
 */
class PopupToggle : BasePopup() {
    /**
     * Bound to the fragment's root view in onViewCreated and null before that.
     */
    private var binding: WidgetPopupHolderBinding? = null
    /**
     * Kept as a field, unlike the local popup views in the sibling dialogs, so the switch state
     * stays readable after onViewCreated.
     */
    private var talrevanPopup: TalrevanPopupToggle? = null

    companion object {
        private val TAG = PopupOneButton::class.java.simpleName

        /**
         * These keys must match the ones read in onViewCreated. A key that is never written reads
         * back as an empty string.
         */
        fun newInstance(
            @DrawableRes icon: Int,
            title: String,
            content: String,
            contentClickable: String,
            switchText: String,
            positiveText: String
        ): PopupToggle {
            val toggle = PopupToggle()
            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_clickable_content",contentClickable)
            args.putString("arg_positive_text", positiveText)
            args.putString("arg_switch_text", switchText)
            toggle.arguments = args

            return toggle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WidgetPopupHolderBinding.bind(view)
        talrevanPopup = TalrevanPopupToggle(view.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Read args and set values
        arguments?.let {
            talrevanPopup?.run {
                setIcon(it.getInt("arg_icon"))
                setTitle(it.getString("arg_title") ?: "")
                // Null, empty or whitespace-only clickable text takes the plain path. For example,
                // " " leads to setBodyClickableUrl(true) and the single-argument setContent.
                if (it.getString("arg_clickable_content").isNullOrBlank()) {
                    setBodyClickableUrl(true)
                    setContent(it.getString("arg_content") ?: "")
                } else {
                    setBodyClickableUrl(false)
                    setContent(
                        it.getString("arg_content") ?: "",
                        it.getString("arg_clickable_content") ?: ""
                    ){
                        // Runs only when the clickable part of the content is tapped, and does
                        // nothing if no listener is set.
                        popupClickListener?.onContentClicked()
                    }
                }

                setButtonText(it.getString("arg_positive_text") ?: "")
                setSwitchText(it.getString("arg_switch_text")?: "")
            }
        }
        talrevanPopup?.run {
            // Dismissal is requested before the listener is notified.
            setOnClickButtonListener {
                this@PopupToggle.dismissAllowingStateLoss()
                this@PopupToggle.popupClickListener?.onPositiveClicked()
            }
            // Every switch change forwards its new checked state. The first callback argument is
            // ignored.
            setOnCheckedChangeListener { _, isChecked ->
                this@PopupToggle.popupClickListener?.onCheckedChangeListener(isChecked)
            }
        }

        // The popup only appears once it is added here. If the binding exposes no holder, the
        // configured popup is never attached.
        binding?.run {
            talrevanPopupHolder?.run {
                addView(talrevanPopup)
            }
        }
    }

    /**
     * Returns false until onViewCreated has built the popup, since talrevanPopup is still null before
     * that.
     */
    fun isToggleOn(): Boolean {
        return talrevanPopup?.isToggleOn()?: false
    }
}
