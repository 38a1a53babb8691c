/*
 * Callback for opening a chat fragment, given a chat id and friend name, both nullable.
 */
package com.talrevan.ui.messenger

interface MessengerFragmentListener {
    fun openChatFragment(chatId: String?, friendName: String?)
}
