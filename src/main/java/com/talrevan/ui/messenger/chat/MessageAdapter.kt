/*
 * Adapts a live Realm collection of messages to a RecyclerView, picking one of seven row layouts
 * from whether a message is a header, sent or received, and its type (image, audio, else text).
 * onBindViewHolder checks the neighbouring messages for spacing and passes on the previous
 * timestamp. It then hands header rows a conversation id and other rows the message plus the one
 * AudioPlayerManager they all share. Header subscriptions are kept in a CompositeDisposable so
 * they end together. The owner calls onPause and onDestroy; onDestroy nulls the audio manager, so
 * onPause must not follow it.
 */
package com.talrevan.ui.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.models.messenger.Message
import com.talrevan.ui.widgets.AudioPlayerManager
import io.reactivex.disposables.CompositeDisposable
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

/**
 * The true argument makes the Realm adapter refresh itself when the collection changes; the class
 * also hears playback changes through PlayingListener.
 */
class MessageAdapter(data: OrderedRealmCollection<Message>,
                     private val chatMessageListener: ChatMessageListener) :
        RealmRecyclerViewAdapter<Message, RecyclerView.ViewHolder>(data, true),
        MessageBaseViewHolder.InteractionListener, AudioPlayerManager.PlayingListener {

    /**
     * Holds the subscriptions of header rows so onDestroy can dispose of every one still
     * registered at once.
     */
    private val mCompositeSubscription = CompositeDisposable()
    // Audio playing manager for all adapter instance
    private var mAudioPlayerManager: AudioPlayerManager? = null

    companion object {
        /**
         * Sent types are 0 to 2, received 4 to 6 and header -1; the values only need to be
         * distinct from one another.
         */
        private const val MESSAGE_SENT_TEXT = 0
        private const val MESSAGE_SENT_IMAGE = 1
        private const val MESSAGE_SENT_AUDIO = 2
        private const val MESSAGE_RECEIVED_TEXT = 4
        private const val MESSAGE_RECEIVED_IMAGE = 5
        private const val MESSAGE_RECEIVED_AUDIO = 6
        private const val MESSAGE_HEADER = -1
    }

    init {
        mAudioPlayerManager = AudioPlayerManager()
        // With this registered, any playback change redraws the list through
        // onAudioInPlayingChanged.
        mAudioPlayerManager?.setPlayingListener(this)
    }

    override fun getItemViewType(position: Int): Int {
        val message = data!![position]
        // The header check comes first, so a header row never maps to a message layout whatever
        // its type.
        if (message.isHeader) {
            return MESSAGE_HEADER
        }

        if (message.isSender) {
            // E.g. a sent AUDIO message gives 2 and a received one gives 6; any type other than
            // IMAGE or AUDIO falls back to the text layout.
            return when (message.messageTypeObject) {
                Message.MessageType.IMAGE -> MESSAGE_SENT_IMAGE
                Message.MessageType.AUDIO -> MESSAGE_SENT_AUDIO
                else -> MESSAGE_SENT_TEXT
            }
        }
        return when (message.messageTypeObject) {
            Message.MessageType.IMAGE -> MESSAGE_RECEIVED_IMAGE
            Message.MessageType.AUDIO -> MESSAGE_RECEIVED_AUDIO
            else -> MESSAGE_RECEIVED_TEXT
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            // Only audio holders get this adapter as InteractionListener; header and received rows
            // get the chat listener, while sent text and picture rows get neither.
            MESSAGE_HEADER -> MessageHeaderViewHolder(inflater.inflate(R.layout.listitem_message_header,
                    viewGroup, false), chatMessageListener)
            MESSAGE_SENT_TEXT -> MessageSentTextViewHolder(inflater.inflate(R.layout.listitem_message_text_sent,
                    viewGroup, false))
            MESSAGE_SENT_IMAGE -> MessageSentPictureViewHolder(inflater.inflate(R.layout.listitem_message_picture_sent,
                    viewGroup, false))
            MESSAGE_SENT_AUDIO -> MessageSentAudioViewHolder(inflater.inflate(R.layout.listitem_message_audio_sent,
                    viewGroup, false), this)
            MESSAGE_RECEIVED_TEXT -> MessageReceivedTextViewHolder(inflater.inflate(R.layout.listitem_message_text_received,
                    viewGroup, false), chatMessageListener)
            MESSAGE_RECEIVED_IMAGE -> MessageReceivedPictureViewHolder(inflater.inflate(R.layout.listitem_message_picture_received,
                    viewGroup, false), chatMessageListener)
            MESSAGE_RECEIVED_AUDIO -> MessageReceivedAudioViewHolder(inflater.inflate(R.layout.listitem_message_audio_received,
                    viewGroup, false), this, chatMessageListener)
            else -> MessageReceivedTextViewHolder(inflater.inflate(R.layout.listitem_message_text_received,
                    viewGroup, false), chatMessageListener)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Shadows the nullable property with a non-null local, so a missing collection throws
        // here.
        val data = data!!
        val message = data[position]
        // Stays 0 for the first row, which has no previous message.
        var previousTimestamp: Long = 0
        var needToShowPreviousMargin: Boolean = false
        // For messages from A, A, B, the row at position 1 matches its previous sender but not its
        // next one; true here makes bind hide the previous margin.
        if (position > 0) {
            val previousMessage = data[position - 1]
            if (previousMessage != null) {
                previousTimestamp = previousMessage.timeStamp
                if (previousMessage.sender != null && message.sender != null
                        && previousMessage.sender!!.id == message.sender!!.id) {
                    needToShowPreviousMargin = true
                }
            }
        }
        var needToShowNextMargin = false
        // The bounds check keeps the last row from reading past the end, so the last row always
        // gets false.
        if (position + 1 < data.size) {
            val nextMessage = data[position + 1]
            if (nextMessage != null && nextMessage.sender != null && message.sender != null
                    && nextMessage.sender!!.id == message.sender!!.id) {
                needToShowNextMargin = true
            }
        }

        if (viewHolder.itemViewType == MESSAGE_HEADER) {
            val messageHeaderViewHolder = viewHolder as MessageHeaderViewHolder
            // Removing the old subscription before a rebind keeps the composite from growing with
            // each bind, and CompositeDisposable.remove also disposes of it.
            if (messageHeaderViewHolder.subscription != null && !messageHeaderViewHolder.subscription!!.isDisposed) {
                mCompositeSubscription.remove(messageHeaderViewHolder.subscription!!)
            }
            messageHeaderViewHolder.bind(message.conversationId)
            // Whatever subscription bind leaves behind is tracked so onDestroy can dispose of it.
            if (messageHeaderViewHolder.subscription != null) {
                mCompositeSubscription.add(messageHeaderViewHolder.subscription!!)
            }
        } else {
            val messageBaseViewHolder = viewHolder as MessageBaseViewHolder
            // All non-header rows share mAudioPlayerManager, which is null once onDestroy has run.
            messageBaseViewHolder.bind(message, previousTimestamp, mAudioPlayerManager,
                    needToShowPreviousMargin, needToShowNextMargin)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Audio views go back to the info state and the presenter is detached, so a reused row
        // stops showing or driving the old message.
        if (holder is MessageBaseViewHolder) {
            (holder as MessageBaseViewHolder).showAudioInfoView(true)
            (holder as MessageBaseViewHolder).showAudioPlayerView(false)
            (holder as MessageBaseViewHolder).unBind()
        }
        if (holder is MessageHeaderViewHolder) {
            (holder as MessageHeaderViewHolder).unBind()
        }
    }

    override fun onAudioInPlayingChanged() {
        // The changed row is not known here, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * These PlayingListener members are fixed: isPlaying is always false, start and stop do
     * nothing, and mode is always 1.
     */
    override val isPlaying: Boolean get() {
        return false
    }

    override fun start() {

    }

    override fun stop() {

    }

    override val mode: Int get() {
        return 1
    }

    fun onPause() {
        // Throws if called after onDestroy, because onDestroy sets the manager to null.
        mAudioPlayerManager!!.pause()
    }

    fun onDestroy() {
        mAudioPlayerManager!!.onDestroy()
        mAudioPlayerManager = null
        // Disposing the composite ends every header subscription still in it, and anything added
        // to it later is disposed at once.
        mCompositeSubscription.dispose()
    }
}
