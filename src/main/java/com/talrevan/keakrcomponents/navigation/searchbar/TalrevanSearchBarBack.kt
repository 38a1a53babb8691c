/*
 * A search bar with a left icon and a search field. In init it reads only the hint from the shared
 * TalrevanSearchBar styleable. Other calls are forwarded to the inner search view or to the left
 * icon. Search callbacks are adapted to this class's own listener interface.
 */
package com.talrevan.keakrcomponents.navigation.searchbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanSearchBarBackBinding
import com.talrevan.keakrcomponents.inputs.TalrevanSearchView

class TalrevanSearchBarBack @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated before init runs, because setHint in init reads the binding.
     */
    private val binding = TalrevanSearchBarBackBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Get the attributes from the XML attributes
        val attrArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanSearchBar, 0, 0)
        // The finally block recycles the TypedArray even if setHint throws. A missing hint
        // attribute arrives as null.
        try {
            // Read the hint and assign it to the search view
            setHint(attrArray.getString(R.styleable.TalrevanSearchBar_hint))
        } finally {
            // Don't forget to recycle when we're done grabbing the data
            attrArray.recycle()
        }
    }

    fun setHint(hint: String?) {
        binding.searchView.setHint(hint)
    }

    fun setOnLeftIconClickedListener(onClickListener: OnClickListener) {
        binding.leftIcon.setOnClickListener(onClickListener)
    }

    fun serSearchInputType(type: Int) {
        // The int is handed unchanged to the search view's setInputType.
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
     * JvmName stops the accessors from clashing on the JVM with the explicit getSearchText and
     * setSearchText methods.
     */
    var searchText: String
        @JvmName("searchTextProperty") get() = getSearchText()
        @JvmName("setSearchTextProperty") set(value) = setSearchText(value)

    fun setOnPerformSearchListener(listener: OnPerformSearchListener) {
        // Wraps the caller's listener so the inner view's search callback reaches it with the same
        // text.
        binding.searchView.setOnPerformSearchListener(object : TalrevanSearchView.OnPerformSearchListener {
            override fun onPerformSearch(searchText: String) {
                listener.onPerformSearch(searchText)
            }
        })
    }

    interface OnPerformSearchListener {
        fun onPerformSearch(searchText: String)
    }

}
