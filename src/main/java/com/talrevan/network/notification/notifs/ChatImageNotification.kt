/*
 * Inherits everything from ChatBaseNotification, keyed by conversationId.
 */
package com.talrevan.network.notification.notifs

class ChatImageNotification : ChatBaseNotification()
