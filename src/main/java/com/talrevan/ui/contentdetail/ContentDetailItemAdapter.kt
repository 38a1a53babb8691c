/*
 * Turns a list of media items into RecyclerView rows for the content detail screen, with a
 * separate holder layout for each kind of item. setData replaces the whole list and redraws it,
 * while addData appends items and reports only the new range. getItemViewType derives a type code
 * from the item's class and, for Keak, from its content type and orientation. onCreateViewHolder
 * turns that code into a holder, and onBindViewHolder hands the holder the item, the shared
 * fullscreen flag, the origin and the listener.
 */
package com.talrevan.ui.contentdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.audio_item.AudioItemViewHolder
import com.talrevan.ui.battle.BattleViewHolder
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.contents.UnsupportedContentViewHolder
import com.talrevan.ui.keak.KeakViewHolder
import com.talrevan.ui.livestream.LiveViewHolder
import com.talrevan.ui.widgets.RotatableKeakViewHolder
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

import java.lang.ref.WeakReference

class ContentDetailItemAdapter(origin: String, private val isFullscreen: MutableBoolean, listener: OnBindListener) : RecyclerView.Adapter<ContentViewHolderBase>() {

    companion object {
        private const val TYPE_KEAK = 0
        private const val TYPE_BATTLE = 1
        private const val TYPE_ROTATABLE_KEAK = 2
        private const val TYPE_LIVE = 3
        private const val TYPE_AUDIO = 4
    }

    /**
     * Backing list. Only setData and addData change it, and each follows its change with the
     * matching notify call so RecyclerView's positions stay in step.
     */
    private val mData: MutableList<IMediaItem> = mutableListOf()
    private val mOrigin: String = origin
    /**
     * Held weakly so the adapter does not keep the listener alive. get() can return null once the
     * listener is collected, and that null is passed on to the holder.
     */
    private val listenerWeakReference: WeakReference<OnBindListener> = WeakReference(listener)

    fun setData(videoItems: List<IMediaItem>) {
        mData.clear()
        mData.addAll(videoItems)
        notifyDataSetChanged()
    }

    /**
     * start is read before addAll, so with 10 items and 3 new ones RecyclerView is told of inserts
     * at positions 10 to 12.
     */
    fun addData(videoItems: List<IMediaItem>) {
        val start = mData.size
        mData.addAll(videoItems)
        notifyItemRangeInserted(start, videoItems.size)
    }

    override fun getItemViewType(position: Int): Int {
        val data = mData[position]
        // Unknown item classes return -1, which onCreateViewHolder's else branch turns into the
        // unsupported-content holder.
        return when (data) {
            is Keak -> {
                when {
                    // Only landscape imported videos get the rotatable layout. An imported video
                    // that is not landscape falls through to the plain Keak type.
                    data.contentType == "importedVideo" && data.isLandscape -> TYPE_ROTATABLE_KEAK
                    data.contentType == "live" -> TYPE_LIVE
                    else -> TYPE_KEAK
                }
            }
            is Battle -> TYPE_BATTLE
            is Beat -> TYPE_AUDIO
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolderBase {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_KEAK -> KeakViewHolder(layoutInflater.inflate(R.layout.listitem_keak, parent, false))
            TYPE_BATTLE -> BattleViewHolder(layoutInflater.inflate(R.layout.listitem_battle, parent, false))
            TYPE_ROTATABLE_KEAK -> RotatableKeakViewHolder(layoutInflater.inflate(R.layout.listitem_rotatable_keak, parent, false))
            TYPE_LIVE -> LiveViewHolder(layoutInflater.inflate(R.layout.listitem_live, parent, false))
            TYPE_AUDIO -> AudioItemViewHolder(layoutInflater.inflate(R.layout.listitem_audio, parent, false))
            else -> UnsupportedContentViewHolder(layoutInflater.inflate(R.layout.listitem_unsupported_content, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ContentViewHolderBase, position: Int) {
        // The same isFullscreen instance is passed on every bind, so all holders receive one
        // shared flag object.
        holder.bindContent(mData[position], isFullscreen, mOrigin, listenerWeakReference.get())
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing. For example, with 5 items an
     * index of 5 or -1 gives null.
     */
    fun getIMediaItem(index: Int): IMediaItem? =
            if (mData.isEmpty() || index < 0 || index > mData.size - 1) null else mData[index]
}
