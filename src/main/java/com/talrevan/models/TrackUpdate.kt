package com.talrevan.models

/**
 * The edit of a track: a beat update marked as a single.
 */
class TrackUpdate(title: String?, bpm: Int?, moods: List<String>?) : BeatUpdate(title, bpm, null, moods, true)
