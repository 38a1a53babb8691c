/*
 * Shows a live chat message with a beat link card, reusing all the data, listener and styling
 * logic of TalrevanLiveChatItemView. Overriding inflateLayout makes the base constructor inflate
 * this layout, and the provide overrides point the inherited methods at its views. The link area
 * holds a filled card and an empty placeholder, which loadApplink and loadEmptyApplink toggle.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanLiveChatItemviewBeatBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

/**
 * Chat item view with beat/applink functionality
 * Extends the base chat item view with beat-specific features
 */
class TalrevanLiveChatItemViewBeat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TalrevanLiveChatItemView(context, attrs, defStyleAttr) {

    /**
     * Assigned from the base class's init through inflateLayout. It has no initializer, so this
     * class's own initialization does not overwrite that assignment.
     */
    private lateinit var binding: TalrevanLiveChatItemviewBeatBinding

    override fun inflateLayout() {
        binding = TalrevanLiveChatItemviewBeatBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Each override must read this binding, because the base binding is never assigned for this
     * class and its accessors would throw.
     */
    override fun provideRoot(): View = binding.root

    override fun provideContentText(): TalrevanSmartTextView = binding.commentContentText

    override fun provideAvatarView(): TalrevanAvatarView = binding.avatarView

    override fun provideAuthorText(): TalrevanTextView = binding.commentAuthorTextView

    override fun provideDateText(): TalrevanTextView = binding.commentDateTextView

    override fun provideReactionsLabel(): TalrevanLargeIconLabel = binding.commentReactionsLabel

    override fun provideAuthorBadgeView(): BadgeView = binding.commentAuthorBadgeView

    fun loadApplink(applink: String?, titleText: String, beatMakerNameText: String) {
        // Shows the card and hides the placeholder, so only one link view is visible at a time.
        binding.commentApplinkBeat.visibility = VISIBLE
        binding.commentApplinkBeat.load(applink, titleText, beatMakerNameText)
        binding.commentApplinkBeatEmpty.visibility = GONE
    }

    fun loadEmptyApplink(emptyTitleText: String, emptyBodyText: String) {
        binding.commentApplinkBeat.visibility = GONE
        binding.commentApplinkBeatEmpty.visibility = VISIBLE
        binding.commentApplinkBeatEmpty.load(emptyTitleText, emptyBodyText)
    }

    fun setOnApplinkClickListener(onClickListener: OnClickListener?) {
        // Only the filled card gets the listener; no click handler is set on the empty placeholder
        // here.
        binding.commentApplinkBeat.setOnClickListener(onClickListener)
    }
}
