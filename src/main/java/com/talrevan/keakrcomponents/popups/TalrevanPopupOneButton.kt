/*
 * Builds a popup view with an icon, a heading, a body text and one button, inflated from a
 * generated binding attached to this ConstraintLayout. Construction sets fixed padding, then reads
 * the styled XML attributes and passes each through the same public setters callers use later, so
 * XML and code set the child views the same way. The colour theme is applied last, after the texts
 * are in place. After construction, callers can replace content, icon and theme at any time, and
 * button and body URL taps go straight to the child views through listeners.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPopOneButtonBinding
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * custom component type: popup
 * comp group: TalrevanComponents
 * Simple Pop-up with one button
 */
class TalrevanPopupOneButton @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Binding
   */
  private val binding: TalrevanPopOneButtonBinding =
    TalrevanPopOneButtonBinding.inflate(LayoutInflater.from(context), this, true)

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
        R.styleable.TalrevanPopupOneButton,
        0, 0
      )

      // An absent icon attribute yields 0, not -1, so setIcon's -1 guard does not skip it and 0 is
      // passed on to setImageResource.
      setIcon(typedArray.getResourceId(R.styleable.TalrevanPopupOneButton_icon, 0))

      // getString returns null for an unset attribute, and the elvis fallback turns that into an
      // empty string, so setTitle always overwrites the heading during init.
      val title = typedArray.getString(R.styleable.TalrevanPopupOneButton_title) ?: ""
      setTitle(title)

      val description = typedArray.getString(R.styleable.TalrevanPopupOneButton_content) ?: ""
      setContent(description)

      val buttonText = typedArray.getString(R.styleable.TalrevanPopupOneButton_buttonText) ?: ""
      setButtonText(buttonText)

      val currentColorTheme = typedArray.getInteger(R.styleable.TalrevanPopupOneButton_colorTheme, 0)
      // The theme has already been copied into an Int, so the array can be recycled before
      // updateTheme runs; nothing may be read from typedArray after this call.
      typedArray.recycle()
      updateTheme(currentColorTheme)
  }

  /**
   * Public calls
   */
  fun updateTheme(theme: Int) {
    // Only 0 (dark drawable) and 1 (light drawable) are handled; any other value leaves the
    // background and both text colours as they were, with no error, so updateTheme(2) changes
    // nothing.
    when (theme) {
      0 -> {
        setBackgroundResource(R.drawable.popup_dark_background)
        binding.headingPopupOneBtn.setTextColor(TalrevanTextView.TextColor.WHITE)
        binding.bodyPopupOneBtn.setTextColor(TalrevanTextView.TextColor.GREY)
      }
      1 -> {
        setBackgroundResource(R.drawable.popup_light_background)
        binding.headingPopupOneBtn.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        binding.bodyPopupOneBtn.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
      }
    }
  }

  /**
   * Sets title
   */
  fun setTitle(title: String) {
    binding.headingPopupOneBtn.text = title
  }

  /**
   * Sets description
   */
  fun setContent(content: String) {
    binding.bodyPopupOneBtn.text = content
  }

  /**
   * Sets description with a clickable text
   */
  fun setContent(content: String, textClickable: String, listener: OnClickListener?) {
    // The content, the clickable substring and a listener that may be null go to the body view in
    // one call; a later setContent(String) replaces this text.
    binding.bodyPopupOneBtn.setClickableText(content, textClickable, listener)
  }

  /**
   * Sets icon (within resource drawable)
   */
  fun setIcon(res: Int) {
    // -1 means "keep the current image"; every other id, including 0, reaches the ImageView.
    if (res == -1) return
    binding.iconPopupOneBtn.setImageResource(res)
  }

  /**
   * Set icon (within bitmap)
   */
  fun setIcon(bitmap: Bitmap?) {
    // A null bitmap is passed straight through to the ImageView.
    binding.iconPopupOneBtn.setImageBitmap(bitmap)
  }

  /**
   * Sets button text
   */
  fun setButtonText(text: String) {
    binding.buttonPopupOneBtn.text = text
  }

  /**
   * Sets button listener
   */
  fun setOnClickButtonListener(onClickListener: OnClickListener) {
    // View.setOnClickListener keeps only one listener, so each call replaces the previous one.
    binding.buttonPopupOneBtn.setOnClickListener (onClickListener)
  }

  /**
   * Set url click listener
   */
  fun setOnUrlClickListener(onUrlClickListener: TalrevanSmartTextView.OnUrlClickListener) {
    binding.bodyPopupOneBtn.setOnUrlClickListener (onUrlClickListener)
  }

  /**
   * Sets url clickable
   */
  fun setBodyClickableUrl(isClickable: Boolean) {
    // This toggles URL clickability on the body view; taps are reported through the listener set
    // with setOnUrlClickListener.
    binding.bodyPopupOneBtn.setClickableUrl (isClickable)
  }
}
