/*
 * Contract a playlist row view implements so callers can fill it without knowing its class.
 */
package com.talrevan.keakrcomponents.listitems

interface IPlaylistItemview {

    fun setIcon(icon: Int)

    fun setPlaylistThumbnailUrl(thumbnails: List<String>?, missing_drawable: Int)

    fun setText(text: String, description: String?)

    fun showBeat(visibility: Boolean)
}
