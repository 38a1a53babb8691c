/*
 * A navigation bar for someone watching a live stream. It shows an avatar with a status ring, a
 * live label, username, subscribe text, viewer and coin counts, a privacy icon, a close icon and a
 * right action button, all reached through its own binding. It offers no title or left icon to the
 * base class and returns null from both providers. Text setters turn null into an empty string,
 * and the show toggles use GONE so hidden parts give up their space.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarLiveAudienceBinding
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanNavigationBarLiveAudience @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TalrevanNavigationBarBase(context, attrs, defStyleAttr) {

    /**
     * The visual state of the avatar ring and live label; NONE hides both instead of choosing a
     * label state.
     */
    enum class State {
        LIVE, LIVE_FINISHED, NONE
    }

    private val binding = TalrevanNavigationBarLiveAudienceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Binding is already set here because its property is declared above, so the base setup and
     * the liveLabelText attribute can reach views directly. A missing attribute becomes an empty
     * label text.
     */
    init {
        onBindingInitialized()

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanNavigationBarLiveAudience, 0, 0)

        try {
            setLiveLabelText(typedArray.getString(R.styleable.TalrevanNavigationBarLiveAudience_liveLabelText))
        } finally {
            typedArray.recycle()
        }

        showLeftIcon(false)
    }

    override fun provideLeftIcon(): TalrevanIconView? {
        return null
    }

    override fun provideTitle(): TalrevanTextView? {
        return null
    }

    override fun provideStatusBarSpace(): View {
        return binding.spaceStatusBar
    }

    /**
     * Each live state shows the ring with its own drawable and sets the matching label state. NONE
     * only hides both views and leaves the label's last state untouched.
     */
    fun setLiveLabelState(liveLabelState: State) {
        when (liveLabelState) {
            State.LIVE -> {
                binding.avatarInnerBoarder.visibility = View.VISIBLE
                binding.avatarInnerBoarder.setImageResource(R.drawable.ring_red)

                binding.liveLabel.visibility = View.VISIBLE
                binding.liveLabel.setState(TalrevanSmallLiveLabel.State.LIVE)
            }
            State.LIVE_FINISHED -> {
                binding.avatarInnerBoarder.visibility = View.VISIBLE
                binding.avatarInnerBoarder.setImageResource(R.drawable.ring_grey)

                binding.liveLabel.visibility = View.VISIBLE
                binding.liveLabel.setState(TalrevanSmallLiveLabel.State.LIVE_FINISHED)
            }
            State.NONE -> {
                binding.avatarInnerBoarder.visibility = View.GONE

                binding.liveLabel.visibility = View.GONE
            }
        }
    }

    fun setLiveLabelText(text: String?) {
        binding.liveLabel.setText(text ?: "")
    }

    fun setUsernameText(text: String?) {
        binding.usernameTextView.setText(text ?: "")
    }

    fun setSubscribeText(text: String?) {
        binding.subscribeTextView.setText(text ?: "")
    }

    fun setSmallText(text: String?) {
        binding.smallTextView.setText(text ?: "")
    }

    fun setAvatarUrl(url: String?) {
        binding.avatarView.loadAvatar(Avatar(url))
    }

    fun setAvatarClickListener(listener: View.OnClickListener?) {
        binding.avatarView.setOnClickListener(listener)
    }

    /**
     * The separator and the subscribe text are toggled together, so the separator does not show
     * alone.
     */
    fun showSubscribeText(show: Boolean) {
        binding.subscribeSeparator.visibility = if (show) View.VISIBLE else View.GONE
        binding.subscribeTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setSubscribeClickListener(listener: View.OnClickListener?) {
        binding.subscribeTextView.setOnClickListener(listener)
    }

    /**
     * Active gives white text and inactive gives the brand color; only the color changes, and
     * clicks still reach the listener.
     */
    fun setSubscribeTextState(active: Boolean) {
        if (active) {
            binding.subscribeTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            binding.subscribeTextView.setTextColor(TalrevanTextView.TextColor.BRAND)
        }
    }

    fun showCloseButton(show: Boolean) {
        binding.closeIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setCloseButtonClickListener(listener: View.OnClickListener?) {
        binding.closeIcon.setOnClickListener(listener)
    }

    fun setViewerCountLabelText(text: String?) {
        binding.viewerCountLabel.setText(text ?: "")
    }

    fun showViewerCountLabel(show: Boolean) {
        binding.viewerCountLabel.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun setCoinCountLabelText(text: String?) {
        binding.coinCountLabel.setText(text ?: "")
    }

    fun showCoinCountLabel(show: Boolean) {
        binding.coinCountLabel.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun setOnRightButtonClickListener(l: View.OnClickListener) {
        binding.actionRight.setOnClickListener(l)
    }

    fun setRightButtonIcon(i: Int) {
        binding.actionRight.setDefaultIcon(i)
    }

    /**
     * isPrivate and isUnlisted share one icon view, so the later call decides both the drawable
     * and the visibility. For example, isPrivate(true) followed by isUnlisted(false) leaves the
     * icon hidden.
     */
    fun isPrivate(b: Boolean) {
        binding.privacyIcon.setImageResource(R.drawable.styleguide_icon_24_px_misc_lock_default)
        binding.privacyIcon.visibility = if(b) View.VISIBLE else View.GONE
    }

    fun isUnlisted(b: Boolean) {
        binding.privacyIcon.setImageResource(R.drawable.styleguide_icon_24_px_action_hide_default)
        binding.privacyIcon.visibility = if(b) View.VISIBLE else View.GONE
    }

    /**
     * When b is true this only dims the button to 30% opacity; its click listener and enabled
     * state stay as they were.
     */
    fun setRightButtonInactive(b:Boolean) {
        binding.actionRight.alpha = if(b) 0.3f else 1f
    }
}
