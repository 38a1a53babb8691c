/*
 * Shows one pending or in-progress video upload as a progress thumbnail inside a list row, and
 * reports row clicks with the upload's id and type. Each `bind` first cancels whatever the
 * previous bind left running: a Realm change listener, an Rx thumbnail job and a Glide target. It
 * then shows the thumbnail, either from a stored path through Glide or from the first frame of the
 * local video. The first-frame path is worked out off the main thread and written back to Realm.
 * Finally it sets the widget's state and text from the upload state, and only while uploading does
 * it watch the Realm object for live progress changes.
 */
package com.talrevan.ui.profile.video

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.app.R
import com.talrevan.databinding.WidgetMediaprocessingThumnailBinding
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanProgressThumbnail
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.logging.TalrevanLog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.io.IOException

import timber.log.Timber

class MediaProcessingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val binding = WidgetMediaprocessingThumnailBinding.bind(itemView)

    private var mListener: OnContentClick? = null
    private var mMediaProcessingId: String? = null
    private var mpType: MediaProcessing.Type? = null
    /**
     * Undo action for the change listener added by addProgressChangeListener. It stays null when
     * no listener was added, and bind runs and clears it before anything else.
     */
    private var mRemoveProgressListener: (() -> Unit)? = null
    /**
     * Pending first-frame job from generateThumbnail, disposed on rebind so a late result does not
     * paint or persist a thumbnail for the item this row showed before.
     */
    private var mThumbnailDisposable: Disposable? = null
    /**
     * Glide target from loadThumbnail, kept only so the next bind can clear it and drop a load
     * still running for the previous item.
     */
    private var mThumbnailTarget: SimpleTarget<Bitmap>? = null

    fun bindListener(listener: OnContentClick?) {
        mListener = listener
    }

    interface OnContentClick {
        fun onContentClickListener(mediaProcessingId: String, type: MediaProcessing.Type, context: Context)
    }

    /**
     * The whole row is the click area, with the holder itself as the handler, so onClick uses the
     * id and type saved by the latest bind.
     */
    init {
        itemView.setOnClickListener(this)
    }

    fun bind(mediaProcessing: MediaProcessing) {
        // Cleanup runs before the new item is read, because a recycled holder would otherwise keep
        // updating its text from the old item's Realm object.
        mRemoveProgressListener?.invoke()
        mRemoveProgressListener = null
        mThumbnailDisposable?.dispose()
        mThumbnailTarget?.let { Glide.with(itemView.context).clear(it) }
        mThumbnailTarget = null
        mMediaProcessingId = mediaProcessing.id
        mpType = mediaProcessing.type
        // A null id skips both thumbnail paths and the state block below, so the widget keeps
        // whatever visibility and text the previous bind left.
        if (mMediaProcessingId != null && !TextUtils.isEmpty(mediaProcessing.thumbnailPath)) {
            loadThumbnail(mediaProcessing)
        } else if (mMediaProcessingId != null) {
            generateThumbnail(mediaProcessing)
        }

        if (mMediaProcessingId != null) {
            binding.talrevanProgressThumbnail.visibility = View.VISIBLE
            when (mediaProcessing.state) {
                MediaProcessing.State.PUBLISH_LATER, MediaProcessing.State.CREATING -> {
                    binding.talrevanProgressThumbnail.setState(TalrevanProgressThumbnail.State.PENDING)
                    binding.talrevanProgressThumbnail.text = itemView.context.getString(R.string.profile_upload_pending)

                }
                MediaProcessing.State.PENDING_START -> {
                    binding.talrevanProgressThumbnail.setState(TalrevanProgressThumbnail.State.LOADING)
                    // PENDING_START has no progress value yet, so the text is fixed at "0" rather
                    // than read from the item.
                    binding.talrevanProgressThumbnail.text = "0"
                }
                MediaProcessing.State.UPLOADING -> {
                    binding.talrevanProgressThumbnail.setState(TalrevanProgressThumbnail.State.LOADING)
                    binding.talrevanProgressThumbnail.text = mediaProcessing.progress.toString()
                    // Only UPLOADING watches for changes; every other state shows fixed text that
                    // does not follow later Realm updates.
                    addProgressChangeListener(mediaProcessing)
                }
                MediaProcessing.State.FAILED -> {
                    binding.talrevanProgressThumbnail.setState(TalrevanProgressThumbnail.State.PROBLEM)
                    binding.talrevanProgressThumbnail.text = itemView.context.getString(R.string.profile_upload_failed)
                }
                else -> {
                    // Any state not listed here, for example a finished upload, hides the widget
                    // and logs the state.
                    binding.talrevanProgressThumbnail.visibility = View.GONE
                    Timber.e("mediaProcessing state unknown %s", mediaProcessing.state)
                }
            }
        }
    }

    /**
     * Picks the Realm subclass from the type field, so the object's runtime class must match its
     * type or the cast throws. A type not listed here adds no listener and leaves the undo action
     * null.
     */
    private fun addProgressChangeListener(processing: MediaProcessing) {
        when (processing.type) {
            MediaProcessing.Type.BATTLE, MediaProcessing.Type.BATTLE_RESPONSE -> {
                val battle = processing as MediaProcessingBattle
                battle.addChangeListener { _, _ ->
                    if (battle.isRealmValid) {
                        binding.talrevanProgressThumbnail.text = processing.progress.toString()
                    }
                }
                // removeAllChangeListeners drops every listener on this Realm object, not only the
                // one added above.
                mRemoveProgressListener = { battle.removeAllChangeListeners() }
            }
            MediaProcessing.Type.KEAK -> {
                val keak = processing as MediaProcessingKeak
                keak.addChangeListener { _, _ ->
                    if (keak.isRealmValid) {
                        binding.talrevanProgressThumbnail.text = processing.progress.toString()
                    }
                }
                mRemoveProgressListener = { keak.removeAllChangeListeners() }
            }
            MediaProcessing.Type.CLIP -> {
                val clip = processing as MediaProcessingClip
                clip.addChangeListener { _, _ ->
                    if (clip.isRealmValid) {
                        binding.talrevanProgressThumbnail.text = processing.progress.toString()
                    }
                }
                mRemoveProgressListener = { clip.removeAllChangeListeners() }
            }
        }
    }

    private fun generateThumbnail(processing: MediaProcessing) {
        // Builds a file Uri from the local video path, extracts the first frame on the io
        // scheduler, then shows the image and saves the path on the main thread.
        mThumbnailDisposable = Single.just(Uri.fromFile(File(processing.localVideoPath)))
            .subscribeOn(Schedulers.io())
            .map { uri: Uri -> getThumbnailPath(uri) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ thumbnailPath: String ->
                if (!TextUtils.isEmpty(thumbnailPath)) {
                    binding.talrevanProgressThumbnail.load(Uri.parse(thumbnailPath))
                } else {
                    binding.talrevanProgressThumbnail.setImageBitmapNull()
                }
                // Store the thumbnail path in Realm, on the main thread.
                Realm.getDefaultInstance().use { realm ->
                    realm.beginTransaction()
                    // On failure thumbnailPath is empty, and that empty path is stored too.
                    processing.replaceThumbnail(thumbnailPath)
                    // Only keak and battle items go through copyToRealmOrUpdate; for other types
                    // replaceThumbnail is the only write inside the transaction.
                    if (processing is MediaProcessingKeak) {
                        realm.copyToRealmOrUpdate(processing)
                    } else if (processing is MediaProcessingBattle) {
                        realm.copyToRealmOrUpdate(processing)
                    }
                    realm.commitTransaction()
                }
            }) { TalrevanLog.addLog(it) }
    }

    /**
     * Never throws IOException and never returns null: both a missing frame and an IOException
     * give "", which makes the caller clear the image.
     */
    private fun getThumbnailPath(uri: Uri): String {
        return try {
            ThumbnailUtils.getFirstFrameOfVideo(itemView.context, uri)?.path ?: ""
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
            ""
        }
    }

    private fun loadThumbnail(processing: MediaProcessing) {
        // Decodes the stored thumbnail file as an 80×100 bitmap. There is no failure callback, so
        // a failed load leaves the widget's current image in place.
        mThumbnailTarget = Glide.with(itemView.context)
            .asBitmap()
            .load(File(processing.thumbnailPath))
            .into(object : SimpleTarget<Bitmap>(80, 100) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.talrevanProgressThumbnail.load(resource)
                }
            })
    }

    override fun onClick(v: View) {
        // Clicks only reach a listener set through bindListener; the id and type are those saved
        // by the latest bind.
        mListener?.onContentClickListener(mMediaProcessingId!!, mpType!!, itemView.context)
    }
}
