/*
 * Video variant of a live chat list item, wired to TalrevanLiveChatItemView the same way as the
 * profile variant. inflateLayout fills the binding, and the provide methods hand its shared
 * widgets to the parent class. Its applink area has three states that exclude each other: a single
 * video thumbnail, a two-user battle thumbnail and an empty placeholder. Each load method makes
 * one of them visible and sets the other two to GONE, so whichever was called last decides what
 * shows.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.talrevan.keakrcomponents.databinding.TalrevanLiveChatItemviewVideoBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.images.thumbnails.BattleThumbnail
import com.talrevan.keakrcomponents.images.thumbnails.KeakThumbnail
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLiveChatItemViewVideo : TalrevanLiveChatItemView {

    /**
     * Set only in inflateLayout. Reading it earlier throws, so calls to the provide and load
     * methods must come after it.
     */
    private lateinit var binding: TalrevanLiveChatItemviewVideoBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun inflateLayout() {
        binding = TalrevanLiveChatItemviewVideoBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun provideRoot(): View {
        return binding.root
    }

    override fun provideContentText(): TalrevanSmartTextView {
        return binding.commentContentText
    }

    override fun provideAvatarView(): TalrevanAvatarView {
        return binding.avatarView
    }

    override fun provideAuthorText(): TalrevanTextView {
        return binding.commentAuthorTextView
    }

    override fun provideDateText(): TalrevanTextView {
        return binding.commentDateTextView
    }

    override fun provideReactionsLabel(): TalrevanLargeIconLabel {
        return binding.commentReactionsLabel
    }

    override fun provideAuthorBadgeView(): BadgeView {
        return binding.commentAuthorBadgeView
    }

    /**
     * Shows the single video thumbnail and hides the battle and empty views. The arguments go into
     * KeakThumbnail in the order username, title, secondaryImageUrl, imageUrl, which is not this
     * method's parameter order.
     */
    fun loadApplink(
        imageUrl: String?,
        usernameText: String,
        titleText: String,
        secondaryImageUrl: String?
    ) {
        binding.commentApplinkVideo.visibility = View.VISIBLE
        binding.commentApplinkVideo.loadThumbnail(KeakThumbnail(usernameText, titleText, secondaryImageUrl, imageUrl))

        binding.commentApplinkVideoEmpty.visibility = View.GONE
        binding.commentApplinkBattle.visibility = View.GONE
    }

    /**
     * Shows the battle thumbnail and hides the video and empty views. Both usernames and both
     * image URLs are packed into one BattleThumbnail.
     */
    fun loadBattleApplink(
        imageUrl: String?,
        usernameText1: String,
        secondaryImageUrl: String?,
        usernameText2: String
    ) {
        binding.commentApplinkBattle.visibility = View.VISIBLE
        binding.commentApplinkBattle.loadThumbnails(BattleThumbnail(usernameText1, usernameText2, imageUrl, secondaryImageUrl))

        binding.commentApplinkVideoEmpty.visibility = View.GONE
        binding.commentApplinkVideo.visibility = View.GONE
    }

    /**
     * Hides both thumbnails and fills the placeholder with the given title and body.
     */
    fun loadEmptyApplink(emptyTitleText: String, emptyBodyText: String) {
        binding.commentApplinkVideo.visibility = View.GONE
        binding.commentApplinkBattle.visibility = View.GONE

        binding.commentApplinkVideoEmpty.visibility = View.VISIBLE
        binding.commentApplinkVideoEmpty.load(emptyTitleText, emptyBodyText)
    }

    /**
     * The same listener goes on both the video and battle views, so one handler serves whichever
     * is visible. The empty placeholder gets none.
     */
    fun setOnApplinkClickListener(listener: OnClickListener?) {
        binding.commentApplinkVideo.setOnClickListener(listener)
        binding.commentApplinkBattle.setOnClickListener(listener)
    }
}
