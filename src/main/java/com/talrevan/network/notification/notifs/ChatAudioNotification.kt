/*
 * Adds nothing to ChatBaseNotification; tag and link come from conversationId.
 */
package com.talrevan.network.notification.notifs

class ChatAudioNotification : ChatBaseNotification()
