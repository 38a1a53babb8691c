/*
 * A comment bubble that adds a beat link card below the shared author and content views. It shows
 * either the filled card or an empty-state card. Each load method makes its own card VISIBLE and
 * the other GONE, so the last call decides which one is shown. Text, clicks and background come
 * from the shared bubble base.
 */
package com.talrevan.keakrcomponents.generic.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanCommentBubbleBeatBinding
import com.talrevan.keakrcomponents.listitems.BadgeView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCommentBubbleBeat @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanCommentBubbleBase(context, attributeSet, defStyleAttr) {

    private val binding = TalrevanCommentBubbleBeatBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Applies the XML background only now that binding is set; the base constructor runs
        // before it.
        onBindingInitialized()
    }

    override fun provideContentText(): TalrevanSmartTextView =
        binding.commentContentText

    override fun provideAuthBadgeView(): BadgeView =
        binding.commentAuthorBadgeView

    override fun provideAuthText(): TalrevanTextView =
        binding.commentAuthorTextView

    fun loadApplink(applink: String?, titleText: String, beatMakerNameText: String) {
        binding.commentApplinkBeat.visibility = View.VISIBLE
        binding.commentApplinkBeat.load(applink, titleText, beatMakerNameText)

        binding.commentApplinkBeatEmpty.visibility = View.GONE
    }

    fun loadEmptyApplink(
        emptyTitleText: String,
        emptyBodyText: String
    ) {
        binding.commentApplinkBeat.visibility = View.GONE
        binding.commentApplinkBeatEmpty.visibility = View.VISIBLE
        binding.commentApplinkBeatEmpty.load(emptyTitleText, emptyBodyText)
    }

    /**
     * Only the filled card receives the listener; the empty-state card gets none.
     */
    fun setOnApplinkClickListener(listener: OnClickListener?) {
        binding.commentApplinkBeat.setOnClickListener(listener)
    }
}
