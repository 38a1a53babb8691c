/*
 * Keeps a cache of app-private folders under Context.filesDir, keyed by the relative path passed
 * in. setInternalRoot must run before addPrivateFolder, which creates the folder on first request
 * and records it; getPrivateFolder only reads that cache.
 */
package com.talrevan.toolbox

import android.content.Context

import com.talrevan.toolbox.logging.TalrevanLog

import java.io.File
import java.util.HashMap

import timber.log.Timber

/**
 * App Directories Manager
 */
object SimpleFS {
    private val sManagedFolders = HashMap<String, File>()
    private var sInternalRoot: File? = null

    fun setInternalRoot(context: Context) {
        sInternalRoot = context.filesDir
    }

    fun addPrivateFolder(folderPath: String): File? {
        val aFolder = sManagedFolders[folderPath]
        if (aFolder == null) {
            val newFolder = File(sInternalRoot, folderPath)
            if (!newFolder.exists()) {
                if (!newFolder.mkdirs()) {
                    TalrevanLog.addLog(Exception("Error creating folder "))
                    // aFolder is null here, so a failed mkdirs returns null and caches nothing,
                    // which lets a later call retry.
                    return aFolder
                }
                Timber.d("Folder created: %s", newFolder.path)
                sManagedFolders[folderPath] = newFolder
                return newFolder
            } else {
                sManagedFolders[folderPath] = newFolder
                return newFolder
            }
        } else {
            return aFolder
        }
    }

    fun getPrivateFolder(folderPath: String): File {
        // Throws if the path was never registered through a successful addPrivateFolder.
        return sManagedFolders[folderPath]!!
    }

    @JvmStatic
    fun clearFolder(folder: File?) {
        if (folder == null || !folder.exists()) {
            return
        }
        // Deletes only the direct entries of the folder, and the result of each delete is not
        // checked.
        val files = folder.listFiles()
        Timber.d("clearing folder: %s", folder.path)
        var i = 0
        while (i < files.size) {
            files[i].delete()
            i++
        }
    }
}
