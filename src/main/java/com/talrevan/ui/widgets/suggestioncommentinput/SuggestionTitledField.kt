/*
 * Suggestion-aware input built on a titled edit-text widget. XML attributes turn @ and #
 * suggestions on or off and set the hint and the title, both of which default to an empty string
 * when absent. The base class reaches the inner edit text through editText and reads the field's
 * content through text.
 */
package com.talrevan.ui.widgets.suggestioncommentinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrevan.R
import com.talrevan.databinding.WidgetSuggestionTitledFromBinding
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText

class SuggestionTitledField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0)
    : BaseSuggestionInput(context, attrs, defStyleAttr) {

    private val binding: WidgetSuggestionTitledFromBinding

    init {
        binding = WidgetSuggestionTitledFromBinding.inflate(LayoutInflater.from(context), this)

        val typedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.SuggestionTitledField, 0, 0)
        try {
            super.setEnableAtSuggestion(typedArray.getBoolean(R.styleable.SuggestionTitledField_suggestionAtEnable, false))
            super.setEnableHashTagSuggestion(typedArray.getBoolean(R.styleable.SuggestionTitledField_suggestionHashTagEnable, false))
            val hint = typedArray.getString(R.styleable.SuggestionTitledField_hint) ?: ""
            setHint(hint)
            val title = typedArray.getString(R.styleable.SuggestionTitledField_title) ?: ""
            setTitle(title)
        } catch (e: Exception) {
        } finally {
            // Recycled in finally so the styled attributes are released even if reading one of
            // them throws.
            typedArray.recycle()
        }

        // Called only after binding is assigned, because the editText and text overrides read
        // binding.
        bindTextChangeListener()
    }

    override val editText: TalrevanEditText get() = binding.suggestionTitleEditText.provideFieldEditText()

    fun setHint(hint: String) {
        binding.suggestionTitleEditText.setHint(hint)
    }

    fun setTitle(title: String) {
        binding.suggestionTitleEditText.setTitle(title)
    }

    /**
     * Whitespace-only content is reported as an empty string; any other content is returned as is,
     * with surrounding spaces kept.
     */
    override val text: String get() = if (binding.suggestionTitleEditText.getFieldText().isBlank()) "" else binding.suggestionTitleEditText.getFieldText()

}
