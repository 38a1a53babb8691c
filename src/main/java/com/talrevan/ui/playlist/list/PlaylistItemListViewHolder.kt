/*
 * Binds the vertical list playlist item layout and gives its playlist view to the shared
 * PlaylistItemViewHolder logic through providePlaylistItem.
 */
package com.talrevan.ui.playlist.list

import android.view.View
import com.talrevan.databinding.ListitemPlaylistsListviewBinding
import com.talrevan.keakrcomponents.listitems.IPlaylistItemview

class PlaylistItemListViewHolder(itemView: View) : PlaylistItemViewHolder(itemView){
    private val binding = ListitemPlaylistsListviewBinding.bind(itemView)
    override fun providePlaylistItem(): IPlaylistItemview { return binding.playlist }
}
