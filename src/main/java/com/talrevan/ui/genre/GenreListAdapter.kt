/*
 * Feeds a RecyclerView of beat genres. For each row it chooses between a checkbox layout for
 * genres already marked selected and a simple layout for the rest. Genres are only appended,
 * through addGenres, which notifies just the inserted range so earlier rows keep their binding.
 * Both view holders pass a tap to the shared BeatGenreListener along with that row's genre.
 */
package com.talrevan.ui.genre

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemGenreBinding
import com.talrevan.databinding.ListitemGenreSimpleBinding
import com.talrevan.models.BeatGenre

/**
 * The listener is nullable. When it is null, rows still render but taps do nothing, because both
 * holders call it through a safe call.
 */
class GenreListAdapter(private val beatGenreListener: BeatGenreListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and only ever grows, so positions of rows already shown never shift.
     */
    private val genreList = ArrayList<BeatGenre>()

    interface BeatGenreListener {

        fun onBeatGenreSelected(beatGenre: BeatGenre)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so 1 means the row's genre is selected and gets the
        // checkbox binding.
        return if (viewType == 1) {
            GenreSelectedViewHolder(ListitemGenreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            GenreViewHolder(ListitemGenreSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount() = genreList.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is GenreViewHolder) {
            viewHolder.bind(genreList[position], beatGenreListener)
        } else if (viewHolder is GenreSelectedViewHolder) {
            viewHolder.bind(genreList[position], beatGenreListener)
        }
    }

    // Selected genres use the checkbox layout (type 1), the others the simple one (type 0)
    override fun getItemViewType(position: Int): Int {
        return when (genreList[position].isSelected) {
            true -> 1
            else -> 0
        }
    }

    fun addGenres(genres: List<BeatGenre>) {
        // Inserts start at the old size: with 20 rows and 10 new genres, this notifies positions
        // 20 to 29.
        val oldCount = genreList.size
        genreList.addAll(genres)
        this.notifyItemRangeInserted(oldCount, genres.size)
    }

    class GenreViewHolder(private val binding: ListitemGenreSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(beatGenre: BeatGenre, listener: BeatGenreListener?) {
            binding.simpleSelectItemViewMoodGenre.bindView(beatGenre.name.capitalize(), "")
            binding.simpleSelectItemViewMoodGenre.setOnClickListener { listener?.onBeatGenreSelected(beatGenre) }
        }
    }

    class GenreSelectedViewHolder(private val binding: ListitemGenreBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(beatGenre: BeatGenre, listener: BeatGenreListener?) {
            binding.checkboxSelectItemViewMoodGenre.setText(beatGenre.name.capitalize())
            binding.checkboxSelectItemViewMoodGenre.isChecked(beatGenre.isSelected)
            binding.checkboxSelectItemViewMoodGenre.setOnClickListener { listener?.onBeatGenreSelected(beatGenre) }
        }
    }
}
