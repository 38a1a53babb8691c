/*
 * Reports the music stream volume to a listener whenever the observed content changes and the
 * volume differs from the last reported value. The context is held weakly, and once it is
 * collected, changes are ignored.
 */
package com.talrevan.toolbox

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import java.lang.ref.WeakReference

class VolumeChangedObserver(context: Context, private val onVolumeChangedListener: OnVolumeChangedListener?) : ContentObserver(Handler()) {
    /**
     * -1 means nothing has been reported yet, so the first readable volume is always delivered.
     */
    private var currentVolume = -1
    private var weakContext: WeakReference<Context> = WeakReference(context)

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        if (selfChange) return

        weakContext.get()?.apply {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            val volume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
            if (volume != -1 && volume != currentVolume) {
                onVolumeChangedListener?.onVolumeChanged(volume)
                currentVolume = volume
            }
        }
    }
}
