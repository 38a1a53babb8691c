/*
 * Profile variant of a live chat list item. It inflates its own layout into this view and hands
 * the shared widgets (content text, avatar, author, date, reactions, badge) to the
 * TalrevanLiveChatItemView parent through the provide methods. It also has one applink area with
 * two states that never show together: a profile card or an empty placeholder, switched by
 * loadApplink and loadEmptyApplink.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.talrevan.keakrcomponents.databinding.TalrevanLiveChatItemviewProfileBinding
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLiveChatItemViewProfile : TalrevanLiveChatItemView {

    /**
     * Set only in inflateLayout, and every provide and load method reads it. Calls to them must
     * therefore come after inflateLayout, or the lateinit access throws.
     */
    private lateinit var binding: TalrevanLiveChatItemviewProfileBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun inflateLayout() {
        // The two-argument ViewBinding inflate attaches the layout's views directly under this
        // view.
        binding = TalrevanLiveChatItemviewProfileBinding.inflate(LayoutInflater.from(context), this)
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
     * Shows the profile card and hides the empty placeholder, so the two never appear at once.
     * applink may be null and is passed to load unchanged.
     */
    fun loadApplink(applink: String?, usernameText: String) {
        binding.commentApplinkProfile.visibility = View.VISIBLE
        binding.commentApplinkProfile.load(applink, usernameText)

        binding.commentApplinkProfileEmpty.visibility = View.GONE
    }

    /**
     * Mirror of loadApplink: hides the card and fills the placeholder with the given title and
     * body.
     */
    fun loadEmptyApplink(emptyTitleText: String, emptyBodyText: String) {
        binding.commentApplinkProfile.visibility = View.GONE

        binding.commentApplinkProfileEmpty.visibility = View.VISIBLE
        binding.commentApplinkProfileEmpty.load(emptyTitleText, emptyBodyText)
    }

    /**
     * Attaches only to the profile card, so taps on the empty placeholder get no handler. Passing
     * null clears the listener.
     */
    fun setOnApplinkClickListener(listener: OnClickListener?) {
        binding.commentApplinkProfile.setOnClickListener(listener)
    }
}
