/*
 * Immutable bit rate, width and height triple with value-based equality.
 */
package com.talrevan.models

data class RecordingProfile(val bitRate: Int, val width: Int, val height: Int)
