/*
 * Shows one hashtag row with a leading "#" and passes a tap anywhere on the row to the listener,
 * together with that hashtag.
 */
package com.talrevan.ui.arena.search.hashtag

import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemSearchHashtagBinding
import com.talrevan.models.Hashtag

class HashTagItemViewHolder(private val binding: ListitemSearchHashtagBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(hashtag: Hashtag, hashtagClickListener: HashtagClickListener) {
        binding.hashtagText.text = java.lang.String.format("%s%s", "#", hashtag.name)

        itemView.setOnClickListener {
            hashtagClickListener.onHashtagClickListener(hashtag)
        }
    }
}
