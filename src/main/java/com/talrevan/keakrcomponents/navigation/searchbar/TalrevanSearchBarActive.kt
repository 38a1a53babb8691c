/*
 * A search bar with a search field and a clickable link text. In init it reads the hint and link
 * text from the shared TalrevanSearchBar styleable. Its methods forward calls to the inner search
 * view or the link. The search listener is wrapped so that callers see only this class's listener
 * type.
 */
package com.talrevan.keakrcomponents.navigation.searchbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSearchBarActiveBinding
import com.talrevan.keakrcomponents.inputs.TalrevanSearchView

class TalrevanSearchBarActive @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated before init runs, because the setters called in init read the binding.
     */
    private val binding = TalrevanSearchBarActiveBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Get the attributes from the XML attributes
        val attrArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanSearchBar, 0, 0)
        // The finally block recycles the TypedArray even if one of the setters throws.
        try {
            // Read the hint and the link text and assign them to the views
            setHint(attrArray.getString(R.styleable.TalrevanSearchBar_hint))
            // If the attribute is missing, getString returns null, so the link ends up with no
            // text.
            setLinkText(attrArray.getString(R.styleable.TalrevanSearchBar_linkText))
        } finally {
            // Don't forget to recycle when we're done grabbing the data
            attrArray.recycle()
        }
    }

    fun setHint(hint: String?) {
        binding.searchView.setHint(hint)
    }

    fun setLinkText(linkText: String?) {
        binding.link.text = linkText
    }

    fun setOnTextIconClickedListener(onClickListener: OnClickListener) {
        binding.link.setOnClickListener(onClickListener)
    }

    /**
     * The int is passed straight to the search view, for example a value built from
     * android.text.InputType flags.
     */
    fun serSearchInputType(type: Int) {
        binding.searchView.setInputType(type)
    }

    fun setSearchText(text: String) {
        binding.searchView.setText(text)
    }

    fun appendSearchText(text: String) {
        binding.searchView.appendText(text)
    }

    fun getSearchText(): String = binding.searchView.getText()

    /**
     * The getter and setter get JvmName names because the default property accessors would clash
     * with the explicit getSearchText and setSearchText methods on the JVM.
     */
    var searchText: String
        @JvmName("searchTextProperty") get() = getSearchText()
        @JvmName("setSearchTextProperty") set(value) = setSearchText(value)

    fun setOnPerformSearchListener(listener: OnPerformSearchListener) {
        // An adapter forwards each search text from the inner TalrevanSearchView listener to the
        // caller's listener.
        binding.searchView.setOnPerformSearchListener(object : TalrevanSearchView.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                listener.onPerformSearch(searchText)
            }
        })
    }

    fun enableAutoSearch(autoSearch: Boolean) {
        binding.searchView.enableAutoSearch(autoSearch)
    }

    interface OnPerformSearchListener {
        fun onPerformSearch(searchText: String)
    }

}
