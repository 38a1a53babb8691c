/*
 * A message composer made of a text field, a send button and picture, camera and sound action
 * buttons. Text and hint come from XML attributes. A text watcher then keeps the send button
 * inactive and disabled while the field is empty, and active otherwise. Enabling or disabling the
 * whole view passes the state to every child. Click handling is forwarded to each button through
 * its own setter.
 */
package com.talrevan.keakrcomponents.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanMessageInputBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanMessageInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true puts the layout's views inside this ConstraintLayout.
     */
    private val binding = TalrevanMessageInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var text: String = ""

    init {
        // With null attrs, both strings come back null, leaving the field empty with no hint.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanMessageInput, 0, 0).apply {
            try {
                setText(getString(R.styleable.TalrevanMessageInput_text))
                setHint(getString(R.styleable.TalrevanMessageInput_hint))
            } finally {
                // The TypedArray is returned in finally so it is released even if a setter throws.
                recycle()
            }
        }

        text = binding.messageInputText.text.toString()
        // The watcher is attached only afterwards, so the attribute text set above does not run it
        // and the send icon starts INACTIVE.
        binding.messageInputSend.setState(TalrevanIconTwoStateView.State.INACTIVE)

        binding.messageInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // True for null or empty text: "" gives INACTIVE and disabled, "a" gives DEFAULT
                // and enabled.
                if (s?.isEmpty() != false) {
                    binding.messageInputSend.setState(TalrevanIconTwoStateView.State.INACTIVE)
                    binding.messageInputSend.isEnabled = false
                } else {
                    binding.messageInputSend.setState(TalrevanIconTwoStateView.State.DEFAULT)
                    binding.messageInputSend.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.messageInputText.setPadding(0, 10.getPx(), 0, 10.getPx())

        // A shadow colour of 0 has zero alpha, so no shadow is visible.
        binding.messageInputText.setShadowLayer(10.getPx().toFloat(), 0f, 0f, 0)


    }

    fun setText(text: CharSequence?) {
        binding.messageInputText.setText(text)
    }

    fun setHint(text: CharSequence?) {
        binding.messageInputText.hint = text
    }

    /**
     * Enabling turns send on even when the field is empty. The watcher only resets it on the next
     * text change.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.messageInputText.isEnabled = enabled
        binding.messageInputSend.isEnabled = enabled
        binding.messageInputActionPicture.isEnabled = enabled
        binding.messageInputActionCamera.isEnabled = enabled
        binding.messageInputActionSound.isEnabled = enabled
    }

    /**
     * Gives callers direct access to the field, for example to read its text or add their own
     * watchers.
     */
    fun getInputEditext(): EditText = binding.messageInputText

    /**
     * Each setter replaces any click listener already set on that button.
     */
    fun setOnSendClickListener(onClickListener: OnClickListener) {
        binding.messageInputSend.setOnClickListener(onClickListener)
    }

    fun setOnPictureClickListener(onClickListener: OnClickListener) {
        binding.messageInputActionPicture.setOnClickListener(onClickListener)
    }

    fun setOnCameraClickListener(onClickListener: OnClickListener) {
        binding.messageInputActionCamera.setOnClickListener(onClickListener)
    }

    fun setOnSoundClickListener(onClickListener: OnClickListener) {
        binding.messageInputActionSound.setOnClickListener(onClickListener)
    }
}
