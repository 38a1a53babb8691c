/*
 * Holds two usernames and the top and bottom image URLs, which are also passed to SplitThumbnail.
 */
package com.talrevan.keakrcomponents.images.thumbnails

data class BattleThumbnail(
    val usernameTop: String?,
    val usernameBottom: String?,
    override val usernameTopUrl: String?,
    override val usernameBottomUrl: String?
) : SplitThumbnail(usernameTopUrl, usernameBottomUrl)
