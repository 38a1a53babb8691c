/*
 * Host callbacks to expand and play a beat, or to collapse and stop it.
 */
package com.talrevan.ui.studio.beat

import com.talrevan.models.Beat

interface BeatPlayingListener {
    fun expandAndPlayBeat(beat: Beat?, position: Int);
    fun collapseAndStopBeat();
}
