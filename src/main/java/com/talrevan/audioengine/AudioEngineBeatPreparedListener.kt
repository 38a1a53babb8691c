/*
 * Declares the callback raised once a beat has been prepared.
 */
package com.talrevan.audioengine

interface AudioEngineBeatPreparedListener
{
	fun onBeatReady()
}
