/*
 * Comment input row with an edit text beside a send icon; the icon's two drawables, the hint and
 * the length cap come from styled attributes. setSendState changes the icon's enabled state
 * together with its look, so a send click listener fires only in the DEFAULT state. Text changes
 * reach a single replaceable listener through one watcher. The text and the inner edit text are
 * exposed both as properties and as Java-style getters.
 */
package com.talrevan.keakrcomponents.forms.comment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCommentFieldBinding
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.getPx
import android.content.Context

class CommentField(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding = TalrevanCommentFieldBinding.inflate(LayoutInflater.from(context), this)
    private var textChangeListener: OnFieldTextChangeListener? = null
    private var textWatcherAdded = false

    init {
        init(attrs)
    }

    /**
     * Public, so it can be rerun with new attributes. Unset icons fall back to the send active and
     * inactive drawables, and an unset maxLength is -1, which setMaxLength ignores.
     */
    fun init(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.CommentField, 0, 0
        ).apply {
            try {
                setHint(getString(R.styleable.CommentField_hint))
                setIcons(
                    getResourceId(
                        R.styleable.CommentField_iconDefault,
                        R.drawable.styleguide_icon_24_px_action_send_active
                    ),
                    getResourceId(
                        R.styleable.CommentField_iconInactive,
                        R.drawable.styleguide_icon_24_px_action_send_inactive
                    )
                )
                setMaxLength(getInt(R.styleable.CommentField_maxLength, -1))
            } finally {
                recycle()
            }
        }
        minHeight = 60.getPx()
        binding.commentEditText.setPadding(0, 20.getPx(), 0, 20.getPx())
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.commentEditText.setShadowLayer(20.getPx().toFloat(), 0f, 0f, 0)
    }

    fun setSendState(state: TalrevanIconTwoStateView.State) {
        // The clickable and enabled flags change along with the look, and a disabled icon does not
        // deliver clicks to the listener set in setOnSendClickListener.
        if (TalrevanIconTwoStateView.State.DEFAULT == state) {
            binding.sendCommentIcon.apply {
                isClickable = true
                isEnabled = true
            }
        } else {
            binding.sendCommentIcon.apply {
                isClickable = false
                isEnabled = false
            }
        }
        binding.sendCommentIcon.setState(state)
    }

    var text: String
        /**
         * JvmName avoids a clash with the explicit getText below, which serves as the plain Java
         * getter.
         */
        @JvmName("textProperty") get() = binding.commentEditText.text.toString()
        set(value) = binding.commentEditText.setText(value)

    fun getText(): String = text

    fun setHint(hint: String?) {
        binding.commentEditText.setHint(hint)
    }

    val suggestionEditText: TalrevanEditText
        /**
         * Renamed for the same reason as text, leaving getSuggestionEditText as the Java getter.
         */
        @JvmName("suggestionEditTextProperty") get() = binding.commentEditText

    fun getSuggestionEditText(): TalrevanEditText = suggestionEditText

    fun setOnSendClickListener(onClickListener: OnClickListener) {
        binding.sendCommentIcon.setOnClickListener(onClickListener)
    }

    /**
     * Each call replaces the listener, while a single watcher is added on the first call, so the
     * current listener is notified once per edit.
     */
    fun setOnFieldTextChangeListener(changeListener: OnFieldTextChangeListener) {
        textChangeListener = changeListener
        if (textWatcherAdded) return
        textWatcherAdded = true
        binding.commentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also runs for programmatic changes made through the text setter, since setText
                // notifies text watchers.
                textChangeListener?.onFieldTextChange(s.toString())
            }
        })
    }

    interface OnFieldTextChangeListener {
        fun onFieldTextChange(text: String)
    }

    fun setIcons(@DrawableRes defaultIcon: Int, @DrawableRes inactiveIcon: Int) {
        binding.sendCommentIcon.setDefaultIcon(defaultIcon)
        binding.sendCommentIcon.setInactiveIcon(inactiveIcon)
    }

    /**
     * Negative values leave the filters untouched. Otherwise the whole filter array is replaced by
     * one length filter, so a maxLength of 280 caps input at 280 characters and 0 blocks typing.
     */
    fun setMaxLength(maxLength: Int) {
        if (maxLength < 0) return
        binding.commentEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}
