/*
 * Open dialog fragment with an icon, title, body text and a single button. Its two factories
 * differ only in an optional clickable phrase inside the body. onViewCreated reads the arguments
 * into a full-width TalrevanPopupOneButton and picks one of two body modes: clickable URLs, opened
 * through an ACTION_VIEW intent, or a clickable phrase that reports to
 * popupClickListener.onContentClicked. The button dismisses the dialog first and then notifies
 * popupClickListener.
 */
package com.talrevan.keakrcomponents.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.talrevan.keakrcomponents.databinding.WidgetPopupHolderBinding
import com.talrevan.keakrcomponents.popups.TalrevanPopupOneButton
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView

open class PopupOneButton : BasePopup() {

    companion object {
        @JvmField val TAG: String = PopupOneButton::class.java.simpleName

        fun newInstance(
            icon: Int,
            title: String,
            content: String,
            positiveText: String
        ): PopupOneButton {
            val popup = PopupOneButton()

            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_positive_text", positiveText)
            popup.arguments = args

            return popup
        }

        fun newInstance(
            icon: Int,
            title: String,
            content: String,
            contentClickable: String,
            positiveText: String
        ): PopupOneButton {
            val popup = PopupOneButton()

            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_clickable_content", contentClickable)
            args.putString("arg_positive_text", positiveText)
            popup.arguments = args

            return popup
        }

        fun getTAG(): String = TAG
    }

    private var binding: WidgetPopupHolderBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WidgetPopupHolderBinding.bind(view)
        val talrevanPopup = TalrevanPopupOneButton(view.context)
        talrevanPopup.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        arguments?.let { args ->
            talrevanPopup.setIcon(args.getInt("arg_icon"))
            talrevanPopup.setTitle(args.getString("arg_title") ?: "")

            val clickableText = args.getString("arg_clickable_content")
            // The first factory never sets arg_clickable_content, so getString returns null and
            // URL mode is used. A blank phrase such as " " also falls into URL mode.
            if(clickableText.isNullOrBlank()) {
                talrevanPopup.setBodyClickableUrl(true)
                talrevanPopup.setContent(args.getString("arg_content") ?: "")
            }else {
                talrevanPopup.setBodyClickableUrl(false)
                // The trailing lambda runs when the phrase is tapped and forwards to
                // popupClickListener, if one is set.
                talrevanPopup.setContent(args.getString("arg_content") ?: "", args.getString("arg_clickable_content") ?: "") {
                    popupClickListener?.onContentClicked()
                }
            }
            talrevanPopup.setButtonText(args.getString("arg_positive_text") ?: "")
        }

        talrevanPopup.setOnClickButtonListener {
            // The dialog is dismissed before the listener runs and regardless of it. Any return
            // value of onPositiveClicked is ignored here, unlike in PopupCreate.
            dismissAllowingStateLoss()
            popupClickListener?.onPositiveClicked()
        }

        talrevanPopup.setOnUrlClickListener(object : TalrevanSmartTextView.OnUrlClickListener {
            override fun onUrlClick(url: String) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // When the fragment is detached, context is null and the tap does nothing.
                context?.startActivity(intent)
            }
        })


        binding?.let {
            it.talrevanPopupHolder?.let { holder ->
                holder.addView(talrevanPopup)
            }
        }
    }

}
