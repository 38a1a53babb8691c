/*
 * Form row that pairs a two-state icon with a link text input, both inflated from one binding.
 * Styled attributes set the default icon, the inactive icon and the hint at construction. After
 * that, setState switches the icon between its two looks and linkText reads or replaces the typed
 * text. The inner edit text is exposed so callers can work on it directly.
 */
package com.talrevan.keakrcomponents.forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLinktextFormeFieldBinding
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanLinkTextFormField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class State { DEFAULT, INACTIVE }

    /**
     * Declared before the init block so it is already inflated when the attribute setters below
     * reach into it; if it were moved after init, it would still be null there.
     */
    private val binding = TalrevanLinktextFormeFieldBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(20.getPx(), 11.getPx(), 20.getPx(), 11.getPx())

        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanLinkTextFormField, 0, 0)
            .apply {
                try {
                    // A missing attribute yields -1, which is passed to the icon view unchanged.
                    setIcon(getResourceId(R.styleable.TalrevanLinkTextFormField_icon, -1))
                    setIconInactive(
                        getResourceId(
                            R.styleable.TalrevanLinkTextFormField_iconInactive,
                            -1
                        )
                    )
                    // A missing hint becomes an empty string.
                    setHint(getString(R.styleable.TalrevanLinkTextFormField_hint) ?: "")
                } finally {
                    recycle()
                }
            }
    }

    var linkText: String
        get() = binding.talrevanEditTextLinkTextFormField.text.toString()
        /**
         * Renamed on the JVM so the property setter does not clash with the setLinkText function
         * below, which Java callers use.
         */
        @JvmName("setLinkTextProperty") set(text) {
            binding.talrevanEditTextLinkTextFormField.setText(text)
        }

    fun setLinkText(text: String) {
        linkText = text
    }

    /**
     * Only INACTIVE maps to the icon's inactive state; every other value gives DEFAULT.
     */
    fun setState(state: State) {
        binding.talrevanIconViewTalrevanLinkTextFormField.setState(
            if (state == State.INACTIVE)
                TalrevanIconTwoStateView.State.INACTIVE
            else
                TalrevanIconTwoStateView.State.DEFAULT
        )
    }

    fun setIconInactive(@DrawableRes defaultIcon: Int) {
        binding.talrevanIconViewTalrevanLinkTextFormField.setInactiveIcon(defaultIcon)
    }

    fun setIcon(@DrawableRes defaultIcon: Int) {
        binding.talrevanIconViewTalrevanLinkTextFormField.setDefaultIcon(defaultIcon)
    }

    fun setHint(hint: String) {
        binding.talrevanEditTextLinkTextFormField.setHint(hint)
    }

    val linkEditText: TalrevanEditText
        get() = binding.talrevanEditTextLinkTextFormField
}
