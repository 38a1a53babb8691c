/*
 * Declares the callback raised once a replay has been prepared.
 */
package com.talrevan.audioengine

interface AudioEngineReplayPreparedListener
{
	fun onAudioPlayerReplayPrepared()
}
