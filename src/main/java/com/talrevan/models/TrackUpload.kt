package com.talrevan.models

/**
 * The upload of a track: a beat upload marked as a single.
 */
class TrackUpload : BeatUploadV3(single = true)
