/*
 * Open base holding two nullable URLs, each overridable by subclasses.
 */
package com.talrevan.keakrcomponents.images.thumbnails

open class SplitThumbnail (
    open val usernameTopUrl: String?,
    open val usernameBottomUrl: String?)
