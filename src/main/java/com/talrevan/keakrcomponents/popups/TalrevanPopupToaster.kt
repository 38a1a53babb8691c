/*
 * Builds a compact toast-style view with an icon, a body text and a close button from a generated
 * binding. Unlike the other popups in this package, it sets no padding and inflates with the
 * two-argument form, and its binding is public, so callers can reach the child views directly.
 * Init reads the styled attributes, applies the icon, the text and the theme, then recycles the
 * array.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPopToasterBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

/**
 * custom component type: popup
 * comp group: TalrevanComponents
 * Toaster pop-up with a close button
 */
class TalrevanPopupToaster @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Binding
   */
  val binding: TalrevanPopToasterBinding =
    TalrevanPopToasterBinding.inflate(LayoutInflater.from(context), this)

  init {
    /**
     * Integrate custom attributes
     */
    val typedArray = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.TalrevanPopupToaster,
      0, 0
    )

    // This setIcon has no -1 guard, so the default of 0 from an absent attribute always goes to
    // setImageResource.
    setIcon(typedArray.getResourceId(R.styleable.TalrevanPopupToaster_icon, 0))

    val description = typedArray.getString(R.styleable.TalrevanPopupToaster_content) ?: ""
    setContent(description)

    val currentColorTheme = typedArray.getInteger(R.styleable.TalrevanPopupToaster_colorTheme, 0)
    // updateTheme runs before recycle here, but it takes the Int that was already read, so either
    // order works.
    updateTheme(currentColorTheme)
    typedArray.recycle()
  }

  /**
   * Public calls
   */
  fun updateTheme(theme: Int) {
    // Values other than 0 and 1 leave the current background and text colour unchanged.
    when (theme) {
      0 -> {
        setBackgroundResource(R.drawable.rectangle_rounded_black_light_10dp)
        binding.bodyPopupToaster.setTextColor(TalrevanTextView.TextColor.WHITE)
      }
      1 -> {
        setBackgroundResource(R.drawable.rectangle_rounded_white_10per)
        binding.bodyPopupToaster.setTextColor(TalrevanTextView.TextColor.GREY)
      }
    }
  }

  /**
   * Sets description
   */
  fun setContent(content: String) {
    binding.bodyPopupToaster.text = content
  }

  /**
   * Sets icon (within resource drawable)
   */
  fun setIcon(res: Int) {
    binding.iconPopupToaster.setImageResource(res)
  }

  /**
   * Set icon (within bitmap)
   */
  fun setIcon(bitmap: Bitmap?) {
    binding.iconPopupToaster.setImageBitmap(bitmap)
  }

  /**
   * Sets close button listener
   */
  fun setCloseButtonClickListener(l: OnClickListener) {
    // Nothing in this class hides the toaster, so closing is left to the supplied listener; a new
    // listener replaces the old one.
    binding.closePopupToaster.setOnClickListener (l)
  }
}
