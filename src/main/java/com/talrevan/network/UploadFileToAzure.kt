/*
 * Uploads one local file to an Azure block blob URL in a single blocking call and logs before and
 * after. The request uses one concurrent connection, the given content type and a linear retry
 * policy. Smaller write blocks are used when device memory is low. The file is streamed through
 * ListenableInputStream, which passes read progress to the optional listener.
 */
package com.talrevan.network

import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ListenableInputStream
import com.talrevan.toolbox.logging.TalrevanLog
import com.microsoft.azure.storage.RetryLinearRetry
import com.microsoft.azure.storage.blob.BlobRequestOptions
import com.microsoft.azure.storage.blob.CloudBlockBlob
import java.io.File
import java.net.URI

class UploadFileToAzure {

    companion object {
        fun uploadFile(uploadUrl: String, file: File, contentType: String, listener: ListenableInputStream.ReadListener?) {

            TalrevanLog.addLog("Upload url %s ".format(uploadUrl))

            val azBlob = CloudBlockBlob(URI.create(uploadUrl))
            val options = BlobRequestOptions()
            // This is a 30 000 ms back-off with at most one retry.
            val retryPolicy = RetryLinearRetry(30 * 1000, 1)
            options.retryPolicyFactory = retryPolicy
            options.concurrentRequestCount = 1
            azBlob.properties.contentType = contentType
            // Below 10 MiB (10 485 760 bytes) of available memory, blocks are written in 256 KiB
            // (262 144 bytes) pieces; otherwise the SDK default size applies.
            if (DeviceUtils.getAvailableMemory() < 10 * 1024 * 1024) {
                azBlob.streamWriteSizeInBytes = 256 * 1024
            }

            // use closes the stream even when upload throws; the exception still reaches the
            // caller.
            ListenableInputStream(file, listener, 50000).use { inputStream -> azBlob.upload(inputStream, file.length(), null /* accessCondition */, options, null /* operationContext */) }
            TalrevanLog.addLog("Upload finished")
        }
    }
}
