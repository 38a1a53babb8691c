package com.talrevan.datamanagers

import com.talrevan.toolbox.ListenableInputStream

/**
 * Meets the ReadListener contract while ignoring every read.
 */
class ThumbnailReadListener : ListenableInputStream.ReadListener {
    override fun onRead(inputStream: ListenableInputStream, bytesRead: Long, totalBytesRead: Long) {
        // Thumbnail upload progress is not reported.
    }
}
