package com.talrevan.models

import com.google.gson.annotations.Expose

class NotificationResults : PaginatedResults<Notif>() {

    /**
     * Stays 0 when the response omits the count.
     */
    @Expose
        /**
         * The count of unread notifications
         */
    var unreadCount: Int = 0
}
