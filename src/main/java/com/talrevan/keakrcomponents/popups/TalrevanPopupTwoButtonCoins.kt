/*
 * Builds a popup card from a bound layout holding an icon, heading, body text, an active and an
 * inactive button, and a coins label. The init block pads the card, reads XML attributes from the
 * TalrevanPopupTwoButton styleable and feeds each one through the same public setters callers use
 * later. Setter calls made in code after inflation therefore override the XML values. updateTheme
 * switches the card's background and text colors and hands the same theme number to the coins
 * label. Click and URL listeners are only forwarded to the child views, and the card keeps no
 * state beyond the binding.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPopTwoButtonCoinsBinding
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * Popup with an icon, title, body text, an active and an inactive button, and a coins label. XML
 * attributes come from the TalrevanPopupTwoButton styleable.
 */
class TalrevanPopupTwoButtonCoins @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the popup's children sit directly under this
     * ConstraintLayout. The binding is declared before init, so it is ready before init runs.
     */
    private val binding = TalrevanPopTwoButtonCoinsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setPadding(getPx(20), getPx(20), getPx(20), getPx(20))

        val arr = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TalrevanPopupTwoButton,
            0, 0
        )

        // Missing attributes fall back to 0 for the icon and an empty string for each text, so the
        // setters never receive null.
        setIcon(arr.getResourceId(R.styleable.TalrevanPopupTwoButton_icon, 0))
        setTitle(arr.getString(R.styleable.TalrevanPopupTwoButton_title) ?: "")
        setContent(arr.getString(R.styleable.TalrevanPopupTwoButton_content) ?: "")
        setActiveButtonText(arr.getString(R.styleable.TalrevanPopupTwoButton_activeButtonText) ?: "")
        setInactiveButtonText(arr.getString(R.styleable.TalrevanPopupTwoButton_inactiveButtonText) ?: "")
        // An unset colorTheme yields 0, the dark branch of updateTheme.
        updateTheme(arr.getInteger(R.styleable.TalrevanPopupTwoButton_colorTheme, 0))
        arr.recycle()

    }

    /**
     * 0 selects the dark background with a white heading and grey body, and 1 selects the light
     * background with dark text. Any other number leaves the background and text colors as they
     * were, but it is still passed to the coins label.
     */
    fun updateTheme(theme: Int) {
        when (theme) {
            0 -> {
                setBackgroundResource(R.drawable.popup_dark_background)
                binding.headingPopupTwoButton.setTextColor(TalrevanTextView.TextColor.WHITE)
                binding.bodyPopupTwoButton.setTextColor(TalrevanTextView.TextColor.GREY)
            }
            1 -> {
                setBackgroundResource(R.drawable.popup_light_background)
                binding.headingPopupTwoButton.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
                binding.bodyPopupTwoButton.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
            }
        }

        binding.coinsLabelPopupTwoButton.updateTheme(theme)
    }

    fun setTitle(title: String) {
        binding.headingPopupTwoButton.text = title
    }

    fun setContent(content: String) {
        binding.bodyPopupTwoButton.text = content
    }

    fun setContent(spannable: Spannable) {
        binding.bodyPopupTwoButton.text = spannable
    }

    fun setContent(content: String, textClickable: String, listener: View.OnClickListener?) {
        binding.bodyPopupTwoButton.setClickableText(content, textClickable, listener)
    }

    /**
     * -1 is the only value skipped; every other id, 0 included, goes to setImageResource.
     */
    fun setIcon(icon: Int) {
        if (icon == -1) return
        binding.iconPopupTwoButton.setImageResource(icon)
    }

    fun setIcon(icon: Bitmap?) {
        binding.iconPopupTwoButton.setImageBitmap(icon)
    }

    fun setActiveButtonText(text: String) {
        binding.buttonPopupTwoButton.setText(text)
    }

    fun setInactiveButtonText(text: String) {
        binding.inactiveButtonPopupTwoButton.setText(text)
    }

    fun setOnClickInactiveButtonListener(onClickListener: View.OnClickListener) {
        binding.inactiveButtonPopupTwoButton.setOnClickListener(onClickListener)
    }

    fun setOnClickActiveButtonListener(onClickListener: View.OnClickListener) {
        binding.buttonPopupTwoButton.setOnClickListener(onClickListener)
    }

    fun setOnUrlClickListener(onUrlClickListener: TalrevanSmartTextView.OnUrlClickListener) {
        binding.bodyPopupTwoButton.setOnUrlClickListener(onUrlClickListener)
    }

    fun setBodyClickableUrl(clickable: Boolean) {
        binding.bodyPopupTwoButton.setClickableUrl(clickable)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden label takes no space in the layout.
     */
    fun showCoinsLabel(visibility: Boolean) {
        binding.coinsLabelPopupTwoButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setCoinsLabelText(coinsCount: String) {
        binding.coinsLabelPopupTwoButton.setText(coinsCount)
    }

}
