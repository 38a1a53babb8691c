/*
 * Holds livestream slot data for Gson, with every field marked @Expose, plus nested connection
 * details and stream targets. The slot's targetUrl hands off to the nested connection information,
 * which builds a server:port/stream string.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import org.joda.time.DateTime

data class LivestreamSlot(
    @Expose
    val sourceConnectionInformation: SourceConnectionInformation? = null,
    @Expose
    val livestreamId: String? = null,
    @Expose
    val playerHlsPlaybackUrl: String? = null,
    @Expose
    val available: Boolean? = true,
    @Expose
    val liveStatus: String? = null,
    @Expose
    val lastMonitoredAt: DateTime? = null,
    @Expose
    val lastSourceConnectedAt: DateTime? = null,
    @Expose
    val createdAt: DateTime? = null,
    @Expose
    val updatedAt: DateTime? = null,
    @Expose
    val streamTargets: List<StreamTargets>? = null
) {

    /**
     * Null when sourceConnectionInformation is null.
     */
    fun targetUrl() : String? {
        return sourceConnectionInformation?.targetUrl()
    }

    data class SourceConnectionInformation(
        @Expose
        val primaryServer: String?,
        @Expose
        val streamName: String?,
        @Expose
        val hostPort: Int
    ) {

        /**
         * Null for a null or blank primaryServer; otherwise, for example, "srv", 1935 and "live"
         * give "srv:1935/live", and a null streamName appears as "null".
         */
        fun targetUrl() : String? {
            return primaryServer?.takeUnless { it.isNullOrBlank() }
                ?.let { "${it}:$hostPort/$streamName" }
        }

    }

    data class StreamTargets(
        @Expose
        val id: String? = null,
    )
}
