package com.talrevan.models

import com.google.gson.annotations.Expose
import com.talrevan.models.media.IMediaItem

/**
 * Feed entry whose id, publisher, publish time and publication count come from Gson-exposed
 * fields, while debug info and the media item are set locally.
 */
class FeedItem {
    @Expose
    var id: String? = null

    @Expose
    var lastPublisher: Publisher? = null

    @Expose
    var lastPublishedAt: String? = null

    @Expose
    var publicationCount = 0

    var smartFeedDebugInfo: SmartFeedDebugInfo? = null

    var mediaItem: IMediaItem? = null

    constructor() {}
    constructor(mediaItem: IMediaItem?) {
        this.mediaItem = mediaItem
    }

    /**
     * Includes only the exposed fields; mediaItem and smartFeedDebugInfo are left out.
     */
    override fun toString(): String {
        return "FeedItem{" +
                "id='" + id + "'" +
                ", lastPublisher=" + lastPublisher + "'" +
                ", lastPublishedAt='" + lastPublishedAt + "'" +
                ", publicationCount=" + publicationCount +
                "'}"
    }
}
