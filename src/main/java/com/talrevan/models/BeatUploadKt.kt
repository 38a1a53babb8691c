/*
 * Platform name strings, compiled into a JVM class named BeatUploadKt.
 */
@file:JvmName("BeatUploadKt")

package com.talrevan.models

const val PLATFORM_YOUTUBE = "youtube"

const val PLATFORM_SPOTIFY = "spotify"
