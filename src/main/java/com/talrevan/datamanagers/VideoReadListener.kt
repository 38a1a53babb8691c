/*
 * Forwards each read's cumulative byte total, not the per-read count, to a PublishProcessor, so
 * its subscribers see a running count.
 */
package com.talrevan.datamanagers

import com.talrevan.toolbox.ListenableInputStream

import io.reactivex.processors.PublishProcessor

class VideoReadListener(private val readPublishSubject: PublishProcessor<Long>) :
    ListenableInputStream.ReadListener {
    override fun onRead(
        inputStream: ListenableInputStream,
        bytesRead: Long,
        totalBytesRead: Long
    ) {
        readPublishSubject.onNext(totalBytesRead)
    }
}
