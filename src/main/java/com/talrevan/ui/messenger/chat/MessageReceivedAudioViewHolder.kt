/*
 * Row view for a received audio message. It serves as the presenter's message view and also as the
 * AudioPlayerManager views callback, handing the manager the widgets from the embedded player
 * layout. Click handlers set up in init send avatar taps to profile navigation and info taps to
 * playback. Download taps either start the download directly or, below Android Q without
 * write-storage permission, ask for that permission instead.
 */
package com.talrevan.ui.messenger.chat

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemMessageAudioReceivedBinding
import com.talrevan.databinding.WidgetChatAudioPlayerBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.ui.widgets.AudioPlayerManager

class MessageReceivedAudioViewHolder(
    itemView: View,
    listener: MessageBaseViewHolder.InteractionListener?,
    private val chatMessageListener: ChatMessageListener?
) : MessageBaseViewHolder(itemView), AudioPlayerManager.ViewsCallbacks {
    private val binding = ListitemMessageAudioReceivedBinding.bind(itemView)
    /**
     * These player widgets come from the nested player view inside the audio layout. startStop,
     * durationTextView, seekbar and progressBar expose them to the player manager.
     */
    private val playerBinding = WidgetChatAudioPlayerBinding.bind(binding.audioLayout.listitemMessageAudioPlayer)

    init {
        binding.listitemMessageProfileAvatar.setOnClickListener {
            onClickAvatar()
        }
        // Playback starts first, and only then is the interaction listener told that the playing
        // audio changed.
        binding.audioLayout.listitemMessageAudioInfo.setOnClickListener {
            playSound()
            listener?.onAudioInPlayingChanged()
        }
        binding.audioLayout.listitemMessageAudioDownload.setOnClickListener {
            // From Android Q onward no storage permission is checked. Below Q, a missing
            // permission triggers a request through chatMessageListener, and that tap does not
            // start a download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionsUtils.hasWriteExternalStoragePermission(
                    itemView.context
                )
            ) {
                onClickDownload()
            } else {
                chatMessageListener?.askWritePermission()
            }
        }
    }

    override val previousMargin: View get() {
        return binding.previousMargin
    }

    override fun displayTime(time: String?) {
        binding.listitemMessageTime.text = time
    }

    override fun displayDate(visible: Boolean, date: String?) {
        binding.listitemMessageDate.visibility = if (visible) View.VISIBLE else View.GONE
        binding.listitemMessageDate.text = date
    }

    override fun needToLoadAvatar(): Boolean {
        // The presenter loads an avatar only when isNextSame is false.
        return !isNextSame
    }

    override fun displayAvatarFromUrl(visible: Boolean, imageUrl: String, imageSmallUrl: String) {
        if (!visible) {
            binding.listitemMessageProfileAvatar.visibility = View.GONE
        } else {
            binding.listitemMessageProfileAvatar.visibility = View.VISIBLE
            // Only the small picture URL is loaded into the avatar.
            binding.listitemMessageProfileAvatar.loadAvatar(Avatar(imageSmallUrl))
        }
    }

    private fun onClickAvatar() {
        // Taps do nothing when the sender's profile is marked deleted. If the presenter or profile
        // is null, the listener is still called, possibly with a null id.
        if (mPresenter?.user?.profile?.isDeleted != true) {
            chatMessageListener?.onProfileClickListener(mPresenter?.user?.id)
        }
    }

    override fun displayAudioMessageLayout() {
        binding.listitemMessageAudioLayout.visibility = View.VISIBLE
    }

    override fun showAudioInfoView(visible: Boolean) {
        binding.audioLayout.listitemMessageAudioInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun displayAudioDuration(durationInMillis: Long) {
        // Integer division truncates here, so 65,900 ms shows as 65 seconds, while playAudio
        // rounds the same value up to 66.
        binding.audioLayout.soundInfoDuration.text = FormatUtils.formatDuration((durationInMillis / 1000).toInt())
    }

    override fun showAudioPlayerView(visible: Boolean) {
        binding.audioLayout.listitemMessageAudioPlayer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override val startStop: ImageView get() {
        return playerBinding.talrevanPlayerStartStop
    }

    override val durationTextView: TextView get() {
        return playerBinding.talrevanPlayerDuration
    }

    override val seekbar: SeekBar get() {
        return playerBinding.talrevanPlayerSeekbar
    }

    override val progressBar: ProgressBar get() {
        return playerBinding.talrevanPlayerProgressbar
    }

    /**
     * Returns this holder, so the presenter can hand it to the audio player manager as the set of
     * views to drive.
     */
    override fun getAudioViewCallbacks(): AudioPlayerManager.ViewsCallbacks {
        return this
    }

    /**
     * pauseDrawable and playDrawable are the icons the manager swaps on the start/stop button.
     */
    override val pauseDrawable: Int get() {
        return R.drawable.styleguide_icon_24_px_player_pause
    }

    override val playDrawable: Int get() {
        return R.drawable.styleguide_icon_24_px_player_play
    }
}
