package com.talrevan.app

import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The player's clock (named in robolectric.properties): time goes on while a thread waits for the player's own thread,
 * as on a phone. ExoPlayer times such a wait (a release, a message's delivery) on the phone's clock, which Robolectric
 * holds still while the main thread waits, so a release that its thread did not answer waited for ever.
 */
@Implements(className = "com.google.android.exoplayer2.util.SystemClock")
class PlayerClock {
    @Implementation
    fun onThreadBlocked() = SystemClock.sleep(100)
}
