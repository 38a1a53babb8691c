package com.talrevan.keakrcomponents.images.thumbnails

/**
 * TalrevanBeatCategoryThumbnail.load falls back when thumbnailUrl or name is null or empty.
 */
data class BeatCategoryData(
    val thumbnailUrl: String?,
    private val iconUrl: String?,
    val name: String?
)
