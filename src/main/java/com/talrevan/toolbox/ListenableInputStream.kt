/*
 * Wraps a file stream so that bulk reads report progress to an optional listener in batches rather
 * than on every call.
 */
package com.talrevan.toolbox

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class ListenableInputStream @Throws(FileNotFoundException::class) constructor(
    file: File,
    private val listener: ReadListener?,
    minBytesPerCall: Int
) : FileInputStream(file) {

    private val minimumBytesPerCall: Long = minBytesPerCall.toLong()
    private var bytesRead: Long = 0
    private var totalBytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        val bytesRead: Int = super.read(b, off, len)

        if (bytesRead >= 0) {
            this.bytesRead += bytesRead.toLong()
        }

        // Reports only when pending bytes exceed the threshold or the stream ends; with a
        // threshold of 1000, two 600-byte reads report once with 1200, and end of stream flushes
        // the remainder, possibly 0.
        if (this.bytesRead > minimumBytesPerCall || bytesRead == -1) {

            this.totalBytesRead += this.bytesRead

            listener?.onRead(
                this,
                this.bytesRead,
                this.totalBytesRead
            )

            this.bytesRead = 0
        }

        return bytesRead
    }

    interface ReadListener {

        fun onRead(listenableInputStream: ListenableInputStream, bytesRead: Long, totalBytesRead: Long)

    }
}
