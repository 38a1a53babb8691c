/*
 * Builds the inputs for the FFmpeg watermark step. It renders the author's username as a white
 * PNG, unzips the watermark asset into filesDir/watermark, and renders the beat-maker label as a
 * second PNG. Emojis are stripped before text is drawn. An IOException is logged and rethrown
 * unchecked through Exceptions.propagate so it can travel through an Rx stream.
 */
package com.talrevan.ui.share

import android.content.Context
import android.graphics.Bitmap

import com.talrevan.app.R
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.vdurmont.emoji.EmojiParser

import io.reactivex.exceptions.Exceptions

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Returns the watermark folder unzipped from assetPath, then the username image, then the
 * beat-maker image.
 */
internal class WatermarkedVideoFileCreator(
    private val context: Context,
    private val presenter: ShareVideoPresenter
) : Function1<String, Array<File>> {
    override fun invoke(assetPath: String): Array<File> {
        try {
            val logoArtistIconFile = FileUtils.createTmpImageFile(context, ".png")

            val watermarkUsername = EmojiParser.removeAllEmojis(presenter.shareInfo.authorUsername)

            BufferedOutputStream(FileOutputStream(logoArtistIconFile)).use {
                presenter.textAsBitmap(context, "@$watermarkUsername", 28.0f, 0xFFFFFFFF.toInt()).compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            val watermarkFolder = File(context.filesDir, "watermark")
            // An existing folder is reused, and mkdir's result is not checked.
            watermarkFolder.mkdir()

            val inputStream = context.assets.open(assetPath)

            presenter.unZipFile(inputStream, watermarkFolder)

            // The file is always created, but with a blank beatMakerName nothing is written to it,
            // and it is still returned.
            val logoBeatFile = FileUtils.createTmpImageFile(context, ".png")

            val watermarkBrand = EmojiParser.removeAllEmojis(presenter.shareInfo.beatMakerName)

            // The check uses the raw name, so an all-emoji name passes and only the label is
            // drawn.
            if (!presenter.shareInfo.beatMakerName.isBlank()) {
                BufferedOutputStream(FileOutputStream(logoBeatFile)).use {
                    presenter.textAsBitmap(context, "${context.getString(R.string.share_video_watermark_riddimLabel)} $watermarkBrand", 18.0f, 0xFFFFFFFF.toInt()).compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }

            return arrayOf(watermarkFolder, logoArtistIconFile, logoBeatFile)
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
            throw Exceptions.propagate(e)
        }
    }
}
