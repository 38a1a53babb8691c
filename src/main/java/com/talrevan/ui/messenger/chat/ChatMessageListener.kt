/*
 * Host callbacks handed to chat rows: a member profile tap and a write-permission request.
 */
package com.talrevan.ui.messenger.chat

interface ChatMessageListener {
    fun onProfileClickListener(memberId : String?)
    fun askWritePermission()
}
