/*
 * Binds the horizontal playlist item layout and gives its playlist view to the shared
 * PlaylistItemViewHolder logic through providePlaylistItem.
 */
package com.talrevan.ui.playlist.list

import android.view.View
import com.talrevan.databinding.ListitemPlaylistsHorizontalBinding
import com.talrevan.keakrcomponents.listitems.IPlaylistItemview

class PlaylistItemHorizontalViewHolder(itemView: View) : PlaylistItemViewHolder(itemView){
    private val binding = ListitemPlaylistsHorizontalBinding.bind(itemView)
    override fun providePlaylistItem(): IPlaylistItemview { return binding.playlist }
}
