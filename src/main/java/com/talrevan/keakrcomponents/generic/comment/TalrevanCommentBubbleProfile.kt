/*
 * A comment bubble that adds a profile link card below the shared author and content views.
 * Loading a link shows the filled card with the username and hides the empty-state card, while
 * loadEmptyApplink does the reverse, so whichever was called last is visible. Everything else is
 * handled by the shared bubble base.
 */
package com.talrevan.keakrcomponents.generic.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanCommentBubbleProfileBinding
import com.talrevan.keakrcomponents.listitems.BadgeView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCommentBubbleProfile @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanCommentBubbleBase(context, attributeSet, defStyleAttr) {

    private val binding = TalrevanCommentBubbleProfileBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Deferred to here because binding is only assigned after the base constructor, and the
        // translucent style touches its texts.
        onBindingInitialized()
    }

    override fun provideContentText(): TalrevanSmartTextView =
        binding.commentContentText

    override fun provideAuthBadgeView(): BadgeView =
        binding.commentAuthorBadgeView

    override fun provideAuthText(): TalrevanTextView =
        binding.commentAuthorTextView

    fun loadApplink(applink: String?, usernameText: String) {
        binding.commentApplinkProfile.visibility = View.VISIBLE
        binding.commentApplinkProfile.load(applink, usernameText)

        binding.commentApplinkProfileEmpty.visibility = View.GONE
    }

    fun loadEmptyApplink(
        emptyTitleText: String,
        emptyBodyText: String
    ) {
        binding.commentApplinkProfile.visibility = View.GONE
        binding.commentApplinkProfileEmpty.visibility = View.VISIBLE
        binding.commentApplinkProfileEmpty.load(emptyTitleText, emptyBodyText)
    }

    /**
     * Clicks are wired only to the filled profile card, not to the empty one.
     */
    fun setOnApplinkClickListener(listener: OnClickListener?) {
        binding.commentApplinkProfile.setOnClickListener(listener)
    }
}
