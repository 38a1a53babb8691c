/*
 * Shows a comment bubble whose attachment area holds one of three mutually exclusive views: a
 * video thumbnail, a two-user battle thumbnail, or an empty placeholder with title and body text.
 * Each load method makes its own view visible and hides the other two, so the last load call
 * decides what is shown. The base class gets the content text, author badge and author name views
 * through the provide overrides. One click listener can be shared by the two thumbnail views.
 */
package com.talrevan.keakrcomponents.generic.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.talrevan.keakrcomponents.databinding.TalrevanCommentBubbleVideoBinding
import com.talrevan.keakrcomponents.images.thumbnails.BattleThumbnail
import com.talrevan.keakrcomponents.images.thumbnails.KeakThumbnail
import com.talrevan.keakrcomponents.listitems.BadgeView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanCommentBubbleVideo : TalrevanCommentBubbleBase {
    /**
     * Property initializers run before the constructor body, so the binding already exists when
     * onBindingInitialized is called there.
     */
    private val binding = TalrevanCommentBubbleVideoBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        onBindingInitialized()
    }

    /**
     * This is the two-argument form that layout inflation from XML calls; it passes a defStyle of
     * 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun provideContentText(): TalrevanSmartTextView = binding.commentContentText
    override fun provideAuthBadgeView(): BadgeView = binding.commentAuthorBadgeView
    override fun provideAuthText(): TalrevanTextView = binding.commentAuthorTextView

    fun loadApplink(applink: String?, usernameText: String, title: String?, subtitle: String?) {
        binding.commentApplinkVideo.visibility = View.VISIBLE
        binding.commentApplinkVideo.loadThumbnail(
            KeakThumbnail(
                usernameText,
                title,
                subtitle,
                applink
            )
        )
        binding.commentApplinkVideoEmpty.visibility = View.GONE
        binding.commentApplinkBattle.visibility = View.GONE
    }

    fun loadBattleApplink(applink: String?, usernameText1: String, title: String?, usernameText2: String) {
        binding.commentApplinkBattle.visibility = View.VISIBLE
        binding.commentApplinkBattle.loadThumbnails(
            BattleThumbnail(
                usernameText1,
                usernameText2,
                applink,
                title
            )
        )
        binding.commentApplinkVideoEmpty.visibility = View.GONE
        binding.commentApplinkVideo.visibility = View.GONE
    }

    fun loadEmptyApplink(emptyTitleText: String, emptyBodyText: String) {
        binding.commentApplinkVideo.visibility = View.GONE
        binding.commentApplinkBattle.visibility = View.GONE
        binding.commentApplinkVideoEmpty.visibility = View.VISIBLE
        binding.commentApplinkVideoEmpty.load(emptyTitleText, emptyBodyText)
    }

    /**
     * Only the video and battle thumbnails get the listener, never the empty placeholder, and
     * passing null removes it from both.
     */
    fun setOnApplinkClickListener(listener: View.OnClickListener?) {
        binding.commentApplinkVideo.setOnClickListener(listener)
        binding.commentApplinkBattle.setOnClickListener(listener)
    }
}
