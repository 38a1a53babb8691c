/*
 * Turns the inherited titled field into a password input whose right icon toggles between masked
 * and plain text. The field starts masked with the icon inactive. Each click flips
 * isPasswordVisible, swaps the transformation method and the icon state together, and then tells
 * the single registered listener the new visibility.
 */
package com.talrevan.keakrcomponents.forms.titled

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.AttributeSet
import android.view.View
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.setTransformationMethodExtension

class TitledPasswordFormField @JvmOverloads constructor(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = 0): TitledFormField(context, attrs, defStyleAttr) {

    /**
     * This tracks the shown state so the icon and the transformation stay in step; it starts false
     * to match the masked setup in init.
     */
    private var isPasswordVisible = false

    private var passwordStateChangedListener: PasswordStateChangedListener? = null

    init {
        binding.fieldEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        binding.fieldEditText.setTransformationMethodExtension(PasswordTransformationMethod())

        binding.rightIcon.visibility = View.VISIBLE

        binding.rightIcon.setInactiveIcon(R.drawable.styleguide_icon_24_px_action_showpassword_inactive)
        binding.rightIcon.setDefaultIcon(R.drawable.styleguide_icon_24_px_action_showpassword_default)
        binding.rightIcon.state = TalrevanIconTwoStateView.State.INACTIVE

        binding.rightIcon.setOnClickListener {

            // The listener is told only after the field and icon are updated, so it sees the new
            // state. With no listener the toggle still works.
            isPasswordVisible = !isPasswordVisible

            if (isPasswordVisible) {
                binding.fieldEditText.setTransformationMethodExtension(SingleLineTransformationMethod())
                binding.rightIcon.state = TalrevanIconTwoStateView.State.DEFAULT

                passwordStateChangedListener?.onPasswordVisible(true)
            } else {
                binding.fieldEditText.setTransformationMethodExtension(PasswordTransformationMethod())
                binding.rightIcon.state = TalrevanIconTwoStateView.State.INACTIVE

                passwordStateChangedListener?.onPasswordVisible(false)
            }
        }

    }

    /**
     * Any earlier listener is replaced; only one is kept.
     */
    fun setPasswordStateChangedListener(l: PasswordStateChangedListener) {
        passwordStateChangedListener = l
    }

    interface PasswordStateChangedListener {
        fun onPasswordVisible(visible: Boolean)
    }
}
