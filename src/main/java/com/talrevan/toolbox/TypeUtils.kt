/*
 * Resolves a MIME type for a Uri: content Uris ask the ContentResolver, and all others look up the
 * lowercased extension of the Uri string in the platform MimeTypeMap, returning null when nothing
 * matches.
 */
package com.talrevan.toolbox

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

object TypeUtils {
    fun getMimeType(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            return context.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
    }
}
