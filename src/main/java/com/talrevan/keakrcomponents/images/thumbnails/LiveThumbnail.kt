/*
 * Holds the text and count strings for a live thumbnail, on top of its base thumbnail URL.
 */
package com.talrevan.keakrcomponents.images.thumbnails

data class LiveThumbnail(
    val username: String?,
    val title: String?,
    val liveLabelText: String?,
    val streamingCount: String?,
    override val smallUrl: String?,
    override val isLandscape: Boolean = false
) : Thumbnail(smallUrl)
