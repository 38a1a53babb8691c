/*
 * Screen where the user picks one genre from a paged list driven by GenreListPresenter.
 * onViewCreated injects and attaches the presenter, installs the adapter and an endless-scroll
 * listener, and passes the previously chosen genres and content type from the arguments. It then
 * starts the first load. Tapping a genre posts it back as a fragment result and pops this screen.
 */
package com.talrevan.ui.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrevan.databinding.FragmentGenreListBinding
import com.talrevan.models.BeatGenre
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import javax.inject.Inject

class GenreListFragment : Fragment(), GenreListMvp, GenreListAdapter.BeatGenreListener {

    private var _binding: FragmentGenreListBinding? = null
    /**
     * Throws if read before onCreateView, so every view access below assumes the view exists.
     */
    private val binding get() = _binding!!

    private var beatGenreAdapter: GenreListAdapter? = null

    @Inject
    lateinit var genreListPresenter: GenreListPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGenreListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.let {
            it.activityComponent()?.inject(this)
        }
        genreListPresenter.attachView(this)

        val recyclerView = binding.genreRecyclerView
        recyclerView.setHasFixedSize(true)
        val llm = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = llm

        // Page arguments are ignored; the presenter decides from its own pagination state whether
        // to fetch more.
        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                genreListPresenter.loadMoreBeatGenres()
            }
        })
        beatGenreAdapter = GenreListAdapter(this)
        recyclerView.adapter = beatGenreAdapter
        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }

        // Shown before the first load; the presenter hides it once a load succeeds or fails.
        binding.genreLoadProgress.visibility = View.VISIBLE
        val beatGenreList = arguments?.getParcelableArrayList<BeatGenre>("result_genres") ?: ArrayList()
        // Must run before loadBeatGenres, which reads this list to mark selected rows. A missing
        // argument becomes an empty list, so nothing gets marked.
        genreListPresenter.setPreviouslySelectedGenreList(beatGenreList)
        val type = arguments?.getString("arg_type")
        // A null or unrecognized arg_type leaves the presenter's type unchanged; type_tracks maps
        // to singles.
        when (type) {
            "type_beats" -> genreListPresenter.setType("beats")
            "type_albums" -> genreListPresenter.setType("albums")
            "type_tracks" -> genreListPresenter.setType("singles")
        }
        genreListPresenter.loadBeatGenres()
    }

    override fun onDestroyView() {
        genreListPresenter.detachView()
        super.onDestroyView()
    }

    override fun bindGenres(beatGenres: List<BeatGenre>) {
        (binding.genreRecyclerView.adapter as GenreListAdapter).addGenres(beatGenres)
    }

    override fun onBeatGenreSelected(beatGenre: BeatGenre) {
        val bundle = Bundle()
        // The result always holds exactly one genre, under the same key that newInstance uses for
        // the incoming selection.
        bundle.putParcelableArrayList("result_genres",  arrayListOf(beatGenre))
        parentFragmentManager.setFragmentResult("request_choose_genres", bundle)

        activity?.onBackPressed()
    }

    override fun showBeatLoadProgress(show: Boolean) {
        binding.genreLoadProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {

        fun newInstance(beatGenres: ArrayList<BeatGenre>, argType: String?): GenreListFragment {
            val fragment = GenreListFragment()
            val args = Bundle()
            args.putParcelableArrayList("result_genres", beatGenres)
            args.putString("arg_type", argType)
            fragment.arguments = args
            return fragment
        }
    }

}
