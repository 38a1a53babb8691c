package com.talrevan.keakrcomponents

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.keakrcomponents.databinding.ListitemTextBannerBinding
import com.talrevan.keakrcomponents.databinding.WidgetMarqueeTextBannerBinding
import com.talrevan.keakrcomponents.textviews.TalrevanTextView.TextColor

class MarqueeTextBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null ,
    defStyleAttr: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr) {

    // Marquee Text Banner inflation and controller
    val binding: WidgetMarqueeTextBannerBinding =
        WidgetMarqueeTextBannerBinding.inflate(LayoutInflater.from(context), this)

    // The banner text with default empty string ( "", ).
    private var currentText: String = ""
    private var currentTextColor: TextColor = TextColor.WHITE

    // Banner text agent controller
    private var isScrolling = false
    private var mustStop = false

    // Scroll with initial time & the scrolling runnable
    private var scrollHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Moves 1 px every 10 ms, about 100 px/s. Once stopped, the run already posted is removed
     * and does not repost.
     */
    private val scrollingRunnable = object: Runnable {
        override fun run() {

            // With empty text the adapter is null, so nothing scrolls, but the loop keeps
            // reposting until stopped.
            if (binding.bannerRecyclerView.adapter != null) {
                // Scroll 1 pixel on X
                binding.bannerRecyclerView.scrollBy(1, 0)
            }

            // Repost every 10 ms until stopped
            if (!mustStop) scrollHandler.postDelayed(this, 10)
        }

    }

    init {
        // Parse predefined the custom attributes
        context
            .theme
            .obtainStyledAttributes(attrs, R.styleable.MarqueeTextBanner, 0, 0)
            .apply {
                // recycle() sits in finally so the TypedArray is released even if reading throws.
                try {
                    currentText = getString(R.styleable.MarqueeTextBanner_text) ?: ""
                } finally {
                    recycle()
                }
            }

        // Default banner background
        binding.bannerLayout.setBackgroundResource(R.color.black_dark)

        // Initialize
        refresh()
    }

    private fun refresh() {
        when(currentText.isEmpty()) {
            true -> binding.bannerRecyclerView.adapter = null
            else -> binding.bannerRecyclerView.adapter = MarqueeTextBannerAdapter(currentText, currentTextColor)
        }
    }

    fun startScrolling() {
        mustStop = false
        when(isScrolling) {
            true -> Unit
            else -> {
                // The isScrolling guard keeps a second runnable from being posted, which would
                // double the speed.
                scrollHandler.post(scrollingRunnable) // Only once
                isScrolling = true
            }
        }
    }

    /**
     * The pending callback is removed here, so a later start posts the only running loop.
     */
    fun stopScrolling() {
        mustStop = true
        isScrolling = false
        scrollHandler.removeCallbacks(scrollingRunnable)
    }

    /**
     * The adapter is cleared before stopping, and the pending run is removed.
     */
    fun reset() {
        currentText = ""
        currentTextColor = TextColor.WHITE
        refresh()
        stopScrolling()
    }

    fun updateBannerText(newText: String, newColor: TextColor) {

        // Same text and colour is a no-op, so the scroll position and fade-in are not restarted.
        when (currentText == newText && currentTextColor == newColor) {
            true -> Unit
            else -> {
                currentText = newText
                currentTextColor = newColor
                refresh()
                startScrolling()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mustStop = true
        isScrolling = false
        // Callbacks are removed at once so the main-thread handler keeps no reference to this view
        // after detach.
        scrollHandler.removeCallbacks(scrollingRunnable)
    }

    fun clearUp() {
        binding.bannerRecyclerView.adapter = null
    }


    class MarqueeItemViewHolder(private val binding: ListitemTextBannerBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            bannerText: String,
            bannerTextColor: TextColor
        ) {

            // Handle custom font for the item view
            binding.bannerText.typeface = ResourcesCompat.getFont(itemView.context, R.font.monumentextended_ultrabold)

            binding.bannerText.text = bannerText
            binding.bannerText.setTextColor(bannerTextColor)
        }
    }

    class MarqueeTextBannerAdapter(
        private val bannerText: String,
        private val bannerTextColor: TextColor
    ) : RecyclerView.Adapter<MarqueeItemViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MarqueeItemViewHolder {
            return MarqueeItemViewHolder(ListitemTextBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
            )
        }

        override fun onBindViewHolder(holder: MarqueeItemViewHolder, position: Int) {
            // handle the data binding
            holder.bind(bannerText, bannerTextColor)

            // Animating the binding element
            holder.itemView.alpha = 0f
            // Each newly bound item fades in over 500 ms.
            holder.itemView.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        }

        /**
         * Integer.MAX_VALUE items, all with the same text, so the 1 px loop never reaches the end.
         */
        override fun getItemCount() = Integer.MAX_VALUE
    }

    // Consume all touch events
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = true
    override fun onTouchEvent(e: MotionEvent): Boolean = true
}
