package com.talrevan.keakrcomponents.navigation.searchbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSearchBarBinding
import com.talrevan.keakrcomponents.inputs.TalrevanSearchView

/**
 * Search bar with a search field and two language flags. The hint comes from the shared
 * TalrevanSearchBar styleable.
 */
class TalrevanSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanSearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Get the attributes from the XML attributes
        val attrArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanSearchBar, 0, 0)
        // finally recycles the array even if setHint throws.
        try {
            // Read the hint and assign it to the search view
            setHint(attrArray.getString(R.styleable.TalrevanSearchBar_hint))
        } finally {
            // Don't forget to recycle when we're done grabbing the data
            attrArray.recycle()
        }
    }

    /**
     * null, which is also what an unset XML attribute gives, leaves the field with no hint.
     */
    fun setHint(hint: String?) {
        binding.searchView.setHint(hint)
    }

    fun setSearchClickable(clickable: Boolean) {
        binding.searchView.setEditTextClickable(clickable)
    }

    fun setSearchFocusable(focusable: Boolean) {
        binding.searchView.setEditTextFocusable(focusable)
    }

    fun setOnSearchEditTextClickListener(clickListener: OnClickListener) {
        binding.searchView.setOnSearchEditTextClickListener(clickListener)
    }

    fun setFrFlagActive(active: Boolean) {
        // Full opacity when active, 40% when dimmed. The two flags are independent, so the caller
        // decides whether both may be active.
        binding.flagFr.alpha = if (active) 1f else 0.4f
    }

    fun setOnFrFlagClickedListener(onClickListener: OnClickListener) {
        binding.flagFr.setOnClickListener(onClickListener)
    }

    fun setUsaFlagActive(active: Boolean) {
        // Same 1 / 0.4 alpha rule as the French flag, with no link between the two.
        binding.flagUsa.alpha = if (active) 1f else 0.4f
    }

    fun setOnUsaFlagClickedListener(onClickListener: OnClickListener) {
        binding.flagUsa.setOnClickListener(onClickListener)
    }

    fun setSearchText(text: String) {
        binding.searchView.setText(text)
    }

    fun getSearchText(): String = binding.searchView.getText()

    fun setOnPerformSearchListener(listener: OnPerformSearchListener) {
        // Wraps the caller's listener in the inner view's listener type, so callers never depend
        // on TalrevanSearchView.
        binding.searchView.setOnPerformSearchListener(object : TalrevanSearchView.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                listener.onPerformSearch(searchText)
            }
        })
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnPerformSearchListener {
        fun onPerformSearch(searchText: String)
    }

}
