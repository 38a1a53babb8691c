/*
 * Shows a vertical list of hashtag or mention suggestions and hides itself when there are none.
 * Construction reads padding and placement attributes, inflates the layout, builds one adapter of
 * each kind and pins the list to the top or bottom. Each retrieval callback puts the matching
 * adapter into the single RecyclerView, replaces its items and toggles visibility.
 */
package com.talrevan.ui.widgets.suggestions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.R
import com.talrevan.databinding.WidgetSuggestionsResultsBinding
import com.talrevan.models.UserMention
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper.SuggestionSelectedListener
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper.SuggestionsRetrievedListener
import com.talrevan.ui.widgets.suggestions.suggestionHashtag.HashtagsListAdapter
import com.talrevan.ui.widgets.suggestions.suggestionMentions.MentionsListAdapter

class SuggestionsResultView
constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), SuggestionsRetrievedListener {
    private var binding: WidgetSuggestionsResultsBinding? = null
    private var hashtagsListAdapter: HashtagsListAdapter? = null
    private var mentionsListAdapter: MentionsListAdapter? = null

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {

        /*
        These properties are used to set the padding to the Resultant suggestion list
         */
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.SuggestionsResultView, defStyle, 0)
        // -1 is the default when an attribute is absent, and the view holders read -1 as keeping
        // the item layout's padding; setting only suggestionTextPaddingStart to 16px changes just
        // the start padding.
        val paddingStart = a.getDimensionPixelSize(R.styleable.SuggestionsResultView_SuggestionsResultView_suggestionTextPaddingStart, -1)
        val paddingTop = a.getDimensionPixelSize(R.styleable.SuggestionsResultView_SuggestionsResultView_suggestionTextPaddingTop, -1)
        val paddingEnd = a.getDimensionPixelSize(R.styleable.SuggestionsResultView_SuggestionsResultView_suggestionTextPaddingEnd, -1)
        val paddingBottom = a.getDimensionPixelSize(R.styleable.SuggestionsResultView_SuggestionsResultView_suggestionTextPaddingBottom, -1)
        val displayBelowInput = a.getBoolean(R.styleable.SuggestionsResultView_SuggestionsResultView_displayBelowInput, false) //Pass false if above

        a.recycle()

        val layoutInflater = LayoutInflater.from(context)
        binding =  WidgetSuggestionsResultsBinding.inflate(layoutInflater, this, true)

        binding!!.widgetSuggestionsRecyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)

        // Both adapters use the four-argument constructor, so the padding override is always on,
        // even when every value is -1.
        hashtagsListAdapter = HashtagsListAdapter(paddingStart, paddingTop, paddingEnd, paddingBottom)
        mentionsListAdapter = MentionsListAdapter(paddingStart, paddingTop, paddingEnd, paddingBottom)

        // True clears the list's top constraint and pins its bottom edge to the parent's bottom;
        // false does the opposite, pinning its top edge to the parent's top.
        if (displayBelowInput) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding!!.widgetSuggestionsConstraintLayout)
            constraintSet.clear(binding!!.widgetSuggestionsRecyclerView.id, ConstraintSet.TOP)
            constraintSet.connect(binding!!.widgetSuggestionsRecyclerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding!!.widgetSuggestionsConstraintLayout)
        } else {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding!!.widgetSuggestionsConstraintLayout)
            constraintSet.clear(binding!!.widgetSuggestionsRecyclerView.id, ConstraintSet.BOTTOM)
            constraintSet.connect(binding!!.widgetSuggestionsRecyclerView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.applyTo(binding!!.widgetSuggestionsConstraintLayout)
        }
    }

    // Can be called any time after construction, since both adapters already exist; null clears
    // the listener on both.
    fun setSuggestionSelectedListener(listener: SuggestionSelectedListener?) {
        hashtagsListAdapter?.setListener(listener)
        mentionsListAdapter?.setListener(listener)
    }

    // This block sits after the property declarations so their null initializers run first and do
    // not wipe out what init() assigns.
    init {
        init(context, attrs, 0)
    }

    override fun onHashTagSuggestionsRetrieved(suggestions: List<String>?) {
        // The adapter is replaced only when switching kinds, so repeated hashtag results reuse the
        // attached adapter instead of resetting the RecyclerView.
        if (binding!!.widgetSuggestionsRecyclerView.adapter != hashtagsListAdapter) {
            binding!!.widgetSuggestionsRecyclerView.adapter = hashtagsListAdapter
        }

        // Null and empty are treated alike: the adapter gets an empty list, since it cannot take
        // null, and the whole view is hidden.
        if (suggestions.isNullOrEmpty()) {
            hashtagsListAdapter?.setSuggestedStrings(ArrayList())
            setVisibility(View.GONE)
        } else {
            hashtagsListAdapter?.setSuggestedStrings(suggestions)
            setVisibility(View.VISIBLE)
        }
    }

    // Same flow as hashtags, using the mentions adapter.
    override fun onMentionSuggestionsRetrieved(suggestions: List<UserMention>?) {
        if (binding!!.widgetSuggestionsRecyclerView.adapter != mentionsListAdapter) {
            binding!!.widgetSuggestionsRecyclerView.adapter = mentionsListAdapter
        }
        if (suggestions.isNullOrEmpty()) {
            mentionsListAdapter!!.setMentions(ArrayList())
            setVisibility(View.GONE)
        } else {
            mentionsListAdapter!!.setMentions(suggestions)
            setVisibility(View.VISIBLE)
        }
    }
}
