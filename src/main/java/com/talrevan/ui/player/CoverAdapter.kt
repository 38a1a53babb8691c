/*
 * Pager adapter that shows a round cover thumbnail for each player media item. The current item is
 * drawn opaque at full size, and the others at 0.7 scale and 0.2 alpha. The listener decides which
 * item is current when a page is built, and updateSelection later restyles pages already on
 * screen. Live pages are tracked by position in registeredViews, so updatePlaying and
 * updateSelection can reach them without a rebuild. updatePlaying only touches the page last
 * passed to updateSelection.
 */
package com.talrevan.ui.player

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talrevan.app.R
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRoundThumbnail
import com.talrevan.models.Beat

class CoverAdapter constructor(
    listener: CoverAdapterListener?
) : PagerAdapter() {

    private val itemList: MutableList<IPlayerMedia> = mutableListOf()
    /**
     * Holds only pages between instantiateItem and destroyItem; positions that are not
     * instantiated have no entry.
     */
    private val registeredViews = SparseArray<ViewGroup>()
    private var isPlaying = false
    /**
     * Stays 0 until updateSelection is first called, so updatePlaying acts on page 0 before then.
     */
    private var mLastSelectedPosition = 0
    private var listener: CoverAdapterListener? = null

    init {
        this.listener = listener
    }

    companion object

    interface CoverAdapterListener {
        fun onClickCurrentCoverItem(position: Int)
        fun isCurrentCoverItem(position: Int): Boolean
    }

    fun setData(data: List<IPlayerMedia>) {
        itemList.clear()
        itemList.addAll(data)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = LayoutInflater.from(container.context).inflate(R.layout.item_cover, container, false)
        // item_cover's root must be a ViewGroup whose first child is a TalrevanRoundThumbnail, or
        // these casts throw.
        val viewHolder = (holder as ViewGroup).getChildAt(0) as TalrevanRoundThumbnail
        val player = itemList[position]

        // Beat media use the two-argument getCoverUrl overload; all other media use the
        // no-argument one.
        if (player is Beat) {
            viewHolder.loadThumbnail(player.getCoverUrl(false, false))
        } else {
            viewHolder.loadThumbnail(player.getCoverUrl())
        }

        if (listener?.isCurrentCoverItem(position) == true) {
            // Only the current page rotates, and only while playing; every other page is set to
            // paused.
            if (isPlaying) {
                viewHolder.startOrResumeRotation()
            } else {
                viewHolder.pauseRotation()
            }
        } else {
            viewHolder.pauseRotation()
        }

        holder.alpha = if (listener?.isCurrentCoverItem(position) == true) 1f else 0.2f
        holder.scaleX = if (listener?.isCurrentCoverItem(position) == true) 1f else 0.7f
        holder.scaleY = if (listener?.isCurrentCoverItem(position) == true) 1f else 0.7f

        holder.setOnClickListener {
            listener?.onClickCurrentCoverItem(position)
        }

        container.addView(holder)

        registeredViews.put(position, holder)

        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
        registeredViews.remove(position)
    }

    override fun getCount(): Int = itemList.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, so setData rebuilds all covers and styling from the new list.
        return PagerAdapter.POSITION_NONE
    }

    fun updatePlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        // Acts on mLastSelectedPosition. If that page is not currently registered, nothing changes
        // until instantiateItem builds it using the stored isPlaying.
        if (isPlaying) {
            (registeredViews.get(mLastSelectedPosition)?.getChildAt(0) as? TalrevanRoundThumbnail)?.startOrResumeRotation()
        } else {
            (registeredViews.get(mLastSelectedPosition)?.getChildAt(0) as? TalrevanRoundThumbnail)?.pauseRotation()
        }
    }

    fun updateSelection(position: Int) {
        val size = registeredViews.size()
        for (i in 0 until size) {
            val key = registeredViews.keyAt(i)
            // The previously selected page is found by its alpha being exactly 1f. For example,
            // with pages 0–2 registered and page 1 selected, updateSelection(2) dims page 1 to 0.2
            // alpha and 0.7 scale, pauses it, and then brightens page 2. Rotation of the new page
            // is not started here; updatePlaying does that.
            if (registeredViews[key]?.alpha == 1f) {
                registeredViews[key].alpha = 0.2f
                registeredViews[key].scaleX = 0.7f
                registeredViews[key].scaleY = 0.7f
                (registeredViews[key].getChildAt(0) as? TalrevanRoundThumbnail)?.pauseRotation()
            }
        }
        // The safe calls skip styling when the new position has no live page.
        registeredViews[position]?.alpha = 1f
        registeredViews[position]?.scaleX = 1f
        registeredViews[position]?.scaleY = 1f
        mLastSelectedPosition = position
    }
}
