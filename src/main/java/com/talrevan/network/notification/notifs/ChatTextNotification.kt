/*
 * Same as ChatBaseNotification: conversationId drives tag and link.
 */
package com.talrevan.network.notification.notifs

class ChatTextNotification : ChatBaseNotification()
