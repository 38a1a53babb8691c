/*
 * Builds a popup with an icon, heading, optional body text and a vertical set of large buttons,
 * inflated and attached to this layout. It starts in the light theme with 20.getPx padding all
 * round. updateTheme repaints the background and text colours and passes the same integer to every
 * TalrevanLargeActivatableButton already in the button container. Buttons added through addButtons
 * after a theme change are therefore not re-themed until updateTheme runs again.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeActivatableButton
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeButton
import com.talrevan.keakrcomponents.databinding.TalrevanPopButtonsBinding
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * TalrevanPopButtons
 *
 * Pop-up éléments
 *  - icon (au centre, en haut)
 *  - heading (au centre)
 *  - body (au centre)
 *  - buttons (1 ou + boutons)
 * */
class TalrevanPopupButtons
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val binding = TalrevanPopButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setPadding(20.getPx, 20.getPx, 20.getPx, 20.getPx)
        // light theme by default
        updateTheme(1)
    }

    fun updateTheme(colorTheme: Int) {
        // Only 1 (light) and 0 (dark) change the background and text colours; any other value
        // leaves them as they were but is still passed on to the activatable buttons below.
        when (colorTheme) {
            // light theme
            1 -> {
                setBackgroundResource(R.drawable.popup_light_background)
                binding.headingPopupButtons.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
                binding.bodyPopupButtons.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
            }
            // dark theme
            0 -> {
                setBackgroundResource(R.drawable.popup_dark_background)
                binding.headingPopupButtons.setTextColor(TalrevanTextView.TextColor.WHITE)
                binding.bodyPopupButtons.setTextColor(TalrevanTextView.TextColor.GREY)
            }
        }

        // Plain TalrevanLargeButton children are skipped; activatable ones get the theme first and
        // updateActive afterwards.
        binding.popupButtonsLayout.children.forEach { v:View ->
            if (v is TalrevanLargeActivatableButton) {
                v.setColorTheme(colorTheme)
                v.updateActive()
            }
        }
    }

    fun setTitle(title: String) {
        binding.headingPopupButtons.text = title
    }

    fun setContent(content: String) {
        // Both setContent overloads make the body visible again, undoing setNoContent.
        binding.bodyPopupButtons.visibility = VISIBLE
        binding.bodyPopupButtons.text = content
    }

    fun setContent(spannable: Spannable) {
        binding.bodyPopupButtons.visibility = VISIBLE
        binding.bodyPopupButtons.text = spannable
    }

    fun setNoContent() {
        binding.bodyPopupButtons.visibility = GONE
    }

    fun setIcon(iconResId: Int) {
        // -1 means no icon and leaves the current image unchanged.
        if (iconResId == -1) return
        binding.iconPopupButtons.setImageResource(iconResId)
    }

    fun setIcon(bitmap: Bitmap?) {
        binding.iconPopupButtons.setImageBitmap(bitmap)
    }

    fun setOnUrlClickListener(onUrlClickListener: TalrevanSmartTextView.OnUrlClickListener) {
        binding.bodyPopupButtons.setOnUrlClickListener(onUrlClickListener)
    }

    fun setBodyClickableUrl(clickable: Boolean) {
        binding.bodyPopupButtons.setClickableUrl(clickable)
    }

    fun addButtons(vararg buttons: TalrevanLargeButton) {
        // Existing buttons are removed first, so each call replaces the whole set, and a call with
        // no arguments leaves the container empty.
        binding.popupButtonsLayout.removeAllViews()
        buttons.forEach { b ->
            b.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each button has just been given layout params that fill the container width and wrap
            // its height.
            binding.popupButtonsLayout.addView(b)
        }
    }
}
