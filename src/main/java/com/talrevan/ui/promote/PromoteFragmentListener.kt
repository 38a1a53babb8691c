/*
 * Callbacks the promote fragments use to query and navigate their hosting activity.
 */
package com.talrevan.ui.promote

import com.talrevan.models.media.IMediaItem

interface PromoteFragmentListener {
    fun fragmentBackStackSize(): Int
    fun goToPromotePage(mediaItem: IMediaItem)
    fun getOrigin() : String?
}
