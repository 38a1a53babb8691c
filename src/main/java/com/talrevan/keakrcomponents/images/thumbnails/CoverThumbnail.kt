/*
 * Holds four non-null small image URLs, open so subclasses can override them.
 */
package com.talrevan.keakrcomponents.images.thumbnails

open class CoverThumbnail(
    open val smallUrl1: String,
    open val smallUrl2: String,
    open val smallUrl3: String,
    open val smallUrl4: String
)
