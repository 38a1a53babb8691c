/*
 * Looks up country flag images stored as PNG assets under flags/, named by the lowercased region
 * code; for example "US" opens flags/us.png. getCountryFlag decodes the image, while
 * checkCountryFlagExist only tests that the asset opens. Both close the stream in finally and
 * return null or false when opening throws IOException.
 */
package com.talrevan.keakrcomponents.tools

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException
import java.io.InputStream

object CountryUtils {
    fun getCountryFlag(context: Context, regionCode: String): Bitmap? {
        val assetManager = context.assets
        var `is`: InputStream? = null
        try {
            `is` = assetManager.open("flags/${regionCode.lowercase()}.png")
            if (`is` == null) return null
            // decodeStream itself returns null when the asset's bytes cannot be decoded as an
            // image.
            return BitmapFactory.decodeStream(`is`)
        } catch (e: IOException) {
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                }

            }
        }
        return null
    }

    @JvmStatic
    fun checkCountryFlagExist(context: Context, regionCode: String): Boolean {
        val assetManager = context.assets
        var `is`: InputStream? = null
        try {
            `is` = assetManager.open("flags/${regionCode.lowercase()}.png")
            if (`is` == null) return false
            return true
        } catch (e: IOException) {
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                }

            }
        }
        return false
    }
}
