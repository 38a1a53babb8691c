/*
 * Shows a two-button dialog like PopupTwoButton, with an extra label showing a coins count.
 * newInstance stores the texts and the count in a Bundle, and onViewCreated reads them into a
 * TalrevanPopupTwoButtonCoins. The coins label is toggled on whether a count is present. The
 * buttons, the content tap and URL taps are wired to popupClickListener or an ACTION_VIEW intent
 * before the popup is added to the holder layout.
 */
package com.talrevan.keakrcomponents.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.talrevan.keakrcomponents.databinding.WidgetPopupHolderBinding
import com.talrevan.keakrcomponents.popups.TalrevanPopupTwoButtonCoins
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView

/**
 * Custom popup displayed with the following elements:
 * 1. Icon image at the top
 * 2. title text
 * 3. content text
 * 4. positive button
 * 5. Negative button
 * 6. Coins label, shown only when a coins count is given
 *
 * Uses [TalrevanPopupTwoButtonCoins]. All the fields mentioned above should be passed as params.
 * Use the [newInstance] method for instantiation.
 */
class PopupTwoButtonCoins: BasePopup() {
    /**
     * Bound to the root view in onViewCreated and null before that.
     */
    private var binding: WidgetPopupHolderBinding? = null

    companion object {
        private val TAG = PopupTwoButtonCoins::class.java.simpleName
        /**
         * Writes no clickable-content key, so instances from here always take the plain-content
         * branch in onViewCreated.
         */
        fun newInstance(
            @DrawableRes icon: Int,
            title: String,
            content: String,
            positiveText: String,
            negativeText: String,
            coinsCount: String
        ): PopupTwoButtonCoins {
            val talrevanTwoButtonPopup = PopupTwoButtonCoins()
            val args = Bundle()
            args.putInt("arg_icon", icon)
            args.putString("arg_title", title)
            args.putString("arg_content", content)
            args.putString("arg_positive_text",positiveText)
            args.putString("arg_negative_text",negativeText)
            // Stored as a string and shown unchanged as the label text.
            args.putString("arg_coins_count",coinsCount)
            talrevanTwoButtonPopup.arguments = args
            return talrevanTwoButtonPopup
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WidgetPopupHolderBinding.bind(view)
        // The width fills the holder and the height wraps the content.
        val talrevanTwoButtonPopup = TalrevanPopupTwoButtonCoins(view.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Read args and set values
        arguments?.let {
            talrevanTwoButtonPopup.run {
                setIcon(it.getInt("arg_icon"))
                setTitle(it.getString("arg_title") ?: "")
                // When no clickable text is stored, the whole body is set as plain content.
                if (it.getString("arg_clickable_content").isNullOrBlank()) {
                    setBodyClickableUrl(true)
                    setContent(it.getString("arg_content") ?: "")
                } else {
                    setBodyClickableUrl(false)
                    setContent(it.getString("arg_content") ?: "",
                        it.getString("arg_clickable_content") ?: "")
                    {
                        popupClickListener?.onContentClicked()
                    }
                }
                setActiveButtonText(it.getString("arg_positive_text")?: "")
                setInactiveButtonText(it.getString("arg_negative_text")?: "")
                val coinCount = it.getString("arg_coins_count")
                // Only a missing key hides the label. An empty string still shows it with empty
                // text, and "250" shows it with "250".
                when (coinCount) {
                    null -> showCoinsLabel(false)
                    else -> {
                        showCoinsLabel(true)
                        setCoinsLabelText(coinCount)
                    }
                }
            }
        }
        talrevanTwoButtonPopup.run {
            // Dismissal is requested before the positive listener runs.
            setOnClickActiveButtonListener {
                this@PopupTwoButtonCoins.dismissAllowingStateLoss()
                this@PopupTwoButtonCoins.popupClickListener?.onPositiveClicked()
            }
            // The negative button dismisses on true or when no listener is set, and stays open
            // only on an explicit false.
            setOnClickInactiveButtonListener {
                // Dismiss popup unless the listener returns false
                if(this@PopupTwoButtonCoins.popupClickListener?.onNegativeClicked() != false) {
                    this@PopupTwoButtonCoins.dismissAllowingStateLoss()
                }
            }
            setOnUrlClickListener(object : TalrevanSmartTextView.OnUrlClickListener {
                override fun onUrlClick(url: String) {
                    // Opens the tapped URL through the system with ACTION_VIEW, and is skipped
                    // when the fragment has no context.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    this@PopupTwoButtonCoins.context?.startActivity(intent)
                }
            })
        }

        // Attaching to the holder is the last step, after all text and listeners are set.
        binding?.run {
            talrevanPopupHolder?.run {
                addView(talrevanTwoButtonPopup)
            }
        }
    }
}
