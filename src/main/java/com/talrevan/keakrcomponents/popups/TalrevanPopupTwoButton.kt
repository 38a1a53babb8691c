/*
 * Builds a popup view with an icon, a heading, a body text, a primary (active) button and a
 * secondary (inactive) button, inflated from a generated binding attached to this layout. Init
 * sets the padding, reads the styled attributes, passes each through the public setters, and
 * applies the theme before recycling the array. The theme sets the background and text colours and
 * is also forwarded to the inactive button, which handles its own colours. The class is open, so
 * subclasses inherit the setters and the init sequence.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPopTwoButtonBinding
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * custom component type: popup
 * comp group: TalrevanComponents
 * Simple Pop-up with two buttons
 */
open class TalrevanPopupTwoButton @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Binding
   */
  private val binding: TalrevanPopTwoButtonBinding =
    TalrevanPopTwoButtonBinding.inflate(LayoutInflater.from(context), this, true)

  init {
      /**
       * Default padding
       */
      setPadding(
        getPx(20), getPx(20), getPx(20), getPx(20))

      /**
       * Integrate custom attributes
       */
      val typedArray = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.TalrevanPopupTwoButton,
        0, 0
      )

      // An absent icon attribute yields 0, not -1, so setIcon's guard lets it through to
      // setImageResource.
      setIcon(typedArray.getResourceId(R.styleable.TalrevanPopupTwoButton_icon, 0))

      val title = typedArray.getString(R.styleable.TalrevanPopupTwoButton_title) ?: ""
      setTitle(title)

      val description = typedArray.getString(R.styleable.TalrevanPopupTwoButton_content) ?: ""
      setContent(description)

      // Missing button texts become empty strings, so both buttons are always written during init.
      val activeButtonText = typedArray.getString(R.styleable.TalrevanPopupTwoButton_activeButtonText) ?: ""
      setActiveButtonText(activeButtonText)

      val inactiveButtonText = typedArray.getString(R.styleable.TalrevanPopupTwoButton_inactiveButtonText) ?: ""
      setInactiveButtonText(inactiveButtonText)

      val currentColorTheme = typedArray.getInteger(R.styleable.TalrevanPopupTwoButton_colorTheme, 0)
      // The Int is already copied out, so applying the theme before recycle is a choice, not a
      // requirement.
      updateTheme(currentColorTheme)
      typedArray.recycle()
  }

  /**
   * Public calls
   */
  fun updateTheme(theme: Int) {
    // Only 0 and 1 change the background and text colours; other values keep the current ones.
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

    // This call sits outside the when, so the inactive button receives every theme value, even one
    // the branches ignore: updateTheme(2) leaves the background alone but still calls
    // setColorTheme(2).
    binding.inactiveButtonPopupTwoButton.setColorTheme(theme)
  }

  /**
   * Sets title
   */
  fun setTitle(title: String) {
    binding.headingPopupTwoButton.text = title
  }

  /**
   * Sets description
   */
  fun setContent(content: String) {
    binding.bodyPopupTwoButton.text = content
  }

  /**
   * Sets description with spannable
   */
  fun setContent(spannable: Spannable) {
    // setText with the Spannable keeps its spans, whereas setContent(String) passes a plain
    // String.
    binding.bodyPopupTwoButton.setText(spannable)
  }

  /**
   * Sets description with a clickable text
   */
  fun setContent(content: String, textClickable: String, listener: OnClickListener?) {
    // The listener may be null; a later setContent call replaces this text and its clickable part.
    binding.bodyPopupTwoButton.setClickableText(content, textClickable, listener)
  }

  /**
   * Sets icon (within resource drawable)
   */
  fun setIcon(res: Int) {
    // -1 means "keep the current icon"; any other id, including 0, is applied.
    if (res == -1) return
    binding.iconPopupTwoButton.setImageResource(res)
  }

  /**
   * Set icon (within bitmap)
   */
  fun setIcon(bitmap: Bitmap?) {
    binding.iconPopupTwoButton.setImageBitmap(bitmap)
  }

  /**
   * Sets active button text
   */
  fun setActiveButtonText(text: String) {
    binding.buttonPopupTwoButton.text = text
  }

  /**
   * Sets inactive button text
   */
  fun setInactiveButtonText(text: String) {
    binding.inactiveButtonPopupTwoButton.setText(text)
  }
  /**
   * Sets inactive button listener
   */
  fun setOnClickInactiveButtonListener(onClickListener: OnClickListener) {
    // The inactive-button listener goes to inactiveButtonPopupTwoButton and the active one to
    // buttonPopupTwoButton; each replaces any earlier listener on that view.
    binding.inactiveButtonPopupTwoButton.setOnClickListener (onClickListener)
  }

  /**
   * Sets active button listener
   */
  fun setOnClickActiveButtonListener(onClickListener: OnClickListener) {
    binding.buttonPopupTwoButton.setOnClickListener (onClickListener)
  }

  /**
   * Sets url click listener
   */
  fun setOnUrlClickListener(onUrlClickListener: TalrevanSmartTextView.OnUrlClickListener) {
    binding.bodyPopupTwoButton.setOnUrlClickListener (onUrlClickListener)
  }

  /**
   * Sets url clickable
   */
  fun setBodyClickableUrl(isClickable: Boolean) {
    // This toggles URL clickability on the body; taps are reported through the listener from
    // setOnUrlClickListener.
    binding.bodyPopupTwoButton.setClickableUrl (isClickable)
  }

  /**
   * Set enforce text inactive button
   */
  fun setEnforceTextButton(isEnforceActive: Boolean) {
    // Passes the flag unchanged to the inactive button's setActive; this class keeps no copy of
    // it.
    binding.inactiveButtonPopupTwoButton.setActive(isEnforceActive)
  }
}
