/*
 * Thumbnail data with text fields. smallUrl overrides Thumbnail's and is passed to its
 * constructor, and isLandscape defaults to false.
 */
package com.talrevan.keakrcomponents.images.thumbnails

data class KeakThumbnail(
    val username: String?,
    val title: String?,
    val streamingCount: String?,
    override val smallUrl: String?,
    override val isLandscape: Boolean = false
) : Thumbnail(smallUrl)
