/*
 * Open base for thumbnails, holding one image URL and an orientation flag.
 */
package com.talrevan.keakrcomponents.images.thumbnails

open class Thumbnail(
    open val smallUrl: String?,
    open val isLandscape: Boolean = false)
