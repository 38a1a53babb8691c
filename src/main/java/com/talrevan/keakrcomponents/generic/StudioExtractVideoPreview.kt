/*
 * Shows a video file as a horizontal strip of frame thumbnails, one per 5-second segment, and
 * turns scrolling of that strip into a 15-second start/end window sent to a VideoPreviewListener.
 * bindFile cancels any earlier load, then on an IO coroutine holds a mutex around the shared
 * MediaMetadataRetriever while it reads the duration and grabs frames. It swaps in a fresh scroll
 * listener and, on the main thread, hands the frames to ThumbnailAdapter. The adapter gives every
 * cell the same width except the last, which shrinks to match the leftover milliseconds of the
 * final segment.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talrevan.keakrcomponents.databinding.ListitemStudioExtractBinding
import com.talrevan.keakrcomponents.databinding.WidgetStudioExtractVideoPreviewBinding
import com.talrevan.keakrcomponents.tools.getPx

import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 *
 * This is a widget for showing video preview thumbnails.
 *
 */
class StudioExtractVideoPreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * One retriever serves every bindFile call, so the mutex keeps a new load from calling
     * setDataSource while an earlier job is still pulling frames.
     */
    private val mRetriever = MediaMetadataRetriever()
    private val mRetrieverLock = Mutex()
    private var mJob: Job? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * onVideoSeek fires on every scroll of the strip, and onRetrievingError fires on the main
     * thread when the file can't be opened or any frame comes back null.
     */
    interface VideoPreviewListener {
        fun onVideoSeek(startInMs: Long, endInMs: Long)
        fun onRetrievingError()
    }

    var binding : WidgetStudioExtractVideoPreviewBinding
    var adapter: ThumbnailAdapter? = null

    init {
        binding = WidgetStudioExtractVideoPreviewBinding.inflate(LayoutInflater.from(context), this)

        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun bindFile(videoFilePath: String, listener: VideoPreviewListener?) {

        // For example, a 12,300 ms video gives ceil(2.46) = 3 segments, with frames taken at 0,
        // 5,000 and 10,000 ms.
        val SEGMENT_DURATION: Long = 5_000 // ms

        val thumbnails = arrayListOf<Bitmap?>()

        binding.progressBar.visibility = View.VISIBLE
        binding.seekContainer.visibility = View.INVISIBLE

        mJob?.cancel()
        mJob = CoroutineScope(Job() + Dispatchers.IO).launch(Dispatchers.IO) {
            mRetrieverLock.withLock {
            try {
                // If opening fails, the error is reported and the whole coroutine returns, and
                // withLock still releases the mutex on the way out.
                mRetriever.setDataSource(videoFilePath)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { listener?.onRetrievingError() }
                return@launch
            }
            // A missing duration becomes 0, which gives zero segments and an empty strip.
            val videoLengthInMs: Long = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            val segments: Int = ceil(videoLengthInMs * 1.0 / SEGMENT_DURATION).toInt()

            for (i in 0 until segments) {
                // get frame thumbnail

                // need uSec as an argument
                val frameInMs: Long = i * SEGMENT_DURATION
                // 5,000 ms becomes 5,000,000 µs.
                val frameIn_uS_: Long = frameInMs * 1000

                // On API 27 and up the frame comes back already scaled to getPx(36) by getPx(88),
                // while older devices get the full-size frame and leave the scaling to Glide.
                val bmp = if (Build.VERSION.SDK_INT >= 27) {
                    mRetriever.getScaledFrameAtTime(frameIn_uS_, MediaMetadataRetriever.OPTION_CLOSEST, getPx(36), getPx(88))
                }
                else {
                    mRetriever.getFrameAtTime(frameIn_uS_, MediaMetadataRetriever.OPTION_CLOSEST)
                }

                thumbnails.add(bmp)
            }

            // Removing the previous listener stops repeated bindFile calls from stacking callbacks
            // that would report windows for an old video length.
            mScrollListener?.let { binding.extractScroller.removeOnScrollListener(it) }
            binding.extractScroller.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val offset = recyclerView.computeHorizontalScrollOffset()
                    val extent = recyclerView.computeHorizontalScrollExtent()
                    val range = recyclerView.computeHorizontalScrollRange()

                    // For example, offset 300 and range 1,200 give 0.25, so a 60,000 ms video
                    // reports 15,000 to 30,000. A range of 0 makes the factor NaN, and
                    // NaN.toLong() is 0.
                    val scrollFactor = offset.toFloat() / range.toFloat()

                    val startInMs: Long = (scrollFactor * videoLengthInMs).toLong()
                    // The end is not clamped, so near the end of the video it can pass
                    // videoLengthInMs.
                    val endInMs: Long = startInMs + 15_000 // 15 seconds after the start.

                    binding.debugText.visibility = View.GONE
                    binding.debugText.text = "${offset}\n${scrollFactor}\n${startInMs}\n${endInMs}\n${videoLengthInMs}"

                    binding.seekStartTimeText.text = toMinuteSecondText(startInMs)
                    binding.seekEndTimeText.text = toMinuteSecondText(endInMs)

                    listener?.onVideoSeek(startInMs, endInMs)
                }
            }.also { mScrollListener = it })

            withContext(Dispatchers.Main) {
                // The adapter is still built after the error, and each null entry is handed to
                // Glide as it is.
                if (thumbnails.contains(null)) {
                    // failed retrieving media data!
                    listener?.onRetrievingError()
                }

                adapter = ThumbnailAdapter()
                binding.extractScroller.adapter = adapter
                // The last cell's share comes from the remainder, so 12,300 % 5,000 gives 2,300.
                // An exact multiple gives a full 5,000, so the last cell isn't shrunk to zero
                // width.
                adapter?.setData(thumbnails, if (videoLengthInMs % SEGMENT_DURATION == 0L) SEGMENT_DURATION else videoLengthInMs % SEGMENT_DURATION )

                binding.progressBar.visibility = View.GONE
                binding.seekContainer.visibility = View.VISIBLE

                // Both ends are padded by the seek container's x offset, so the first and last
                // cells can be scrolled as far as that position.
                binding.extractScroller.setPadding(binding.seekContainer.x.toInt(), 0, binding.seekContainer.x.toInt(), 0)

                binding.extractScroller.smoothScrollToPosition(0)
            }
            }
        }
    }

    // Domain specific.
    fun toMinuteSecondText(timeInMs: Long): String {
        val hours: Long = TimeUnit.MILLISECONDS.toHours(timeInMs)
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(timeInMs)
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeInMs)

        // For example, 3,725,000 ms gives minutes 62 and seconds 3,725, printed as "02:05". Hours
        // are subtracted but never printed.
        return String.format("%1\$02d:%2\$02d",
            minutes - TimeUnit.HOURS.toMinutes(hours),     // minutes
            seconds - TimeUnit.MINUTES.toSeconds(minutes)) // seconds
    }

    // 0.0 .. 1.0
    fun movePlayingCursor(activeRatio: Float) {
        // The cursor moves across 108dp at most.
        binding.playCursor.translationX = activeRatio * getPx(108)
    }

    fun clearUp() {
        binding.extractScroller.adapter = null
    }

    class ThumbnailAdapter: RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

        private val thumbnails : ArrayList<Bitmap?> = arrayListOf()
        private var extraMs: Long = 0L

        class ThumbnailViewHolder(private val binding: ListitemStudioExtractBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(bitmap: Bitmap?) {
                Glide.with(itemView.context).load(bitmap).transition(DrawableTransitionOptions.withCrossFade()).into(binding.thumbnailView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailAdapter.ThumbnailViewHolder {
            val binding = ListitemStudioExtractBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ThumbnailViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return thumbnails.size
        }

        override fun onBindViewHolder(holder: ThumbnailAdapter.ThumbnailViewHolder, position: Int) {

            if (position == thumbnails.size-1) {
                // Last item: width is proportional to the remaining milliseconds of the last segment.
                val itemWidth = holder.itemView.layoutParams
                // This 5,000 matches SEGMENT_DURATION, so extraMs of 2,300 gives 0.46 × getPx(36).
                itemWidth.width = (extraMs*1.0/5000 * getPx(36)).toInt()
                holder.itemView.layoutParams = itemWidth
            }
            else {
                val itemWidth = holder.itemView.layoutParams
                // Holders are recycled, so the width is reset here to keep a narrowed last cell
                // from passing its width on to other positions.
                itemWidth.width = getPx(36)
                holder.itemView.layoutParams = itemWidth
            }

            holder.bind(thumbnails[position])
        }

        /**
         * The bitmap references are copied into the adapter's own list, so the caller's list can
         * change afterward without affecting what is shown.
         */
        fun setData(thumbnails: ArrayList<Bitmap?>, extraMs: Long) {
            this.extraMs = extraMs
            this.thumbnails.clear()
            this.thumbnails.addAll(thumbnails)
            notifyDataSetChanged()
        }
    }

    companion object
}
