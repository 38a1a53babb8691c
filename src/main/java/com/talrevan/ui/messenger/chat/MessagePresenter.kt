/*
 * Drives one chat message row. bind stores the message and the audio player manager, then pushes
 * content, avatar, time, date header and in-progress state into the attached view, choosing what
 * to show from the message type. playAudio, downloadAudio and user all read the message stored by
 * the last bind, so bind must run first. Whether an audio row shows the live player or the static
 * info view depends on whether the shared manager's current audio URL matches this message's media
 * URL.
 */
package com.talrevan.ui.messenger.chat

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Profile
import com.talrevan.models.messenger.Message
import com.talrevan.toolbox.FormatUtils
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.widgets.AudioPlayerManager
import java.util.Calendar
import javax.inject.Inject
import org.joda.time.DateTime

class MessagePresenter @Inject constructor(
    private val mContext: Context,
    private val mDownloadManager: DownloadManager,
    private val mKeaksManager: KeaksManager,
    private val mBeatsDataManager: BeatsDataManager,
    private val mUserManager: UserManager
) : BasePresenter<MessageBaseMvpView>() {
    /**
     * Set only by bind. playAudio, downloadAudio and user force-unwrap it, so calling any of them
     * before bind throws.
     */
    private var mCurrentMessage: Message? = null
    private var mAudioPlayerManager: AudioPlayerManager? = null

    /**
     * Throws if bind has not run yet or if the stored message has no sender.
     */
    val user: Profile
        get() = mCurrentMessage!!.sender!!

    fun bind(
        chatMessage: Message,
        referenceTimeStamp: Long,
        mAudioPlayerManager: AudioPlayerManager?
    ) {
        this.mAudioPlayerManager = mAudioPlayerManager
        mCurrentMessage = chatMessage
        // IMAGE shows a picture only when a media URL exists, and VIDEO shows nothing. AUDIO needs
        // both a media URL and a non-null player manager. Every other type falls to the text
        // branch.
        when (chatMessage.messageTypeObject) {
            Message.MessageType.IMAGE -> if (!TextUtils.isEmpty(chatMessage.mediaUrl)) {
                mvpView?.displayContentPicture(Uri.parse(chatMessage.mediaUrl))
            }
            Message.MessageType.VIDEO -> {
            }
            Message.MessageType.AUDIO -> if (!TextUtils.isEmpty(chatMessage.mediaUrl)
                && this.mAudioPlayerManager != null
            ) {
                mvpView?.displayAudioMessageLayout()
                mvpView?.displayAudioDuration(chatMessage.mediaDurationInMillis)
                // setup audio player manager if the audio is being played
                if (TextUtils.equals(
                        chatMessage.mediaUrl,
                        this.mAudioPlayerManager!!.audioUrl
                    )
                ) {
                    // The row's URL matches the audio the manager holds, so the manager is pointed
                    // at this row's widgets and its elapsed time and seekbar range are redrawn for
                    // that playback.
                    mvpView?.showAudioPlayerView(true)
                    mvpView?.showAudioInfoView(false)
                    this.mAudioPlayerManager?.setViews(mvpView?.getAudioViewCallbacks())
                    this.mAudioPlayerManager?.showElapsedTime()
                    this.mAudioPlayerManager?.setMaxSeekbar()
                } else {
                    mvpView?.showAudioPlayerView(false)
                    mvpView?.showAudioInfoView(true)
                }
            }
            else -> mvpView?.displayMessage(chatMessage.message)
        }
        // Both picture URLs are passed on, and the view decides which one to load. When no avatar
        // is needed, or there is no sender, the avatar is hidden and empty strings are passed.
        if (mvpView?.needToLoadAvatar() == true && chatMessage.sender != null) {
            mvpView?.displayAvatarFromUrl(
                true,
                chatMessage.sender!!.pictureUrl,
                chatMessage.sender!!.smallPictureUrl
            )
        } else {
            mvpView?.displayAvatarFromUrl(false, "", "")
        }
        mvpView?.displayTime(FormatUtils.formatTime(mContext, DateTime(chatMessage.timeStamp)))
        // A date header appears only when this message is on a different calendar day from
        // referenceTimeStamp. A reference of 0 always counts as different, so that row gets a
        // header.
        if (isSameDay(chatMessage.timeStamp, referenceTimeStamp)) {
            mvpView?.displayDate(false, "")
        } else {
            mvpView?.displayDate(
                true,
                FormatUtils.formatDate(mContext, DateTime(chatMessage.timeStamp), true)
            )
        }
        mvpView?.displayAsInProgress(chatMessage.isProcessing)
    }

    fun playAudio() {
        // The order matters here: attach this row's widgets, init, stop whatever is playing, and
        // only then load this message's audio.
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager?.setViews(mvpView?.getAudioViewCallbacks())
            mAudioPlayerManager?.init(mContext)
            mAudioPlayerManager?.stopPlayback()
            // The duration is passed in whole seconds, rounded up, so 65,900 ms becomes 66.
            mAudioPlayerManager?.setAudio(
                mContext,
                mCurrentMessage!!.mediaUrl,
                ((mCurrentMessage!!.mediaDurationInMillis + 999) / 1000).toInt()
            )
        }
    }

    /**
     * A null media URL is queued as an empty string.
     */
    fun downloadAudio() {
        mDownloadManager.queueFileDownload(
            mCurrentMessage!!.mediaUrl ?: ""
        )
    }

    /**
     * Compares year, month and day of month in the default time zone. For example, 23:30 on one
     * day and 00:10 on the next are not the same day, even though they are 40 minutes apart.
     */
    private fun isSameDay(timeStamp: Long, otherTimeStamp: Long): Boolean {
        return if (otherTimeStamp == 0L) {
            false
        } else {
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar1.timeInMillis = timeStamp
            calendar2.timeInMillis = otherTimeStamp
            (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2
                .get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2
                .get(Calendar.DAY_OF_MONTH))
        }
    }

}
