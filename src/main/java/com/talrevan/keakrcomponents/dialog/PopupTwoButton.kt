/*
 * Shows a dialog with an icon, title, body text and two buttons, built from Bundle arguments
 * written by one of three factories. onViewCreated reads the arguments into a
 * TalrevanPopupTwoButton and optionally splits off a clickable part of the body. It wires the
 * buttons to popupClickListener and opens tapped URLs with an ACTION_VIEW intent. Finally it adds
 * the popup into the holder layout. The class is open, and every factory builds a plain
 * PopupTwoButton.
 */
package com.talrevan.keakrcomponents.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.talrevan.keakrcomponents.databinding.WidgetPopupHolderBinding
import com.talrevan.keakrcomponents.popups.TalrevanPopupTwoButton
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView

/**
 * Custom popup displayed with the following elements:
 * 1. Icon image at the top
 * 2. title text
 * 3. content text
 * 4. positive button
 * 5. Negative button
 *
 * Uses [TalrevanPopupTwoButton]. All the fields mentioned above should be passed as params.
 * Use the [newInstance] method for instantiation.
 */
open class PopupTwoButton: BasePopup() {
    private var binding: WidgetPopupHolderBinding? = null

    companion object {
        @JvmField val TAG: String = PopupTwoButton::class.java.simpleName

        fun getTAG(): String {
            return TAG
        }

        /**
         * Stores no clickable-content key, so onViewCreated takes the plain-content path.
         */
        fun newInstance(
            @DrawableRes icon: Int,
            title: String,
            content: String,
            positiveText: String,
            negativeText: String
        ): PopupTwoButton {
            val instance = PopupTwoButton()
            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_positive_text", positiveText)
            args.putString("arg_negative_text", negativeText)
            instance.arguments = args
            return instance
        }


        fun newInstanceEnforceTextButton(
            @DrawableRes icon: Int,
            title: String,
            content: String,
            positiveText: String,
            negativeText: String
        ): PopupTwoButton {
            val instance = PopupTwoButton()
            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_positive_text", positiveText)
            args.putString("arg_negative_text", negativeText)
            // This flag is the only difference from newInstance. onViewCreated reads it with a
            // default of false, so the other factories turn enforcement off.
            args.putBoolean("arg_enforce_text_button",true)
            instance.arguments = args
            return instance
        }

        /**
         * clickableContent may be null. A null or blank value is stored as is, and onViewCreated
         * treats it like an absent key.
         */
        fun newInstance(
            @DrawableRes icon: Int,
            title: String,
            content: String,
            positiveText: String,
            negativeText: String,
            clickableContent: String?
        ): PopupTwoButton {
            val instance = PopupTwoButton()
            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_positive_text", positiveText)
            args.putString("arg_negative_text", negativeText)
            args.putString("arg_clickable_content", clickableContent)
            instance.arguments = args
            return instance
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WidgetPopupHolderBinding.bind(view)
        // The width fills the holder and the height wraps the content.
        val talrevanTwoButtonPopup = TalrevanPopupTwoButton(view.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Read args and set values
        arguments?.let {
            talrevanTwoButtonPopup.run {
                setIcon(it.getInt("arg_icon"))
                setTitle(it.getString("arg_title") ?: "")
                // A non-blank clickable string selects the two-argument setContent, which takes a
                // tap callback. For example, "terms" gives setBodyClickableUrl(false) plus that
                // callback.
                if (it.getString("arg_clickable_content").isNullOrBlank()) {
                    setBodyClickableUrl(true)
                    setContent(it.getString("arg_content") ?: "")
                } else {
                    setBodyClickableUrl(false)
                    setContent(it.getString("arg_content") ?: "",
                        it.getString("arg_clickable_content") ?: "")
                    {
                        // Fires only for taps on the clickable part, and does nothing without a
                        // listener.
                        popupClickListener?.onContentClicked()
                    }
                }
                setActiveButtonText(it.getString("arg_positive_text") ?: "")
                setInactiveButtonText(it.getString("arg_negative_text") ?: "")
                // getBoolean returns false when the key is missing, which is the case for
                // instances from newInstance.
                setEnforceTextButton(it.getBoolean("arg_enforce_text_button",false))
            }
        }
        talrevanTwoButtonPopup.run {
            // The positive button always dismisses first and then notifies the listener.
            setOnClickActiveButtonListener {
                this@PopupTwoButton.dismissAllowingStateLoss()
                this@PopupTwoButton.popupClickListener?.onPositiveClicked()
            }
            // onNegativeClicked can veto the dismissal. A return of true dismisses, and so does
            // having no listener, because null != false. Only an explicit false keeps the dialog
            // open.
            setOnClickInactiveButtonListener {
                // Dismiss popup unless the listener returns false
                if(this@PopupTwoButton.popupClickListener?.onNegativeClicked() != false) {
                    this@PopupTwoButton.dismissAllowingStateLoss()
                }
            }
            setOnUrlClickListener(object : TalrevanSmartTextView.OnUrlClickListener {
                override fun onUrlClick(url: String) {
                    // Any URL tapped in the body is handed to the system as an ACTION_VIEW intent.
                    // If the fragment has no context, nothing is started.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    this@PopupTwoButton.context?.startActivity(intent)
                }
            })
        }

        // The popup is added only if the binding exposes a holder view.
        binding?.run {
            talrevanPopupHolder?.run {
                addView(talrevanTwoButtonPopup)
            }
        }
    }
}
