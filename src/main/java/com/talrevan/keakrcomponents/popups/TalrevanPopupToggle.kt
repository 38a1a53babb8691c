/*
 * Builds a popup view with an icon, a heading, a body text, a labelled switch and one button,
 * inflated from a generated binding attached to this layout. Init sets the padding, then passes
 * each styled attribute through the setters, including the initial switch state, and applies the
 * theme last. The switch state is the only state callers read back: isToggleOn queries the switch
 * on every call, and setOnCheckedChangeListener reports later changes. The initial state can be
 * set only from XML, because setChecked is private.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPopToggleBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * custom component type: popup
 * comp group: TalrevanComponents
 * Pop-up with a toggle and one button
 */
class TalrevanPopupToggle @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Binding
   */
  private val binding: TalrevanPopToggleBinding =
    TalrevanPopToggleBinding.inflate(LayoutInflater.from(context), this, true)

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
        R.styleable.TalrevanPopupToggle,
        0, 0
      )

      // An absent icon attribute gives 0, which is passed unchanged to setImageResource.
      setIcon(typedArray.getResourceId(R.styleable.TalrevanPopupToggle_icon, 0))

      val title = typedArray.getString(R.styleable.TalrevanPopupToggle_title) ?: ""
      setTitle(title)

      val description = typedArray.getString(R.styleable.TalrevanPopupToggle_content) ?: ""
      setContent(description)

      val buttonText = typedArray.getString(R.styleable.TalrevanPopupToggle_buttonText) ?: ""
      setButtonText(buttonText)

      val switchText = typedArray.getString(R.styleable.TalrevanPopupToggle_switchText) ?: ""
      setSwitchText(switchText)

      // The check state is set during construction, before any caller can register a change
      // listener, so it triggers no caller callback; it defaults to unchecked.
      setChecked(typedArray.getBoolean(R.styleable.TalrevanPopupToggle_isChecked, false))

      val currentColorTheme = typedArray.getInteger(R.styleable.TalrevanPopupToggle_colorTheme, 0)
      // Applied after all the texts; the Int is already read, so recycling afterwards is not
      // required for correctness.
      updateTheme(currentColorTheme)

      typedArray.recycle()
  }

  /**
   * Public calls
   */
  fun updateTheme(theme: Int) {
    // The switch label uses GREY_DARK in both themes; only the background, heading and body
    // colours differ between 0 and 1, and any other value changes nothing.
    when (theme) {
      0 -> {
        setBackgroundResource(R.drawable.popup_dark_background)
        binding.headingPopupSwitch.setTextColor(TalrevanTextView.TextColor.WHITE)
        binding.bodyPopupPopupSwitch.setTextColor(TalrevanTextView.TextColor.GREY)
        binding.togglePopupSwitch.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
      }
      1 -> {
        setBackgroundResource(R.drawable.popup_light_background)
        binding.headingPopupSwitch.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        binding.bodyPopupPopupSwitch.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        binding.togglePopupSwitch.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
      }
    }
  }

  /**
   * Set checked
   */
  private fun setChecked(isOn: Boolean) {
    // Because this is private, callers cannot change the switch state through this class after
    // construction; they can only read it through isToggleOn.
    binding.togglePopupSwitch.isChecked = isOn
  }

  /**
   * Sets switch text
   */
  fun setSwitchText(text: String) {
    binding.togglePopupSwitch.text = text
  }

  /**
   * Sets title
   */
  fun setTitle(title: String) {
    binding.headingPopupSwitch.text = title
  }

  /**
   * Sets description
   */
  fun setContent(content: String) {
    binding.bodyPopupPopupSwitch.text = content
  }

  /**
   * Sets description with a clickable text
   */
  fun setContent(content: String, textClickable: String, listener: OnClickListener?) {
    // The content, the clickable substring and a listener that may be null go to the body view
    // together; a later setContent(String) replaces this text.
    binding.bodyPopupPopupSwitch.setClickableText(content, textClickable, listener)
  }

  /**
   * Sets icon (within resource drawable)
   */
  fun setIcon(res: Int) {
    // Unlike the one- and two-button popups, this has no -1 check, so any id is passed to the
    // ImageView.
    binding.iconPopupSwitch.setImageResource(res)
  }

  /**
   * Set icon (within bitmap)
   */
  fun setIcon(bitmap: Bitmap?) {
    binding.iconPopupSwitch.setImageBitmap(bitmap)
  }

  /**
   * Sets button text
   */
  fun setButtonText(text: String) {
    binding.buttonPopupSwitch.text = text
  }

  /**
   * Sets button listener
   */
  fun setOnClickButtonListener(onClickListener: OnClickListener) {
    binding.buttonPopupSwitch.setOnClickListener (onClickListener)
  }

  /**
   * Sets toggle listener
   */
  fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
    // Replaces any earlier listener and reports only changes made after it is registered.
    binding.togglePopupSwitch.setOnCheckedChangeListener (onCheckedChangeListener)
  }

  /**
   * Is toggle on
   */
  fun isToggleOn(): Boolean = binding.togglePopupSwitch.isChecked

  /**
   * Sets url clickable
   */
  fun setBodyClickableUrl(isClickable: Boolean) {
    // This toggles URL clickability on the body view; this class offers no setter for a URL click
    // listener.
    binding.bodyPopupPopupSwitch.setClickableUrl (isClickable)
  }
}
