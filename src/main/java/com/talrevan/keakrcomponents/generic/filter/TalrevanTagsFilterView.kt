/*
 * Renders a list of selectable tags as TalrevanTagLabel views, showing only a first batch plus a
 * "see more" link that reveals further batches of the same size. build replaces the stored TagData
 * list and resets the batch size; showFullOrPartialTags then picks the slice to render and whether
 * the link is visible. Each click toggles a tag between default and selected, writes the new state
 * back into its TagData and notifies the OnTagCheckListener. Because selection lives in the
 * TagData objects, re-rendering after loadMore keeps it, and getCheckedValueList reads it across
 * all tags, including ones not yet shown.
 */
package com.talrevan.keakrcomponents.generic.filter

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetFilterTagsBinding
import com.talrevan.keakrcomponents.generic.label.TalrevanTagLabel

class TalrevanTagsFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanFilterView(context, attrs, defStyleAttr) {

    /**
     * selected is a var because tag clicks update it in place; addAll stores the caller's
     * instances, so the caller's objects see the change too.
     */
    data class TagData(val text: String,
                       val value: String,
                       var selected: Boolean,
                       val disabled: Boolean)

    private val binding = WidgetFilterTagsBinding.inflate(LayoutInflater.from(context), parentBinding.filterLayout, true)
    /**
     * Batch size captured in build; each loadMore adds it to visibleSize.
     */
    private var moreSize = 0
    private var visibleSize = 0

    private val tagDataList = ArrayList<TagData>()
    private var listener: OnTagCheckListener? = null

    init {
        // Reads seeMoreText from the TalrevanFilterView styleable; recycling in finally releases
        // the TypedArray even if reading fails.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanFilterView, 0, 0)
        try {
            // A missing attribute becomes an empty string, so the spans cover zero characters and
            // the link shows no text.
            setSeeMoreText(typedArray.getString(R.styleable.TalrevanFilterView_seeMoreText) ?: "")
        } finally {
            typedArray.recycle()
        }
    }

    private fun setSeeMoreText(newText: String) {

        val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(newText)
        // The whole text is clickable and calls loadMore; updateDrawState forces white instead of
        // the default link color.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                loadMore()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.white)
            }
        }
        spannable.setSpan(clickableSpan, 0, newText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Needed because overriding updateDrawState drops the underline a ClickableSpan would
        // otherwise draw.
        val underLineSpan: UnderlineSpan = object : UnderlineSpan() {}
        spannable.setSpan(underLineSpan, 0, newText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.filterSeeMore.text = spannable
        // Without LinkMovementMethod the TextView would not dispatch clicks to the ClickableSpan.
        binding.filterSeeMore.movementMethod = LinkMovementMethod.getInstance()
    }

    fun build(tags: List<TagData>, visibleSize: Int) {
        this.tagDataList.clear()
        this.tagDataList.addAll(tags)
        this.visibleSize = visibleSize
        moreSize = visibleSize

        showFullOrPartialTags()

        isEnabled = true
    }

    fun loadMore() {
        // Example: 12 tags with batch 5 show 5, then 10, then all 12 with the link hidden.
        visibleSize += moreSize
        showFullOrPartialTags()
    }

    private fun showFullOrPartialTags() {
        if (tagDataList.size <= visibleSize) {
            renderFilters(tagDataList)
            showSeeMoreButton(false)
        } else {
            // subList is a view of the first visibleSize entries, so rendering works on the same
            // TagData objects.
            renderFilters(tagDataList.subList(0, visibleSize))
            showSeeMoreButton(true)
        }
    }

    private fun showSeeMoreButton(show: Boolean) {
        binding.filterSeeMore.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun renderFilters(tagDataList: List<TagData>) {
        // Views are rebuilt from scratch on every render; selection survives only through
        // TagData.selected.
        binding.filterTagsLayout.removeAllViews()
        tagDataList.forEach { tagData ->
            val newTag = TalrevanTagLabel(context)
            newTag.text = tagData.text
            // Disabled takes precedence over selected.
            newTag.state = if (tagData.disabled) TalrevanTagLabel.State.DISABLED else if (tagData.selected) TalrevanTagLabel.State.SELECTED else TalrevanTagLabel.State.DEFAULT
            newTag.setOnClickListener {
                when (newTag.labelState) {
                    TalrevanTagLabel.State.DEFAULT -> {
                        newTag.state = TalrevanTagLabel.State.SELECTED
                        tagData.selected = true
                    }
                    TalrevanTagLabel.State.SELECTED -> {
                        newTag.state = TalrevanTagLabel.State.DEFAULT
                        tagData.selected = false
                    }
                    else -> { /*do nothing*/ }
                }
                // Fires on every click, including on a disabled tag, where the reported state is
                // unchanged.
                listener?.onCheckStateChanged(tagData.value, tagData.selected)
            }
            binding.filterTagsLayout.addView(newTag)
        }
    }

    fun getCheckedValueList() = tagDataList.mapNotNull {
        if (it.selected) {
            it.value
        } else {
            null
        }
    }

    fun setOnTagCheckListener(listener: OnTagCheckListener?) {
        this.listener = listener
    }

    interface OnTagCheckListener {
        fun onCheckStateChanged(value: String, state: Boolean)
    }
}
