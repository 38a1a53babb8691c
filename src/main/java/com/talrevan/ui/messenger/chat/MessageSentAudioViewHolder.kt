/*
 * Renders a sent audio message row and acts as its own AudioPlayerManager.ViewsCallbacks, giving
 * the manager the play/pause icon, seek bar, duration text and progress bar from the nested player
 * layout, plus the two icon drawables. Tapping the info area calls playSound and then tells the
 * InteractionListener that playback changed, and the download button calls onClickDownload. While
 * the message is still sending, the bubble is dimmed and the time shows a sending label.
 */
package com.talrevan.ui.messenger.chat

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemMessageAudioSentBinding
import com.talrevan.databinding.WidgetChatAudioPlayerBinding
import com.talrevan.toolbox.FormatUtils
import com.talrevan.ui.widgets.AudioPlayerManager

internal class MessageSentAudioViewHolder(
    itemView: View,
    listener: MessageBaseViewHolder.InteractionListener?
) : MessageBaseViewHolder(itemView), AudioPlayerManager.ViewsCallbacks {
    private val binding = ListitemMessageAudioSentBinding.bind(itemView)
    /**
     * The player widget sits inside the audio layout, so it needs its own binding over that view.
     */
    private val playerBinding =
        WidgetChatAudioPlayerBinding.bind(binding.audioLayout.listitemMessageAudioPlayer)

    init {
        binding.audioLayout.listitemMessageAudioInfo.setOnClickListener {
            playSound()
            listener?.onAudioInPlayingChanged()
        }
        binding.audioLayout.listitemMessageAudioDownload.setOnClickListener { onClickDownload() }
    }

    override val previousMargin: View
        get() = binding.previousMargin

    override fun displayTime(time: String?) {
        binding.listitemMessageTime.text = time
    }

    override fun displayDate(showDate: Boolean, date: String?) {
        binding.listitemMessageDate.visibility = View.VISIBLE.takeIf { showDate } ?: View.GONE
        binding.listitemMessageDate.text = date
    }

    override fun displayAsInProgress(inProgress: Boolean) {
        if (inProgress) {
            // The sending label overwrites the time, and the false branch only restores the alpha,
            // leaving that text until displayTime sets it again.
            binding.listitemMessageTime.setText(R.string.messenger_send_inprogress)
            binding.listitemMessageBubble.alpha = .5f
        } else {
            binding.listitemMessageBubble.alpha = 1f
        }
    }

    override fun displayAudioMessageLayout() {
        binding.listitemMessageAudioLayout.visibility = View.VISIBLE
    }

    override fun showAudioInfoView(visible: Boolean) {
        binding.audioLayout.listitemMessageAudioInfo.visibility = View.VISIBLE.takeIf { visible } ?: View.GONE
    }

    override fun displayAudioDuration(durationMillis: Long) {
        // Integer division drops the sub-second part before formatting, so 61500 ms becomes 61
        // seconds.
        binding.audioLayout.soundInfoDuration.text =
            FormatUtils.formatDuration((durationMillis / 1000).toInt())
    }

    override fun showAudioPlayerView(visible: Boolean) {
        binding.audioLayout.listitemMessageAudioPlayer.visibility = View.VISIBLE.takeIf { visible } ?: View.GONE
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

    override fun getAudioViewCallbacks(): AudioPlayerManager.ViewsCallbacks? {
        // The holder implements ViewsCallbacks itself, so it returns this rather than a separate
        // object.
        return this
    }

    override val pauseDrawable: Int get() {
        return R.drawable.styleguide_icon_24_px_player_pause
    }

    override val playDrawable: Int get() {
        return R.drawable.styleguide_icon_24_px_player_play
    }
}
