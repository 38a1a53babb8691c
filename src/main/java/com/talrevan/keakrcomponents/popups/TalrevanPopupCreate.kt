/*
 * Builds a creation popup with an icon, heading, body text, a titled form field and two buttons.
 * Their values come from XML attributes at construction and can be changed later by setters. The
 * init block reads every attribute, substituting an empty string for missing text, and ends with
 * updateTheme, which colours the popup and forwards the theme to the form field. Callers read
 * input through formField and react through the two click-listener setters; showCoinIcon switches
 * the form to numeric entry.
 */
package com.talrevan.keakrcomponents.popups

import android.content.Context
import android.graphics.Bitmap
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPopCreateBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormField
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanPopupCreate
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanPopCreateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only vertical padding: 20.getPx at top and bottom, none on the sides.
        setPadding(0.getPx, 20.getPx, 0.getPx, 20.getPx)

        val attrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanPopupCreate, 0, 0)

        // Unlike TalrevanPopupButtons.setIcon there is no -1 guard, so whatever id arrives here
        // replaces the image, including 0 when the attribute is absent.
        setIcon(attrs.getResourceId(R.styleable.TalrevanPopupCreate_icon, 0))
        setTitle(attrs.getString(R.styleable.TalrevanPopupCreate_title) ?: "")
        setContent(attrs.getString(R.styleable.TalrevanPopupCreate_content) ?: "")
        setFormTitle(attrs.getString(R.styleable.TalrevanPopupCreate_titleForm) ?: "")
        setFormHint(attrs.getString(R.styleable.TalrevanPopupCreate_hintForm) ?: "")
        setActiveButtonText(attrs.getString(R.styleable.TalrevanPopupCreate_activeButtonText) ?: "")
        setInactiveButtonText(attrs.getString(R.styleable.TalrevanPopupCreate_inactiveButtonText) ?: "")

       // dark theme by default
       updateTheme(attrs.getInteger(R.styleable.TalrevanPopupCreate_colorTheme, 0))
       attrs.recycle()
    }

    fun updateTheme(colorTheme: Int) {
        // Same 0/1 mapping as TalrevanPopupButtons; any other value keeps the current colours but
        // still reaches the form field.
        when (colorTheme) {
            // light theme
            1 -> {
                setBackgroundResource(R.drawable.popup_light_background)
                binding.headingPopupCreate.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
                binding.bodyPopupCreate.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
            }
            // dark theme
            0 -> {
                setBackgroundResource(R.drawable.popup_dark_background)
                binding.headingPopupCreate.setTextColor(TalrevanTextView.TextColor.WHITE)
                binding.bodyPopupCreate.setTextColor(TalrevanTextView.TextColor.GREY)
            }
        }

        // The form field receives the raw integer, so it follows the popup even for values the
        // when above ignores.
        binding.titledFormPopupCreate.updateTheme(colorTheme)
    }

    fun setTitle(title: String) {
        binding.headingPopupCreate.text = title
    }

    fun setFormHint(hint: String) {
        binding.titledFormPopupCreate.setHint(hint)
    }

    fun setFormTitle(title: String) {
        binding.titledFormPopupCreate.setTitle(title)
    }

    fun showFormError(errorMessage: String) {
        binding.titledFormPopupCreate.showErrorMessage(errorMessage)
    }

    fun setContent(content: String) {
        binding.bodyPopupCreate.text = content
    }

    fun setIcon(iconResId: Int) {
        binding.iconPopupCreate.setImageResource(iconResId)
    }

    fun setIcon(bitmap: Bitmap?) {
        binding.iconPopupCreate.setImageBitmap(bitmap)
    }

    fun setActiveButtonText(text: String) {
        binding.activeButtonPopupCreate.text = text
    }

    fun setInactiveButtonText(text: String) {
        binding.inactiveButtonPopupCreate.text = text
    }

    fun showInactiveButton(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
        binding.inactiveButtonPopupCreate.visibility = if (visible) VISIBLE else GONE
    }

    // Returns the form view held by the binding itself, so callers can read the entered text or
    // change the field directly.
    val formField: TitledFormField get() = binding.titledFormPopupCreate

    fun setOnClickInactiveButtonListener(onClickListener: OnClickListener) {
        binding.inactiveButtonPopupCreate.setOnClickListener(onClickListener)
    }

    fun setOnClickActiveButtonListener(onClickListener: OnClickListener) {
        binding.activeButtonPopupCreate.setOnClickListener(onClickListener)
    }

    fun showCoinIcon(coin: Boolean) {
        binding.titledFormPopupCreate.showCoinIcon(coin)
        // Turning the coin icon on also forces number input with a Done IME action. Turning it off
        // only hides the icon and keeps whatever input type and IME action were set before.
        if (coin) {
            binding.titledFormPopupCreate.setInputType(InputType.TYPE_CLASS_NUMBER)
            binding.titledFormPopupCreate.setIME(EditorInfo.IME_ACTION_DONE)
        }
    }
}
