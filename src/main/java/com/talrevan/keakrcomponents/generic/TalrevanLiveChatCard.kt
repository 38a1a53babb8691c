/*
 * Shows a chat card whose messages appear one at a time, newest at the top, as if a live chat were
 * running. `load` fills the header texts, caches the full message list and resets the shared
 * `index`, so it must run before `startAnimation`. `startAnimation` starts a loop in `doTheTask`
 * that posts itself on this view's handler and calls `emitMessage` after each random delay.
 * `emitMessage` copies the message at `index` into the adapter at position 0. `stopAnimation` only
 * raises a flag that the next posted callback reads.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.keakrcomponents.databinding.TalrevanLiveChatCardBinding
import com.talrevan.keakrcomponents.databinding.ListitemChatCardMessageBinding
import kotlin.random.Random

class TalrevanLiveChatCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * An empty `username` makes the view holder show `message` alone, with no bold part.
     */
    data class ChatCardMessage(val username: String, val message: String)
    data class LiveChatCardInfo(
        val chatCardMessages: List<ChatCardMessage>,
        val subjectText: String,
        val topicTitle: String,
        val topicDescription: String?,
        val writeText: String
    )

    private val binding = TalrevanLiveChatCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds every message for the current `load`; `index` points at the next one to show, so
     * `index == cachedMessages.size` means all have been shown.
     */
    private val cachedMessages = arrayListOf<ChatCardMessage>()
    private val messageAdapter = ChatCardMessageAdapter()

    private var index = 0
    /**
     * True while a delayed callback is pending, so that `startAnimation` does not start a second
     * loop alongside it.
     */
    private var isRunning = false
    private var shouldStop = false

    /**
     * Does not touch `isRunning`, so a callback still pending from an earlier loop carries on with
     * the new messages and the reset `index`.
     */
    fun load(liveChatCardInfo: LiveChatCardInfo) {
        cachedMessages.clear()
        messageAdapter.clear()
        index = 0
        shouldStop = false

        binding.apply {
            subjectText.text = liveChatCardInfo.subjectText
            topicTitleLabel.text = liveChatCardInfo.topicTitle
            if (liveChatCardInfo.topicDescription.isNullOrEmpty()) {
                topicDescriptionText.visibility = GONE
            } else {
                topicDescriptionText.visibility = VISIBLE
                topicDescriptionText.text = liveChatCardInfo.topicDescription
            }
            messageInput.text = liveChatCardInfo.writeText
            chatRecyclerView.adapter = messageAdapter
        }

        cachedMessages.addAll(liveChatCardInfo.chatCardMessages)

        // The adapter was cleared above, so this branch runs on every call: it shows a "..."
        // placeholder with no username, then shows the first message at once.
        if (messageAdapter.itemCount == 0) {
            messageAdapter.addAtStart(ChatCardMessage("", "..."))
            emitMessage()
        }
    }

    /**
     * After stop then start within one delay, `isRunning` is still true, so no new loop starts,
     * and the pending callback goes on because `shouldStop` is false again.
     */
    fun startAnimation() {
        shouldStop = false
        if (!isRunning) {
            doTheTask()
        }
    }

    /**
     * Emits the next message after a random 2-5 second delay and repeats
     * until #shouldStop is true or all cached messages are shown
     */
    private fun doTheTask() {
        // Checked once here to decide whether to schedule, and again inside the callback, because
        // `stopAnimation` or `load` may change the state during the wait.
        if (shouldStop || cachedMessages.size == 0 || (index >= cachedMessages.size)) {
            isRunning = false
            return
        } else {
            isRunning = true
            // The upper bound is exclusive, so each delay is 2000 to 4999 ms.
            val timeInMillis = Random.nextLong(2000, 5000)
            postDelayed({
                if (shouldStop || cachedMessages.size == 0 || (index >= cachedMessages.size)) {
                    isRunning = false
                } else {
                    emitMessage()
                    doTheTask()
                }
            }, timeInMillis)
        }
    }

    /**
     * This function will add one chat message to the list
     */
    fun emitMessage() {
        if (cachedMessages.size == 0 || index >= cachedMessages.size) return

        // Three messages give `index` 0, 1, 2 on successive calls; the fourth call returns early.
        val message = ChatCardMessage(cachedMessages[index].username, cachedMessages[index].message)
        messageAdapter.addAtStart(message)
        // New items go in at position 0, so scrolling there keeps the newest message in view.
        binding.chatRecyclerView.scrollToPosition(0)

        index += 1
    }

    fun stopAnimation() {
        shouldStop = true
    }

    fun clearUp() {
        // Detaching the adapter does not cancel callbacks already posted, and does not reset
        // `isRunning`.
        binding.chatRecyclerView.adapter = null
    }

    class ChatCardMessageAdapter() : RecyclerView.Adapter<ChatChatItemViewHolder>() {

        private val chatCardMessages = arrayListOf<ChatCardMessage>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatChatItemViewHolder {
            val binding = ListitemChatCardMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChatChatItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ChatChatItemViewHolder, position: Int) {
            holder.setText(chatCardMessages[position].username, chatCardMessages[position].message)
        }

        override fun getItemCount(): Int {
            return chatCardMessages.size
        }

        fun addAtStart(chatCardMessage: ChatCardMessage) {
            chatCardMessages.add(0, chatCardMessage)
            notifyItemInserted(0)
        }

        fun clear() {
            chatCardMessages.clear()
            notifyDataSetChanged()
        }
    }

    class ChatChatItemViewHolder(private val binding: ListitemChatCardMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setText(username: String, message: String) {
            // A user "ann" with "hi" gives "ann : hi"; the bold span below covers indices 0 to 3,
            // which is just the name. An empty name gives a zero-length span, so nothing is bold.
            val string = if (username.isEmpty()) message else "${username} : ${message}"
            val spannableString = SpannableString(string)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), 0, username.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.usernameAndMessage.text = spannableString
        }
    }

}
