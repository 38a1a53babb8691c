/*
 * Wraps an inflated comment field as a suggestion-aware input. XML attributes turn @ and #
 * suggestions on or off and set the hint and max length. The send button's click listener and
 * state pass straight through to the inner field. The base class gets the inner edit text through
 * the editText override and the field's content through text.
 */
package com.talrevan.ui.widgets.suggestioncommentinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.R
import com.talrevan.databinding.WidgetSuggestionCommentFieldBinding
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView

class SuggestionCommentInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : BaseSuggestionInput(context, attrs, defStyleAttr) {

    val binding: WidgetSuggestionCommentFieldBinding

    init {
        binding = WidgetSuggestionCommentFieldBinding.inflate(LayoutInflater.from(context), this)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SuggestionCommentInput, 0, 0)
        try {
            super.setEnableAtSuggestion(typedArray.getBoolean(R.styleable.SuggestionCommentInput_suggestionAtEnable, false))
            super.setEnableHashTagSuggestion(typedArray.getBoolean(R.styleable.SuggestionCommentInput_suggestionHashTagEnable, false))
            val hint = typedArray.getString(R.styleable.SuggestionCommentInput_inputHint) ?: ""
            setHint(hint)
            // When the commentInputMaxLength attribute is absent, -1 is passed on to the inner
            // field unchanged.
            setMaxLength(typedArray.getInt(R.styleable.SuggestionCommentInput_commentInputMaxLength, -1))
        } catch (e: Exception) {
        } finally {
            // Recycled in finally so the styled attributes are released even when reading one of
            // them throws.
            typedArray.recycle()
        }

        // Runs last, after binding is assigned, because the editText and text overrides read
        // binding.
        bindTextChangeListener()
    }

    override val editText: TalrevanEditText get() = binding.commentField.getSuggestionEditText()

    fun setSendClick(onClickListener: View.OnClickListener) {
        binding.commentField.setOnSendClickListener(onClickListener)
    }

    fun setHint(hint: String) {
        binding.commentField.setHint(hint)
    }

    fun setSendState(state: TalrevanIconTwoStateView.State) {
        binding.commentField.setSendState(state)
    }

    fun setMaxLength(maxLength: Int) {
        binding.commentField.setMaxLength(maxLength)
    }

    /**
     * Whitespace-only content becomes an empty string; any other content is returned untrimmed,
     * e.g. three spaces give "" but " hi " stays " hi ".
     */
    override val text: String get() = if (binding.commentField.getText().isBlank()) "" else binding.commentField.getText()
}
