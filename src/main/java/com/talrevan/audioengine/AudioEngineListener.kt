/*
 * Declares callbacks for player load failures and recordings that stop unexpectedly.
 */
package com.talrevan.audioengine

interface AudioEngineListener
{
	fun onPlayerLoadError()
	fun onRecordStoppedUnexpectedly()
}
