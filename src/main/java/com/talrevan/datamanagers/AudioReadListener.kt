package com.talrevan.datamanagers

import com.talrevan.toolbox.ListenableInputStream

/**
 * Meets the ReadListener contract while ignoring every read.
 */
class AudioReadListener : ListenableInputStream.ReadListener {
    override fun onRead(inputStream: ListenableInputStream, bytesRead: Long, totalBytesRead: Long) {
        // Audio upload progress is not reported.
    }
}
