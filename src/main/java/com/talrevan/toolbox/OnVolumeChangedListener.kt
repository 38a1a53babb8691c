/*
 * Callback through which an implementer is told a new integer volume.
 */
package com.talrevan.toolbox

interface OnVolumeChangedListener {
    fun onVolumeChanged(volume: Int)
}
