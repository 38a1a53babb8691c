/*
 * Ties a coin amount and target and current view counts to an optional profile and media item.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose
import com.talrevan.models.Profile
import com.talrevan.models.media.IMediaItem

data class Promotion(
    @Expose
    val id: String,
    @Expose
    val user: Profile?,
    @Expose
    val content: IMediaItem?,
    @Expose
    val talrevanCoinAmount: Int,
    @Expose
    val targetViewCount: Int,
    @Expose
    val currentViewCount: Int,
)
